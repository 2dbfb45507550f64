// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist.
package net.neoforged.api.distmarker;

/** Which side a game runs as. */
public enum Dist {
    /**
     * NeoForge's enum also has isClient and isDedicatedServer.
     */
    CLIENT, DEDICATED_SERVER
}
