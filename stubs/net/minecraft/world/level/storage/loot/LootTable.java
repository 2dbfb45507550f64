// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: only its registry key is used.
package net.minecraft.world.level.storage.loot;

/** A loot table, named by key; the stand-in rolls no loot. */
public final class LootTable {
    private LootTable() {
    }
}
