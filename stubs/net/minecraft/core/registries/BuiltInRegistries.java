// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * The static registries. Every id in the minecraft namespace names a block, so
 * that block specs resolve without a list of vanilla blocks.
 */
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();

    public static final Registry<Block> BLOCK = add(new Registry<>(Registries.BLOCK,
            id -> id.getNamespace().equals("minecraft") ? new Block(id) : null));
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new Registry<>(Registries.ENTITY_TYPE, id -> null));
    public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM, id -> null));
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = add(new Registry<>(Registries.STRUCTURE_TYPE, id -> null));
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = add(new Registry<>(Registries.STRUCTURE_PIECE, id -> null));

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> add(Registry<T> registry) {
        BY_KEY.put(registry.key(), registry);
        return registry;
    }

    /** The registry under the given key, for registers made from a key. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }
}
