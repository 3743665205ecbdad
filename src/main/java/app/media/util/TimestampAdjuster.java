/*
 * Maps incoming sample times onto a chosen timeline by adding an offset set at the first sample.
 * unrollTimestamp first resolves 33-bit values in 90 kHz ticks. All methods are synchronized, and
 * notifyAll after the offset is set wakes threads waiting on this object.
 */
package app.media.util;

public final class TimestampAdjuster {
    public long firstSampleTimestamp;
    public long lastSampleTimestamp;
    /**
     * This is read only when firstSampleTimestamp is 9223372036854775806. The calling thread must
     * have set it, or getClass throws NullPointerException.
     */
    public final ThreadLocal<Long> pendingThreadLocalTimestamp = new ThreadLocal<>();
    public long timestampOffset;

    public TimestampAdjuster(long firstSampleTimestamp) {
        reset(firstSampleTimestamp);
    }

    public final synchronized long adjustTimestamp(long timeUs) {
        if (timeUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // The first sample sets the offset so that it maps to the desired start. A first time of
        // 1000 with a desired start of 0 gives offset -1000, so a later 1500 maps to 500.
        if (this.timestampOffset == -9223372036854775807L) {
            long desired = this.firstSampleTimestamp;
            if (desired == 9223372036854775806L) {
                Long pending = this.pendingThreadLocalTimestamp.get();
                pending.getClass();
                desired = pending.longValue();
            }
            this.timestampOffset = desired - timeUs;
            notifyAll();
        }
        this.lastSampleTimestamp = timeUs;
        return this.timestampOffset + timeUs;
    }

    public final synchronized long getFirstSampleTimestamp() {
        long first = this.firstSampleTimestamp;
        return (first == Long.MAX_VALUE || first == 9223372036854775806L) ? -9223372036854775807L : first;
    }

    public final synchronized void reset(long firstSampleTimestamp) {
        this.firstSampleTimestamp = firstSampleTimestamp;
        // Long.MAX_VALUE gives offset 0, so times pass through unchanged; any other value leaves
        // the offset unset until the first sample.
        this.timestampOffset = firstSampleTimestamp == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastSampleTimestamp = -9223372036854775807L;
    }

    public final synchronized long unrollTimestamp(long pts) {
        if (pts == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long last = this.lastSampleTimestamp;
        if (last != -9223372036854775807L) {
            // Choose the 33-bit wrap-around candidate closest to the last sample.
            long lastPts = (last * 90000) / 1000000;
            // For example, with last at 2^33 - 1000 ticks and pts 500, wrapCount is 0. The upper
            // candidate 2^33 + 500 is 1500 away and beats 500, so the wrap carries forward.
            long wrapCount = ((4294967296L + lastPts) / 8589934592L) - 1;
            long lowerCandidate = (wrapCount * 8589934592L) + pts;
            long upperCandidate = ((wrapCount + 1) * 8589934592L) + pts;
            if (Math.abs(lowerCandidate - lastPts) < Math.abs(upperCandidate - lastPts)) {
                pts = lowerCandidate;
            } else {
                pts = upperCandidate;
            }
        }
        // Converts ticks back to microseconds before the offset is applied.
        return adjustTimestamp((pts * 1000000) / 90000);
    }
}
