// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Builds a value from its decoded fields. The stand-in reads no data files, so
 * the caller hands over the fields already decoded.
 */
public final class MapCodec<A> {
    private final Function<Object, ? extends A> decoder;

    public MapCodec(Function<Object, ? extends A> decoder) {
        this.decoder = decoder;
    }

    public A decode(Object fields) {
        return decoder.apply(fields);
    }
}
