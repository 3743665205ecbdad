package androidx.compose.foundation.gestures

import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import kotlin.text.Regex
import v2.AttachmentEntity

// Library branches of the R8-merged holder e0_2, kept out of the build (excluded.txt): cases 0-4 and
// 14-26 are copies of ui's pointer input and placement scope, ui-text's TextUnitType and SpanStyle
// savers, a builder default, kotlin-stdlib's Regex and material-kolor's dynamic colour specs, which
// the served artifacts hold; e0_2.kt keeps the app's cases.
class e0_2Library(val c: Int) : l_2<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(c) {
            0 -> {
                val pointerEvent = p1 as y1.c_2
                Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.ui.layout.n1_2.a_2
                Unit
            }
            2 -> {
                // p1 is compared with the boxed Ints 0 and 1 only. Any other value, including null
                // or a non-Int, yields UnitType(0x0L).
                if (p1 == 0) z2.UnitType(0x200000000L)
                else if (p1 == 1) z2.UnitType(0x100000000L)
                else z2.UnitType(0x0L)
            }
            3 -> {
                // At least nine elements are needed; a shorter list throws
                // IndexOutOfBoundsException.
                val list = p1 as List<Any?>

                val color = if (list[0] != null) androidx.compose.ui.text.b0_2.s.d.invoke(list[0]) as v2.AlignmentValue else null
                // A null list[0] leaves color null and the !! throws NullPointerException. Indexes
                // 1, 2, 6 and 7 behave the same way.
                val colorValue = color!!.value

                val spanStyle = if (list[1] != null) androidx.compose.ui.text.b0_2.t.d.invoke(list[1]) as AttachmentEntity else null
                val attachment = spanStyle!!.value

                val unitTypes = z2.UnitValue.types
                val fontSize = if (list[2] != null) androidx.compose.ui.text.b0_2.x.d.invoke(list[2]) as z2.UnitValue else null
                val saveableValue = fontSize!!.packed

                val fontWeightIndex = v2.IndentValue.DEFAULT
                // For indexes 3, 4, 5 and 8, false counts as absent just like null, and null is
                // passed on to the constructor.
                val fontWeightValue =
                    if (list[3] == false || list[3] == null) null
                    else (androidx.compose.ui.text.b0_2.m.d as l_2<Any?, Any?>).invoke(list[3]) as v2.IndentValue

                val fontFamilyIndex = androidx.compose.ui.text.v_2.c
                val fontFamilyValue =
                    if (list[4] == false || list[4] == null) null
                    else (androidx.compose.ui.text.d0_2.a.d as l_2<Any?, Any?>).invoke(list[4]) as androidx.compose.ui.text.v_2

                val lineHeightDefault = v2.LineHeightSettings.DEFAULT
                val lineHeightValue =
                    if (list[5] == false || list[5] == null) null
                    else (androidx.compose.ui.text.b0_2.C.d as l_2<Any?, Any?>).invoke(list[5]) as v2.LineHeightSettings

                val lineBreak =
                    if (list[6] == false || list[6] == null) null
                    else (androidx.compose.ui.text.d0_2.c.d as l_2<Any?, Any?>).invoke(list[6]) as v2.BreakValue
                // Index 6 is read like index 3, but its result is then dereferenced with !!, so a
                // false or null there throws.
                val lineBreakValue = lineBreak!!.value

                val hyphens = if (list[7] != null) androidx.compose.ui.text.b0_2.u.d.invoke(list[7]) as v2.HyphenationValue else null
                val hyphensValue = hyphens!!.value

                val motionValue =
                    if (list[8] == false || list[8] == null) null
                    else (androidx.compose.ui.text.d0_2.d.d as l_2<Any?, Any?>).invoke(list[8]) as v2.MotionValue

                // The arguments are positional, so this order must follow the parameter order of
                // s.
                androidx.compose.ui.text.s(
                    colorValue, attachment, saveableValue, fontWeightValue, fontFamilyValue,
                    lineHeightValue, lineBreakValue, hyphensValue, motionValue
                )
            }
            4 -> {
                val builder = p1 as aq.d_2
                builder.l = true
                builder.c = true
                builder.d = true
                builder.a = true
                builder.b = false
                Unit
            }
            14 -> {
                val match = p1 as kotlin.text.j
                Regex.Companion.a(match.value)
            }
            15 -> {
                val scheme = p1 as DynamicScheme
                // Returns 60.0 when scheme.c is true and 50.0 otherwise.
                if (scheme.c) 60.0 else 50.0
            }
            16 -> {
                p1 as DynamicScheme
                // Returns the same four values as branch 20.
                com.materialkolor.dynamiccolor.f1_2(4.5, 7.0, 11.0, 21.0)
            }
            17 -> {
                val scheme = p1 as DynamicScheme
                if (scheme.c) 80.0 else 30.0
            }
            18 -> {
                val scheme = p1 as DynamicScheme
                scheme.k
            }
            19 -> {
                val scheme = p1 as DynamicScheme
                scheme.h
            }
            20 -> {
                p1 as DynamicScheme
                com.materialkolor.dynamiccolor.f1_2(4.5, 7.0, 11.0, 21.0)
            }
            21 -> {
                val scheme = p1 as DynamicScheme
                // factor stays 1.0 for phone variants other than NEUTRAL, TONAL_SPOT and
                // EXPRESSIVE. Non-phone platforms always get 1.0.
                var factor = 1.0
                if (scheme.j == DynamicScheme.Platform.PHONE) {
                    val variant = scheme.b
                    if (variant == Variant.NEUTRAL) {
                        factor = 2.2
                    } else if (variant == Variant.TONAL_SPOT) {
                        factor = 1.7
                    } else if (variant == Variant.EXPRESSIVE) {
                        // Gives 3.0 when scheme.h.c.b() and scheme.c are both true, 2.3 when only
                        // the first is true, and 1.6 otherwise.
                        factor = if (scheme.h.c.b()) (if (scheme.c) 3.0 else 2.3) else 1.6
                    }
                    factor
                } else {
                    1.0
                }
            }
            22 -> {
                val scheme = p1 as DynamicScheme
                scheme.f
            }
            23 -> {
                val scheme = p1 as DynamicScheme
                // NEUTRAL always gets a fixed 85.0. Other variants pass scheme.f with the bounds
                // 0.0 and 90.0.
                if (scheme.b == Variant.NEUTRAL) 85.0
                else com.materialkolor.dynamiccolor.d1_2.a_2.g(scheme.f, 0.0, 90.0)
            }
            24 -> {
                val scheme = p1 as DynamicScheme
                // Phone uses 4.5; every other platform uses 7.0.
                if (scheme.j == DynamicScheme.Platform.PHONE) com.materialkolor.dynamiccolor.d1_2.a_2.a(4.5)
                else com.materialkolor.dynamiccolor.d1_2.a_2.a(7.0)
            }
            25 -> {
                val scheme = p1 as DynamicScheme
                // Returns null off phone, and also on phone when scheme.d is zero or negative.
                if (scheme.j == DynamicScheme.Platform.PHONE && scheme.d > 0.0) com.materialkolor.dynamiccolor.d1_2.a_2.a(1.5)
                else null
            }
            26 -> {
                val scheme = p1 as DynamicScheme
                scheme.f
            }
            else -> throw IllegalArgumentException("e0_2Library: case $c")
        }
    }
}
