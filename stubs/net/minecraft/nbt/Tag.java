// Stand-in for Minecraft's net.minecraft.nbt.Tag.
package net.minecraft.nbt;

/** A value in a saved tag tree. */
public interface Tag {
    Tag copy();
}
