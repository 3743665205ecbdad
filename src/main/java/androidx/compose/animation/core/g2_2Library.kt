package androidx.compose.animation.core

import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

// Library branches of the R8-merged holder g2_2, kept out of the build (excluded.txt): cases
// 0, 1, 5-7, 18-28 and the last are copies of library lambdas (animation-core's Float vector converter,
// foundation's overscroll configuration, ui-text's Offset and TextStyle savers, WorkManager's
// SystemIdInfo query, material-kolor's dynamic
// colours) that the served artifacts hold; g2_2.kt keeps the app's cases.
class g2_2Library(@JvmField val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> k_2(p1 as Float)
        1 -> {
            val context = p1 as androidx.compose.runtime.x_2
            androidx.compose.foundation.d_2.a
            val androidContext = context.q(AndroidCompositionLocals_androidKt.b) as Context
            val androidDensity = context.q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density
            val configuration = context.q(androidx.compose.foundation.o1_2.a) as androidx.compose.foundation.m1_2?
            if (configuration == null) {
                null
            } else {
                androidx.compose.foundation.c_2(androidContext, androidDensity, configuration.a, configuration.b)
            }
        }
        5 -> {
            // A false argument yields the fixed constant. Any other value must be a list whose
            // first two entries are Floats.
            if (p1 == false) {
                y1.c_2(9205357640488583168L)
            } else {
                val data = p1 as List<*>
                val width = data[0] as Float
                val height = data[1] as Float
                // Pack both floats into one long: width in the high 32 bits, height in the low 32 bits.
                val w = width.toRawBits().toLong() and 4294967295L
                val h = height.toRawBits().toLong() and 4294967295L
                // Both halves are masked to 32 bits first because toLong sign-extends. A negative
                // height such as -1f (raw bits 0xBF800000) would otherwise become
                // 0xFFFFFFFFBF800000 and overwrite the width bits when ORed.
                val srcWidth = (w shl 32) or h
                y1.c_2(srcWidth)
            }
        }
        6 -> {
            // The list must hold at least 14 entries, since indices 0 through 13 are read. Entry 5
            // is never read and null is passed in its place.
            val p = p1 as List<Any?>
            androidx.compose.ui.text.e0_2(
                p[0]
                    ?.let {
                        // For the two colour entries (0 and 11), false maps to e0_2.m rather than
                        // being skipped, and null fails the !! check. Entries 1 and 7 also must
                        // not be null.
                        if (it == false) androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.m)
                        else androidx.compose.ui.graphics.e0_2(androidx.activity.compose.d0_2.h(it as Int))
                    }!!
                    .a,
                (p[1]?.let { androidx.compose.ui.text.b0_2.x.d.invoke(it) } as z2.o_2?)!!.a,
                (p[2].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.n.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.s?),
                (p[3].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.v.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.n_2?),
                (p[4].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.w.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.o_2?),
                null,
                p[6] as String?,
                (p[7]?.let { androidx.compose.ui.text.b0_2.x.d.invoke(it) } as z2.o_2?)!!.a,
                (p[8].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.o.d as (Any?) -> Any?).invoke(it) } as v2.a_2?),
                (p[9].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.l.d as (Any?) -> Any?).invoke(it) } as v2.k_2?),
                (p[10].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.A.d as (Any?) -> Any?).invoke(it) } as r2.b_2?),
                p[11]
                    ?.let {
                        if (it == false) androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.m)
                        else androidx.compose.ui.graphics.e0_2(androidx.activity.compose.d0_2.h(it as Int))
                    }!!
                    .a,
                (p[12].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.k.d as (Any?) -> Any?).invoke(it) } as v2.h_2?),
                (p[13].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.q.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.graphics.i1_2?)
            )
        }
        7 -> {
            // The statement is closed in finally, so it is released even if reading a row throws.
            val _stmt = (p1 as androidx.sqlite.SQLiteConnection).G2("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            try {
                val _result = ArrayList<String>()
                while (_stmt.D2()) {
                    val _item: String
                    _item = _stmt.Z1(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        18 -> (p1 as DynamicScheme).primaryPalette
        // The c flag picks between two fixed sets of four values, and both are applied to p1.d.
        19 ->
            if ((p1 as DynamicScheme).isDark) {
                com.materialkolor.dynamiccolor.ContrastCurve(22.0, 22.0, 26.0, 30.0).get(p1.contrastLevel)
            } else {
                com.materialkolor.dynamiccolor.ContrastCurve(90.0, 90.0, 84.0, 80.0).get(p1.contrastLevel)
            }
        // A new f1_2 is built on each call. Cases 20 and 21 pass identical values, and case 24
        // differs only in the fourth value.
        20 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 11.0)
        21 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 11.0)
        22 -> (p1 as DynamicScheme).neutralPalette.keyColor.tone
        23 -> (p1 as DynamicScheme).errorPalette.keyColor.tone
        24 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 7.0)
        25 -> {
            // There are four outcomes. With c set, MONOCHROME gives 90 and other variants give 80.
            // Without c, MONOCHROME gives 25 and other variants give 40.
            if ((p1 as DynamicScheme).isDark) {
                val v = p1
                if (v.variant == Variant.MONOCHROME) 90.0 else 80.0
            } else {
                val v = p1
                if (v.variant == Variant.MONOCHROME) 25.0 else 40.0
            }
        }
        26 -> (p1 as DynamicScheme).secondaryPalette
        27 -> run {
            val p = p1 as DynamicScheme
            // On PHONE the value depends on c (6.0 when set, 4.5 otherwise). Every other platform
            // always gets 7.0.
            if (p.platform == DynamicScheme.Platform.PHONE) com.materialkolor.dynamiccolor.d1_2.a_2.a(if (p.isDark) 6.0 else 4.5)
            else {
                com.materialkolor.dynamiccolor.d1_2.a_2.a(7.0)
            }
        }
        28 -> {
            com.materialkolor.dynamiccolor.d1_2.a_2.a(4.5)
        }
        else -> (p1 as DynamicScheme).neutralPalette
    }
}
