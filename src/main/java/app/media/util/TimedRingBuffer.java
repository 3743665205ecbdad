/*
 * Keeps timestamp/value pairs in a circular queue that doubles when full. add appends in rising
 * timestamp order, poll removes the oldest entry, and pollUntil drains entries up to a target
 * time. Only add and clear are synchronized; grow, poll and pollUntil are not. The y2_2 methods
 * apply only to instances built by the three-argument constructor.
 */
package app.media.util;

import androidx.compose.animation.core.a3_2;
import androidx.compose.animation.core.i0_2;
import androidx.compose.animation.core.y2_2;

import checks.StateChecks;

import java.util.Arrays;

public final class TimedRingBuffer implements y2_2 {
    // Used either as a timestamp/value ring buffer or, through the three-argument
    // constructor, as an animation spec where timestamps holds the easing and values the delegate.
    public Object timestamps;
    public Object values;
    /**
     * head is the index of the oldest entry and size the number of entries. In animation mode they
     * hold the duration and delay that f() and c() return.
     */
    public int head = 0;
    public int size = 0;

    public TimedRingBuffer() {
        this.timestamps = new long[10];
        this.values = new Object[10];
    }

    /**
     * Does nothing unless the buffer is full. Otherwise it copies from head to the end, then the
     * wrapped front, so the oldest entry lands at index 0. For example, with length 10 and head 7,
     * slots 7-9 go to 0-2 and slots 0-6 go to 3-9.
     */
    public void grow() {
        int length = ((Object[]) this.values).length;
        if (this.size < length) {
            return;
        }
        int newLength = length * 2;
        long[] newTimestamps = new long[newLength];
        Object[] newValues = new Object[newLength];
        int start = this.head;
        int tailLength = length - start;
        System.arraycopy((long[]) this.timestamps, start, newTimestamps, 0, tailLength);
        System.arraycopy((Object[]) this.values, this.head, newValues, 0, tailLength);
        int wrapped = this.head;
        if (wrapped > 0) {
            System.arraycopy((long[]) this.timestamps, 0, newTimestamps, tailLength, wrapped);
            System.arraycopy((Object[]) this.values, 0, newValues, tailLength, this.head);
        }
        this.timestamps = newTimestamps;
        this.values = newValues;
        this.head = 0;
    }

    public synchronized void add(long timestamp, Object value) {
        int count = this.size;
        if (count > 0) {
            int last = (this.head + count - 1) % ((Object[]) this.values).length;
            // A timestamp no later than the newest one empties the buffer first, so stored
            // timestamps always rise: with newest 500, adding 400 leaves only 400.
            if (timestamp <= ((long[]) this.timestamps)[last]) {
                clear();
            }
        }
        // Grows before indexing, since a full buffer has no free slot.
        grow();
        int start = this.head;
        int currentSize = this.size;
        Object[] valueArray = (Object[]) this.values;
        int index = (start + currentSize) % valueArray.length;
        ((long[]) this.timestamps)[index] = timestamp;
        valueArray[index] = value;
        this.size = currentSize + 1;
    }

    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Timestamps are left in place; resetting head and size hides them.
        Arrays.fill((Object[]) this.values, (Object) null);
    }

    public Object poll() {
        StateChecks.checkState(this.size > 0);
        Object[] objArr = (Object[]) this.values;
        int start = this.head;
        Object obj = objArr[start];
        // The slot is cleared so the buffer keeps no reference to the removed value.
        objArr[start] = null;
        this.head = (start + 1) % objArr.length;
        this.size--;
        return obj;
    }

    /**
     * Pops every entry at or before timestamp and returns the last one popped, or null if none.
     * With onlyOlder false it may also pop one later entry if that entry is strictly closer. For
     * entries 100, 200, 300 and target 280, entry 300 (20 away) beats 200 (80 away) and is
     * returned. For target 240, entry 300 (60 away) loses to 200 (40 away).
     */
    public Object pollUntil(long timestamp, boolean onlyOlder) {
        Object result = null;
        long previousDelta = Long.MAX_VALUE;
        while (this.size > 0) {
            long delta = timestamp - ((long[]) this.timestamps)[this.head];
            if (delta < 0 && (onlyOlder || (-delta) >= previousDelta)) {
                break;
            }
            result = poll();
            previousDelta = delta;
        }
        return result;
    }

    public TimedRingBuffer(int duration, int delay, androidx.compose.animation.core.y_2 easing) {
        this.head = duration;
        this.size = delay;
        this.timestamps = easing;
        // Builds the delegate once; the interface methods below only forward to it.
        this.values = new a3_2(new i0_2(duration, delay, easing));
    }

    @Override // androidx.compose.animation.core.y2_2
    public int c() {
        return this.size;
    }

    @Override // androidx.compose.animation.core.y2_2
    public int f() {
        return this.head;
    }

    @Override // androidx.compose.animation.core.y2_2
    public androidx.compose.animation.core.o_2 g(long playTime, androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((a3_2) this.values).g(playTime, initialValue, targetValue, initialVelocity);
    }

    @Override // androidx.compose.animation.core.y2_2
    public androidx.compose.animation.core.o_2 i(long playTime, androidx.compose.animation.core.o_2 initialValue, androidx.compose.animation.core.o_2 targetValue, androidx.compose.animation.core.o_2 initialVelocity) {
        return ((a3_2) this.values).i(playTime, initialValue, targetValue, initialVelocity);
    }
}
