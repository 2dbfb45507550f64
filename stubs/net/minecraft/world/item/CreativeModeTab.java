// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab: tabs are known by key.
package net.minecraft.world.item;

/** A tab of the creative inventory. */
public final class CreativeModeTab {
    private CreativeModeTab() {
    }
}
