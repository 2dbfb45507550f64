// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor.
package net.minecraft.network.syncher;

/** The key of one synched value of an entity class. */
public final class EntityDataAccessor<T> {
    /**
     * Holds no id or serializer, unlike Minecraft's accessor.
     */
    EntityDataAccessor() {
    }
}
