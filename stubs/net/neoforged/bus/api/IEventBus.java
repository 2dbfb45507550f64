// Stand-in for NeoForge's net.neoforged.bus.api.IEventBus.
package net.neoforged.bus.api;

import java.util.function.Consumer;

/** Hands posted events to the listeners of their type. */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Subscribes the @SubscribeEvent methods of a class (static ones) or of an object. */
    void register(Object target);

    <T extends Event> T post(T event);
}
