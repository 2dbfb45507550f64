package com.welmevex.puzzlecube;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Resolves a block-state spec string (e.g. {@code minecraft:stone}) into a
 * {@link BlockState}. When the spec fails to parse, returns air. Parse results
 * are cached per spec string.
 */
final class SpecResolver {
    private static final Map<String, Optional<BlockState>> CACHE = new ConcurrentHashMap<>();

    static BlockState resolve(String spec) {
        Optional<BlockState> parsed = CACHE.computeIfAbsent(spec, SpecResolver::tryParse);
        return parsed.orElse(null) == null ? Blocks.AIR.defaultBlockState() : parsed.get();
    }

    private static Optional<BlockState> tryParse(String spec) {
        try {
            var result = BlockStateParser.parseForBlock(BuiltInRegistries.BLOCK.asLookup(), spec, false);
            return Optional.of(result.blockState());
        } catch (CommandSyntaxException | RuntimeException ignored) {
            // Try a property-stripped fallback (e.g. minecraft:stone[variant=foo] -> minecraft:stone)
            int bracket = spec.indexOf('[');
            if (bracket > 0) {
                try {
                    var base = BlockStateParser.parseForBlock(BuiltInRegistries.BLOCK.asLookup(), spec.substring(0, bracket), false);
                    return Optional.of(base.blockState());
                } catch (CommandSyntaxException | RuntimeException ignored2) {
                    return Optional.empty();
                }
            }
            return Optional.empty();
        }
    }
}
