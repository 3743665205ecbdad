// Stand-in for material3's internal TonalPalette under its minified name `n7_2`, with the tones
// that the app's theme reads (the shrinker kept only those), and `a(context)` for material3's
// dynamicTonalPalette: the platform's system palette colours (API 31+), the tones the platform
// lacks made by setting a neighbour's CIELAB lightness.
package androidx.compose.material3

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

class n7_2(
    val a: Color, val b: Color, val c: Color, val d: Color, val e: Color, val f: Color, val g: Color,
    val h: Color, val i: Color, val j: Color, val k: Color, val l: Color, val m: Color, val n: Color,
    val o: Color, val p: Color, val q: Color, val r: Color, val s: Color, val t: Color, val u: Color,
    val v: Color, val w: Color, val x: Color, val y: Color, val z: Color,
    // The upper-case tones get JVM names of their own: their getters would clash with the others'.
    @get:JvmName("getA_") val A: Color, @get:JvmName("getB_") val B: Color,
    @get:JvmName("getC_") val C: Color, @get:JvmName("getD_") val D: Color,
    @get:JvmName("getE_") val E: Color, @get:JvmName("getF_") val F: Color,
    @get:JvmName("getG_") val G: Color, @get:JvmName("getH_") val H: Color,
    @get:JvmName("getI_") val I: Color, @get:JvmName("getJ_") val J: Color,
    @get:JvmName("getK_") val K: Color, @get:JvmName("getL_") val L: Color,
    @get:JvmName("getM_") val M: Color, @get:JvmName("getN_") val N: Color,
    @get:JvmName("getO_") val O: Color, @get:JvmName("getP_") val P: Color,
) {
    companion object {
        @JvmStatic
        fun a(context: Context): n7_2 {
            fun c(id: Int) = n2_2.a(context, id)
            fun Color.lightness(l: Float): Color {
                val lab = convert(ColorSpaces.CieLab)
                return Color(l, lab.green, lab.blue, colorSpace = ColorSpaces.CieLab).convert(ColorSpaces.Srgb)
            }
            return n7_2(
                a = c(android.R.color.system_neutral1_0), b = c(android.R.color.system_neutral1_50).lightness(98f), c = c(android.R.color.system_neutral1_50).lightness(96f),
                d = c(android.R.color.system_neutral1_50), e = c(android.R.color.system_neutral1_100).lightness(94f), f = c(android.R.color.system_neutral1_100).lightness(92f),
                g = c(android.R.color.system_neutral1_100), h = c(android.R.color.system_neutral1_200).lightness(87f), i = c(android.R.color.system_neutral2_200),
                j = c(android.R.color.system_neutral2_400), k = c(android.R.color.system_neutral2_500), l = c(android.R.color.system_neutral2_700),
                m = c(android.R.color.system_neutral1_800).lightness(24f), n = c(android.R.color.system_neutral1_800).lightness(22f), o = c(android.R.color.system_neutral1_800),
                p = c(android.R.color.system_neutral1_800).lightness(17f), q = c(android.R.color.system_neutral1_900).lightness(12f), r = c(android.R.color.system_neutral1_900),
                s = c(android.R.color.system_neutral1_900).lightness(6f), t = c(android.R.color.system_neutral1_900).lightness(4f), u = c(android.R.color.system_neutral1_1000),
                v = c(android.R.color.system_accent1_0), w = c(android.R.color.system_accent1_100), x = c(android.R.color.system_accent1_200), y = c(android.R.color.system_accent1_600),
                z = c(android.R.color.system_accent1_700), A = c(android.R.color.system_accent1_800), B = c(android.R.color.system_accent1_900),
                C = c(android.R.color.system_accent2_0), D = c(android.R.color.system_accent2_100), E = c(android.R.color.system_accent2_200), F = c(android.R.color.system_accent2_600),
                G = c(android.R.color.system_accent2_700), H = c(android.R.color.system_accent2_800), I = c(android.R.color.system_accent2_900),
                J = c(android.R.color.system_accent3_0), K = c(android.R.color.system_accent3_100), L = c(android.R.color.system_accent3_200), M = c(android.R.color.system_accent3_600),
                N = c(android.R.color.system_accent3_700), O = c(android.R.color.system_accent3_800), P = c(android.R.color.system_accent3_900),
            )
        }
    }
}
