/*
 * Loads the mod as the host does and checks what it registers: for each of the four mobs an entity
 * type with default attributes and a spawn placement, and a spawn egg for it in the egg tab, plus
 * the cube structure type and its piece type.
 */
package com.welmevex.puzzlecube;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.StartPuzzleCube;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import org.junit.jupiter.api.Test;

/** The mod-loading job: PuzzleCube on the mod bus, as the host starts it. */
class PuzzleCubeTest {

    @Test
    void loadingRegistersTheMobsTheirEggsAndTheStructure() {
        StartPuzzleCube.load();
        // The order matters: the egg tab must list the eggs in this same order, matched index by
        // index.
        List<String> mobs = List.of("cube_warden", "cube_shifter", "cube_crawler", "grid_archer");
        List<Item> eggs = StartPuzzleCube.spawnEggTab.getEntries();
        assertEquals(mobs.size(), eggs.size());
        for (int i = 0; i < mobs.size(); i++) {
            EntityType<?> type = EntityType.byString(PuzzleCube.MODID + ":" + mobs.get(i)).orElseThrow();
            assertTrue(DefaultAttributes.hasSupplier(type), mobs.get(i));
            assertTrue(StartPuzzleCube.PLACEMENTS.containsKey(type), mobs.get(i));
            // Each egg is named <mob>_spawn_egg and spawns its own mob type.
            assertEquals(PuzzleCube.MODID + ":" + mobs.get(i) + "_spawn_egg", BuiltInRegistries.ITEM.getKey(eggs.get(i)).toString());
            assertSame(type, ((DeferredSpawnEggItem) eggs.get(i)).getDefaultType());
        }
        assertSame(ModStructures.CUBE.get(), BuiltInRegistries.STRUCTURE_TYPE.get(id("cube")));
        // The type's codec decodes plain structure settings into a CubeStructure.
        assertInstanceOf(CubeStructure.class, ModStructures.CUBE.get().codec().decode(new Structure.StructureSettings()));
        assertSame(ModStructures.CUBE_PIECE.get(), BuiltInRegistries.STRUCTURE_PIECE.get(id("cube_piece")));
    }

    private static ResourceLocation id(String path) {
        // Builds a ResourceLocation in the mod's namespace.
        return ResourceLocation.fromNamespaceAndPath(PuzzleCube.MODID, path);
    }
}
