// Stand-in for NeoForge's net.neoforged.bus.api.Event.
package net.neoforged.bus.api;

/** Something posted on an event bus. */
public abstract class Event {
}
