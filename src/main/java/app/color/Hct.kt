/*
 * Converts a packed ARGB integer once, in the constructor, into read-only hue, chroma and tone
 * kept beside the original argb. Hue and chroma come from one pass: channels are linearized,
 * mixed, run through RgbToXyzMatrix.matrix and the rgbScaling of ViewingConditions.DEFAULT,
 * compressed, then combined into opponent signals. Tone comes separately, from the Y of
 * ColorUtils.xyzFromArgb. Equality and hashing use argb alone.
 */
package app.color

import com.materialkolor.utils.ColorUtils
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln1p
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A color specified by hue, chroma and tone
 */
class Hct(argb: Int) {
    val hue: Double
    val chroma: Double
    val tone: Double
    val argb: Int = argb

    /**
     * Both bands are half-open: hue 170.0 counts as blue but 207.0 does not.
     */
    fun isBlue(): Boolean = hue >= 170.0 && hue < 207.0
    fun isGreen(): Boolean = hue >= 105.0 && hue < 125.0

    init {

        val viewingConditions: ViewingConditions = ViewingConditions.DEFAULT;
        // Alpha is ignored; for 0xFF336699 red is 51, green 102 and blue 153.
        val redInt: Int = (argb shr 16) and 0xff;
        val greenInt: Int = (argb shr 8) and 0xff;
        val blueInt: Int = argb and 0xff;

        val redL: Double = ColorUtils.linearized(redInt);
        val greenL: Double = ColorUtils.linearized(greenInt);
        val blueL: Double = ColorUtils.linearized(blueInt);

        val x: Double = 0.41233895 * redL + 0.35762064 * greenL + 0.18051042 * blueL;
        val y: Double = 0.2126 * redL + 0.7152 * greenL + 0.0722 * blueL;
        val z: Double = 0.01932141 * redL + 0.11916382 * greenL + 0.95034478 * blueL;

        val matrix: Array<DoubleArray> = RgbToXyzMatrix.matrix;

        val lmsL: Double = matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z;
        val lmsM: Double = matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z;
        val lmsS: Double = matrix[2][0] * x + matrix[2][1] * y + matrix[2][2] * z;

        val adaptedL: Double = viewingConditions.rgbScaling[0] * lmsL;
        val adaptedM: Double = viewingConditions.rgbScaling[1] * lmsM;
        val adaptedS: Double = viewingConditions.rgbScaling[2] * lmsS;

        // The sign is split off because pow with a fractional exponent gives NaN for a negative
        // base; it is put back after compression.
        val signedL: Double = if (adaptedL < 0.0) -1.0 else if (adaptedL == 0.0) 0.0 else 1.0;
        val signedM: Double = if (adaptedM < 0.0) -1.0 else if (adaptedM == 0.0) 0.0 else 1.0;
        val signedS: Double = if (adaptedS < 0.0) -1.0 else if (adaptedS == 0.0) 0.0 else 1.0;

        val tempL: Double = viewingConditions.adaptingLuminance * abs(adaptedL) / 100.0;
        val tempM: Double = viewingConditions.adaptingLuminance * abs(adaptedM) / 100.0;
        val tempS: Double = viewingConditions.adaptingLuminance * abs(adaptedS) / 100.0;

        val facL: Double = 0.42;
        val facM: Double = 0.42;
        val facS: Double = 0.42;

        // A magnitude of 0 stays 0, and larger values rise toward 400.
        val compressedL: Double = signedL * 400.0 * tempL.pow(facL) / (tempL.pow(facL) + 27.13);
        val compressedM: Double = signedM * 400.0 * tempM.pow(facM) / (tempM.pow(facM) + 27.13);
        val compressedS: Double = signedS * 400.0 * tempS.pow(facS) / (tempS.pow(facS) + 27.13);

        // These reduce to (11L - 12M + S)/11, (L + M - 2S)/9, (20L + 20M + 21S)/20 and (40L + 20M
        // + S)/20 of the compressed values.
        val redGreen: Double = (11 * compressedL.times(1) + compressedM.times(-12) + compressedS + 0) / 11.0;
        val yellowBlue: Double = (compressedL + compressedM + compressedS.times(-2) + 0) / 9.0;
        val u: Double = (20 * compressedL.times(1) + compressedM.times(20) + compressedS.times(21) + 0) / 20.0;
        val achromaticSignal: Double = (40 * compressedL.times(1) + compressedM.times(20) + compressedS.times(1) + 0) / 20.0;

        val hueRadians: Double = atan2(yellowBlue, redGreen);
        // Kotlin's % keeps the sign of the dividend, so an atan2 of -PI/2 gives -90 here and
        // becomes 270 after the shift.
        var hueDegrees: Double = hueRadians * (180.0 / PI) % 360.0;
        if (hueDegrees < 0) {
            hueDegrees += 360.0;
        }
        val hueRadiansDeg: Double = hueDegrees * (PI / 180.0);

        val ac: Double = achromaticSignal * viewingConditions.surroundFactor;

        val J: Double = 100.0 * (ac / viewingConditions.backgroundFactor).pow(viewingConditions.zFactor * viewingConditions.backgroundLuminance);

        sqrt(J / 100.0);

        // Hues below 20.14 get 360 added so that the cosine sees one continuous range; hue 10
        // becomes 370.
        val huePrime: Double = if (hueDegrees < 20.14) hueDegrees + 360 else hueDegrees;
        val eHue: Double = 0.25 * (cos(huePrime * (PI / 180.0) + 2.0) + 3.8);
        val colorfulnessFactor: Double = eHue * (50000.0 / 13.0) * viewingConditions.lightnessFactor * viewingConditions.chromaFactor;
        val t: Double = hypot(redGreen, yellowBlue) * colorfulnessFactor / (u + 0.305);

        val alpha: Double = t.pow(0.9) * (1.64 - (0.29).pow(viewingConditions.achromaticResponse)).pow(0.73);

        val C: Double = alpha * sqrt(J / 100.0);

        val s: Double = sqrt(alpha * viewingConditions.backgroundLuminance / (viewingConditions.backgroundFactor + 4.0));

        val M: Double = C * viewingConditions.fLRoot;

        ln1p(M * 0.0228);
        cos(hueRadiansDeg);
        sin(hueRadiansDeg);

        hue = hueDegrees

        chroma = C

        // Tone is L* taken from Y. White has Y 100, labF(1.0) is 1, and tone is 100. Black has a
        // labF(0) of 16/116, which gives tone 0.
        tone = 116 * ColorUtils.labF(ColorUtils.xyzFromArgb(argb)[1] / 100.0) - 16


    }

    /**
     * Instances are equal when their argb values match, which agrees with hashCode because every
     * other field is derived from argb.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        else if (other !is Hct)
            return false
        else
            return argb == other.argb
    }

    override fun hashCode(): Int = argb

    override fun toString(): String = "Hct(argb=$argb)"
}
