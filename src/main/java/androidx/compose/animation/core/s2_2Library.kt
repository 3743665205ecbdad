package androidx.compose.animation.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.materialkolor.scheme.Variant

// Library branches of the R8-merged holder s2_2, kept out of the build (excluded.txt): cases
// 0, 3-5, 20-28 and the last are copies of library lambdas (animation-core's Rect vector converter,
// foundation's selection and process-text menu items, ui-text's FontStyle saver, material-kolor's dynamic
// colours) that the served
// artifacts hold; s2_2.kt keeps the app's cases.
class s2_2Library(@JvmField val c: Int): Function1<Any?, Any?>  {
    override fun invoke(p1: Any?): Any? = when (c) {
        0 -> {
            val vector = p1 as n_2
            androidx.compose.ui.geometry.Rect(vector.a, vector.b, vector.c, vector.d)
        }
        3 -> {
            // The result is null whenever a() returns null; otherwise the second argument is end
            // minus the low 32 bits of f.
            val selectionRange = p1 as androidx.compose.foundation.text.selection.x1_2
            val end = selectionRange.a()
            if (end != null) {
                androidx.compose.ui.text.input.h_2(
                    0,
                    end.toInt() - (selectionRange.f and 4294967295L).toInt(),
                )
            } else {
                null
            }
        }
        4 -> androidx.compose.ui.text.font.o_2(p1 as Int)
        // PROCESS_TEXT handlers for plain text are kept if they belong to this app, or if they are
        // exported and either need no permission or one this app already holds.
        5 -> (p1 as Context).let { context ->
            context.packageManager.queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
                .filter {
                    if (it.activityInfo.packageName == context.packageName) return@filter true
                    if (it.activityInfo.exported) {
                        val permission = it.activityInfo.permission
                        permission == null || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    } else {
                        false
                    }
                }
        }
        20 -> (p1 as com.materialkolor.scheme.DynamicScheme).neutralPalette
        // The value is 40.0 for the MONOCHROME variant and 90.0 for every other variant.
        21 -> 90.0.takeIf { (p1 as com.materialkolor.scheme.DynamicScheme).variant != Variant.MONOCHROME } ?: 40.0
        22 -> (p1 as com.materialkolor.scheme.DynamicScheme).tertiaryPalette
        23 -> if ((p1 as com.materialkolor.scheme.DynamicScheme).isDark) 80.0 else 40.0
        24 -> (p1 as com.materialkolor.scheme.DynamicScheme).primaryPalette
        // The scheme is not used, so every call returns the same four values.
        25 -> (p1 as com.materialkolor.scheme.DynamicScheme).let { com.materialkolor.dynamiccolor.ContrastCurve(4.5, 7.0, 11.0, 21.0) }
        26 -> (p1 as com.materialkolor.scheme.DynamicScheme).neutralPalette
        27 -> (p1 as com.materialkolor.scheme.DynamicScheme).primaryPalette
        28 -> (p1 as com.materialkolor.scheme.DynamicScheme).secondaryPalette
        else -> (p1 as com.materialkolor.scheme.DynamicScheme).primaryPalette
    }
}
