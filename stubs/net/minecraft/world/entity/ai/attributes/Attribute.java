// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute.
package net.minecraft.world.entity.ai.attributes;

/** A numeric trait of living entities, with the value it has when none is given. */
public record Attribute(String name, double defaultValue) {
    @Override
    public String toString() {
        return name;
    }
}
