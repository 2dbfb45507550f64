// Stand-in for Minecraft's net.minecraft.world.item.Item.
package net.minecraft.world.item;

/** An item kind. */
public class Item {
    public Item(Properties properties) {
    }

    /** Settings of an item kind; the stand-in needs none. */
    public static class Properties {
    }
}
