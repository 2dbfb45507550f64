// Stand-in for Minecraft's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Entries by id. The stand-in holds no vanilla content: a registry may make a
 * vanilla entry the first time its id is asked for.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceLocation, T> builtIn;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceLocation, T> builtIn) {
        this.key = key;
        this.builtIn = builtIn;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public synchronized void register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    public synchronized Optional<T> getOptional(ResourceLocation id) {
        T value = byId.get(id);
        if (value == null && (value = builtIn.apply(id)) != null) {
            register(id, value);
        }
        return Optional.ofNullable(value);
    }

    public T get(ResourceLocation id) {
        // Unknown ids give null here, but the game's defaulted registries give their default: air
        // for blocks and items, pig for entity types.
        return getOptional(id).orElse(null);
    }

    public synchronized ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public synchronized Set<ResourceLocation> keySet() {
        return Set.copyOf(byId.keySet());
    }

    public HolderLookup<T> asLookup() {
        return this::getOptional;
    }
}
