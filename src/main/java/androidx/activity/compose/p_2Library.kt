package androidx.activity.compose

import androidx.compose.foundation.layout.x3
import app.media.util.Conversions
import androidx.compose.ui.text.p0_2
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.scheme.Variant
import app.color.HueChromaTone
import app.color.ToneSolver
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.material3.nk_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.materialkolor.dynamiccolor.f1_2
import com.materialkolor.scheme.DynamicScheme
import io.Mapper
import yi.Lists
import z7.DbConnection

// Library branches of the R8-merged holder p_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 4, 5, 8, 20, 21, 25, 26, 28, else are copies of library lambdas (activity-compose's
// LocalActivity, animation-core converters, semantics, material3, WorkManager's DAO, kotlin
// collections, colorpicker, materialkolor), which the served artifacts hold; p_2.kt keeps the app's
// cases.
/**
 * Picks one of many unrelated mappings by c; each branch casts o to the type it expects, so
 * passing anything else throws ClassCastException.
 */
class p_2Library(@JvmField val c: Int) : Mapper {

    /**
     * o is ignored; only i selects the mapping.
     */
    constructor(o: Any?, i: Int) : this(i)

    override fun invoke(o: Any?): Any? {
        return when (c) {
            0 -> {
                // Walks the context chain up to the nearest Activity
                var context = (o as androidx.compose.runtime.x_2).q(AndroidCompositionLocals_androidKt.b) as Context?
                var activity: Activity? = null
                // Ends at the first context that is not a ContextWrapper, giving null when no
                // Activity turns up on the way.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity
            }

            // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            1 -> (o as androidx.compose.animation.core.k_2).a.toInt()

            2 -> {
                androidx.compose.ui.semantics.z_2.m(
                    o as androidx.compose.ui.semantics.c0_2,
                    androidx.compose.ui.semantics.k_2.d,
                )
                Unit
            }

            3 -> (o as x3).b

            4 -> {
                val list = o as List<*>
                // Needs at least three numeric entries; a shorter list throws
                // IndexOutOfBoundsException.
                nk_2(
                    (list[0] as Number).toFloat(),
                    (list[1] as Number).toFloat(),
                    (list[2] as Number).toFloat(),
                )
            }

            5 -> {
                o as androidx.compose.ui.semantics.c0_2
                Unit
            }

            6 -> {
                val list = o as List<*>
                // Both entries must be non-null Ints; the !! below throws NullPointerException on
                // a null.
                val first = list[0] as Int?
                val second = list[1] as Int?
                p0_2(Conversions.packInts(first!!, second!!))
            }

            8 -> {
                val connection = o as DbConnection
                // Ids of rows whose state is not 2, 3 or 5; an empty table gives an empty list.
                val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
                try {
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    // Closed in finally so the statement is released even when step or getText
                    // throws.
                    statement.close()
                }
            }

            20 -> {
                o as androidx.compose.ui.semantics.c0_2
                Unit
            }

            21 -> (o as kotlin.collections.v_2).a

            25 -> {
                // Gradient from the transparent to the opaque form of the selected color
                val colors = arrayOfNulls<e0_2>(2)
                val controller = o as com.github.skydoves.colorpicker.compose.k_2
                val selected = (controller.g.value as e0_2).a
                colors[0] = e0_2(e0_2.c(selected, 0.0f, 0.0f, 0.0f, 0.0f, 14))
                colors[1] = e0_2(e0_2.c(selected, 1.0f, 0.0f, 0.0f, 0.0f, 14))
                Lists.of(colors)
            }

            26 -> {
                o as DynamicScheme
                f1_2(1.0, 1.0, 3.0, 4.5)
            }

            27 -> {
                val scheme = o as DynamicScheme
                val isDark = scheme.c
                var tone = 30.0
                // The search starts at tone 30 in dark schemes and at 90 in light ones.
                val startTone = if (isDark) 30.0 else 90.0
                // Monochrome uses 85 in light schemes and keeps 30 in dark ones, with no chroma
                // search.
                if (scheme.b == Variant.MONOCHROME) {
                    if (!isDark) {
                        tone = 85.0
                    }
                } else if (ColorSpec2021.n(scheme)) {
                    val palette = scheme.f
                    val hue = palette.hue
                    val targetChroma = palette.chroma
                    var closest = HueChromaTone(ToneSolver.solve(hue, targetChroma, startTone))
                    var maxChroma = closest.chroma
                    tone = startTone
                    // The search runs only when the starting tone cannot reach the palette's
                    // chroma.
                    if (maxChroma < targetChroma) {
                        // Steps the tone until the target chroma is reached or chroma stops improving
                        while (true) {
                            val closestChroma = closest.chroma
                            if (!(closestChroma < targetChroma)) {
                                break
                            }
                            // Each step moves one tone unit: darker (down) for light schemes,
                            // lighter (up) for dark ones.
                            val nextTone = tone + if (!isDark) -1.0 else 1.0
                            val candidate = HueChromaTone(ToneSolver.solve(hue, targetChroma, nextTone))
                            val candidateChroma = candidate.chroma
                            // Stops once chroma falls below the best seen so far, since further
                            // steps in that direction are not expected to help.
                            if (maxChroma > candidateChroma) {
                                tone = nextTone
                                break
                            }
                            val delta = candidateChroma - targetChroma
                            // Near enough counts as a hit, e.g. target 48 and candidate 47.7 give
                            // a delta of 0.3 and stop here.
                            if (Math.abs(delta) < 0.4) {
                                tone = nextTone
                                break
                            }
                            if (Math.abs(delta) < Math.abs(closestChroma - targetChroma)) {
                                closest = candidate
                            }
                            // Tracks the peak chroma for the drop-off test on the next step.
                            maxChroma = Math.max(maxChroma, candidateChroma)
                            tone = nextTone
                        }
                    }
                } else {
                    // Schemes that skip the search use the start tone directly.
                    tone = startTone
                }
                tone
            }

            28 -> {
                val scheme = o as DynamicScheme
                // Tone 6 in dark schemes, 98 in light ones.
                if (scheme.c) 6.0 else 98.0
            }

            else -> {
                // Every other selector, including any above 28, lands here.
                val scheme = o as DynamicScheme
                scheme.g
            }
        }
    }
}
