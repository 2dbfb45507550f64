// Stand-in for Minecraft's net.minecraft.commands.arguments.blocks.BlockStateParser.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Parses {@code ns:id[key=value,...]} into a block state. The stand-in knows
 * no block's property list, so it checks only the form of each property.
 */
public final class BlockStateParser {
    private static final Pattern SPEC = Pattern.compile("((?:[a-z0-9_.-]+:)?[a-z0-9_./-]+)(?:\\[(.*)])?");
    private static final Pattern PROPERTY = Pattern.compile("([a-z0-9_]+)=([a-z0-9_]+)");

    private BlockStateParser() {
    }

    /**
     * allowNbt is ignored: trailing {…} data fails the pattern and throws, whereas the game reads
     * it when allowNbt is true.
     */
    public static BlockResult parseForBlock(HolderLookup<Block> blocks, String spec, boolean allowNbt)
            throws CommandSyntaxException {
        Matcher m = SPEC.matcher(spec);
        if (!m.matches()) {
            throw new CommandSyntaxException("Malformed block state: " + spec);
        }
        Block block = blocks.get(ResourceLocation.parse(m.group(1)))
                .orElseThrow(() -> new CommandSyntaxException("Unknown block type: " + m.group(1)));
        BlockState state = block.defaultBlockState();
        if (m.group(2) != null && !m.group(2).isEmpty()) {
            for (String property : m.group(2).split(",", -1)) {
                Matcher p = PROPERTY.matcher(property);
                if (!p.matches()) {
                    throw new CommandSyntaxException("Malformed property '" + property + "' in " + spec);
                }
                state = state.setValue(p.group(1), p.group(2));
            }
        }
        return new BlockResult(state);
    }

    /** What a parse gives back. */
    public record BlockResult(BlockState blockState) {
    }
}
