// Stand-in for Minecraft's net.minecraft.core.HolderLookup.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Finds registry entries by id. */
@FunctionalInterface
public interface HolderLookup<T> {
    Optional<T> get(ResourceLocation id);

    /** Access to the registries, handed to block entities as they load. */
    interface Provider {
    }
}
