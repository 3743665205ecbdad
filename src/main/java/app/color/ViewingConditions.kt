/*
 * Builds the shared ViewingConditions.DEFAULT from constant inputs when the companion object
 * initializes; Hct reads its fields on every conversion. The D65 white point is pushed through
 * RgbToXyzMatrix.matrix. The three results then set the per-channel adaptation scaling, the
 * luminance adaptation fl and the achromatic response of white.
 */
package app.color

import com.materialkolor.utils.ColorUtils
import kotlin.math.cbrt
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import no.MathUtils

class ViewingConditions(
    val achromaticResponse: Double,
    val backgroundFactor: Double,
    val surroundFactor: Double,
    val chromaFactor: Double,
    val backgroundLuminance: Double,
    val lightnessFactor: Double,
    val rgbScaling: DoubleArray,
    val adaptingLuminance: Double,
    val fLRoot: Double,
    val zFactor: Double
) {
    companion object {
        public val DEFAULT: ViewingConditions = batch();

        private fun batch(): ViewingConditions {

            val adaptingLuminance: Double = 1172.567794885695 / 100.0;
            // max(0.1, 50.0) is always 50.0, so the background L* is fixed.
            val backgroundLstar: Double = max(0.1, 50.0);

            val whitePoint: DoubleArray = ColorUtils.whitePointD65()

            val matrixr: Array<DoubleArray> = RgbToXyzMatrix.matrix

            val rW: Double = whitePoint[0] * matrixr[0][0] + whitePoint[1] * matrixr[0][1] + whitePoint[2] * matrixr[0][2];
            val gW: Double = whitePoint[0] * matrixr[1][0] + whitePoint[1] * matrixr[1][1] + whitePoint[2] * matrixr[1][2];
            val bW: Double = whitePoint[0] * matrixr[2][0] + whitePoint[1] * matrixr[2][1] + whitePoint[2] * matrixr[2][2];

            // fixed surround values of the default conditions
            val f: Double = 1.0;

            val c: Double = 0.69;

            // d is clamped to [0, 1] and blends each channel's factor 100/W with 1: d of 1 gives
            // 100/W, and d of 0 gives 1.
            val d: Double = MathUtils.clamp(
                f * (1.0 - (1.0 / 3.6) * exp((-adaptingLuminance - 42.0) / 92.0)),
                0.0,
                1.0
            );

            val nc: Double = f;

            val rgbD: DoubleArray = doubleArrayOf(
                d * (100.0 / rW) + 1.0 - d,
                d * (100.0 / gW) + 1.0 - d,
                d * (100.0 / bW) + 1.0 - d
            );

            val k: Double = 1.0 / (5.0 * adaptingLuminance + 1.0);

            val k4: Double = k * k * k * k;
            val k4F: Double = 1.0 - k4;

            val fl: Double = k4 * adaptingLuminance + 0.1 * k4F * k4F * cbrt(5.0 * adaptingLuminance);

            // relative luminance of the background L*, scaled by the white point's Y
            val ft: Double = (backgroundLstar + 16.0) / 116.0;
            val ft3: Double = ft * ft * ft;
            // With L* of 50, ft is 66/116 and ft3 is about 0.184, so the cubic branch applies.
            // Dividing by the white Y of 100 leaves n at about 0.184. From that, z is about 1.91
            // and nbb about 1.02.
            val n: Double = (if (ft3 > 0.008856451679035631) ft3 else (116 * ft - 16) / 903.2962962962963) * 100.0 / whitePoint[1];

            val z: Double = 1.48 + sqrt(n);

            val nbb: Double = 0.725 / n.pow(0.2);
            val ncb: Double = nbb;

            val rgbAFactors: DoubleArray = doubleArrayOf(
                (fl * rgbD[0] * rW / 100.0).pow(0.42),
                (fl * rgbD[1] * gW / 100.0).pow(0.42),
                (fl * rgbD[2] * bW / 100.0).pow(0.42)
            );

            val rgbA: DoubleArray = doubleArrayOf(
                (400.0 * rgbAFactors[0]) / (rgbAFactors[0] + 27.13),
                (400.0 * rgbAFactors[1]) / (rgbAFactors[1] + 27.13),
                (400.0 * rgbAFactors[2]) / (rgbAFactors[2] + 27.13)
            );

            val aW: Double = nbb * (2.0 * rgbA[0] + rgbA[1] + 0.05 * rgbA[2]);


            // Arguments are positional and land as follows: n in achromaticResponse, aW in
            // backgroundFactor, nbb in surroundFactor, ncb in chromaFactor, c in
            // backgroundLuminance, nc in lightnessFactor, rgbD in rgbScaling, fl in
            // adaptingLuminance, fl^0.25 in fLRoot and z in zFactor.
            return ViewingConditions(
                n, aW, nbb, ncb, c, nc, rgbD, fl, fl.pow(0.25), z
            );
        }
    }
}
