// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

/**
 * Posted for mods to give entity types natural spawn rules. The stand-in has
 * no vanilla rules to combine with, so every operation keeps the given rule.
 */
public class RegisterSpawnPlacementsEvent extends Event {
    private final Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>> placements;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        placements.put(type, predicate);
    }

    /** How a rule joins the rules a type already has. */
    public enum Operation {
        OR
    }
}
