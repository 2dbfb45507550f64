/*
 * Declares four hostile mob types and one spawn egg for each as deferred registry entries, and
 * lists the eggs in the spawn-egg creative tab. Nothing is built until the two registers are
 * attached to the mod event bus and the registry events run. Only then does each holder's get()
 * return its object, which is why creativeTab must run after registration.
 */
package com.welmevex.puzzlecube;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Mob entity types and spawn eggs.
 */
public class ModEntities {
    /**
     * Suppliers below run only once this register is attached to the mod event bus; until then
     * every holder stays unbound.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, PuzzleCube.MODID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, PuzzleCube.MODID);

    /**
     * sized takes width then height in blocks, so the warden's hitbox is 1.4 wide and 2.8 tall;
     * clientTrackingRange counts chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CubeWarden>> CUBE_WARDEN =
            ENTITY_TYPES.register("cube_warden", () -> EntityType.Builder
                    .of(CubeWarden::new, MobCategory.MONSTER)
                    .sized(1.4F, 2.8F)
                    .clientTrackingRange(10)
                    .build("cube_warden"));

    public static final DeferredHolder<EntityType<?>, EntityType<CubeShifter>> CUBE_SHIFTER =
            ENTITY_TYPES.register("cube_shifter", () -> EntityType.Builder
                    .of(CubeShifter::new, MobCategory.MONSTER)
                    .sized(1.0F, 2.4F)
                    .clientTrackingRange(10)
                    .build("cube_shifter"));

    /**
     * Low and flat at 1.0 by 0.7, and tracked over 8 chunks instead of the 10 used for the warden
     * and shifter.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CubeCrawler>> CUBE_CRAWLER =
            ENTITY_TYPES.register("cube_crawler", () -> EntityType.Builder
                    .of(CubeCrawler::new, MobCategory.MONSTER)
                    .sized(1.0F, 0.7F)
                    .clientTrackingRange(8)
                    .build("cube_crawler"));

    public static final DeferredHolder<EntityType<?>, EntityType<GridArcher>> GRID_ARCHER =
            ENTITY_TYPES.register("grid_archer", () -> EntityType.Builder
                    .of(GridArcher::new, MobCategory.MONSTER)
                    .sized(0.6F, 1.99F)
                    .clientTrackingRange(8)
                    .build("grid_archer"));

    /**
     * Passing the holder rather than its get() lets the egg resolve the entity type lazily, even
     * if items are built before entity types; the two hex ints are the base and spot colours.
     */
    public static final DeferredHolder<Item, Item> CUBE_WARDEN_EGG =
            ITEMS.register("cube_warden_spawn_egg", () -> new DeferredSpawnEggItem(
                    CUBE_WARDEN, 0x1B1B20, 0xC41E3A, new Item.Properties()));

    public static final DeferredHolder<Item, Item> CUBE_SHIFTER_EGG =
            ITEMS.register("cube_shifter_spawn_egg", () -> new DeferredSpawnEggItem(
                    CUBE_SHIFTER, 0x1B1B20, 0x0046AD, new Item.Properties()));

    public static final DeferredHolder<Item, Item> CUBE_CRAWLER_EGG =
            ITEMS.register("cube_crawler_spawn_egg", () -> new DeferredSpawnEggItem(
                    CUBE_CRAWLER, 0xFFD500, 0x9B48, new Item.Properties()));

    public static final DeferredHolder<Item, Item> GRID_ARCHER_EGG =
            ITEMS.register("grid_archer_spawn_egg", () -> new DeferredSpawnEggItem(
                    GRID_ARCHER, 0xF0F0F0, 0xFF5800, new Item.Properties()));

    /** Adds the spawn eggs to the spawn-egg tab. */
    public static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // This handler runs for every tab, so the check keeps the eggs out of all the others; the
        // order of the accept calls is their order in the tab.
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(CUBE_WARDEN_EGG.get());
            event.accept(CUBE_SHIFTER_EGG.get());
            event.accept(CUBE_CRAWLER_EGG.get());
            event.accept(GRID_ARCHER_EGG.get());
        }
    }
}
