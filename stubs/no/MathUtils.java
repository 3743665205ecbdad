// Stand-in: `MathUtils`, the name the app gives Kotlin's range and math statics (R8 merged):
// clamp / coerceIn = coerceIn, roundToInt = kotlin.math.roundToInt, downTo = the IntProgression.
package no;

import kotlin.ranges.RangesKt;

public final class MathUtils {
    private MathUtils() {}

    public static int clamp(int value, int min, int max) { return RangesKt.coerceIn(value, min, max); }

    public static long clamp(long value, long min, long max) { return RangesKt.coerceIn(value, min, max); }

    public static float clamp(float value, float min, float max) { return RangesKt.coerceIn(value, min, max); }

    public static double clamp(double value, double min, double max) { return RangesKt.coerceIn(value, min, max); }

    public static float coerceIn(float value, float min, float max) { return RangesKt.coerceIn(value, min, max); }

    public static int roundToInt(float value) { return kotlin.math.MathKt.roundToInt(value); }

    public static int roundToInt(double value) { return kotlin.math.MathKt.roundToInt(value); }

    public static kotlin.ranges.IntProgression downTo(int from, int to) { return RangesKt.downTo(from, to); }
}
