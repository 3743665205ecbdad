/*
 * Adapts LottieTransformer$transcodeAndCompressIfNeeded$4$1.clampProgress to IntUnaryOperator,
 * handing each int straight to it and returning its result unchanged.
 */
package com.fenlavel.media.lottie;

import java.util.function.IntUnaryOperator;

public final class LottieIntMapper implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int i) {
        return LottieTransformer$transcodeAndCompressIfNeeded$4$1.clampProgress(i);
    }
}
