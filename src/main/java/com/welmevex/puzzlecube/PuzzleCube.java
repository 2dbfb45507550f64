package com.welmevex.puzzlecube;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

/**
 * NeoForge entry point for Puzzle Cube.
 *
 * <p>This main class wires the modules together:
 *
 * <ul>
 *   <li>{@link ModEntities} &mdash; mob entity types, spawn eggs, and creative tab.</li>
 *   <li>{@link ModStructures} &mdash; cube structure registry entries.</li>
 *   <li>This class &mdash; attribute builders + spawn placements (which depend
 *       on the actual mob classes).</li>
 * </ul>
 */
@Mod(PuzzleCube.MODID)
public class PuzzleCube {
    public static final String MODID = "puzzlecube";

    public PuzzleCube(IEventBus modEventBus) {
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEntities.ITEMS.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructures.PIECE_TYPES.register(modEventBus);

        modEventBus.addListener(PuzzleCube::attributes);
        modEventBus.addListener(PuzzleCube::placements);
        modEventBus.addListener(ModEntities::creativeTab);
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.CUBE_WARDEN.get(), CubeWarden.attributes().build());
        event.put(ModEntities.CUBE_SHIFTER.get(), CubeShifter.attributes().build());
        event.put(ModEntities.CUBE_CRAWLER.get(), CubeCrawler.attributes().build());
        event.put(ModEntities.GRID_ARCHER.get(), GridArcher.attributes().build());
    }

    /** Registers ground spawn placement rules for the mobs. */
    private static void placements(RegisterSpawnPlacementsEvent event) {
        event.register(ModEntities.CUBE_WARDEN.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(ModEntities.CUBE_SHIFTER.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(ModEntities.CUBE_CRAWLER.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(ModEntities.GRID_ARCHER.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
    }
}
