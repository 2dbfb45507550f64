// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer.
package net.minecraft.network.syncher;

/** How a synched value goes over the network; the stand-in sends nothing. */
public final class EntityDataSerializer<T> {
}
