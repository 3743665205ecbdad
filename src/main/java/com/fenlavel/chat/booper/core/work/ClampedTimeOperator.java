package com.fenlavel.chat.booper.core.work;

import java.util.function.LongUnaryOperator;

/**
 * Keeps values from trailing the fixed floor by more than 30 seconds.
 */
public final class ClampedTimeOperator implements LongUnaryOperator {
    public final long floor;

    public ClampedTimeOperator(long floor) {
        this.floor = floor;
    }

    @Override
    public final long applyAsLong(long current) {
        long floor = this.floor;
        // Raise the value to the floor when it lags more than 30 seconds behind it.
        if (30000L + current < floor) {
            current = floor;
        }
        return current;
    }
}
