package androidx.compose.animation.core

import androidx.compose.foundation.layout.x3
import androidx.compose.material3.internal.s1_2
import androidx.compose.ui.input.pointer.a0_2
import androidx.compose.ui.geometry.Offset as PackedOffset
import intl.DispatchLambda
import io.sentry.android.core.q0_2
import java.util.Locale

// Library branches of the R8-merged holder j2_2, kept out of the build (excluded.txt): cases
// 0, 2, 3 and 7-10 are copies of library lambdas (animation-core's Offset vector converter,
// foundation's pointer and insets lambdas, a material3 node, ui-text's Locale and savers,
// WorkManager's WorkProgress query) that the served artifacts hold; j2_2.kt keeps the app's cases.
class j2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (c) {
        0 -> {
            val offset = value as PackedOffset
            // The packed value is split into its x and y components, which are passed as two
            // separate arguments.
            l_2(
                offset.x,
                offset.y,
            )
        }
        2 -> {
            // A null change counts as true. The result is false only when a change is present and
            // its a equals 2.
            val change = value as a0_2?
            !(change != null && change.a == 2)
        }
        3 -> (value as x3).l
        7 -> {
            val parentNode = value as s1_2
            // d is cleared before g0 runs, so anything reading d during that call sees false. This
            // branch always returns false.
            parentNode.d = false
            androidx.compose.ui.node.f_2.f(parentNode).g0()
            false
        }
        8 -> {
            val languageTag = value as String
            // forLanguageTag does not throw on ill-formed input. It resolves to the undetermined
            // locale, whose tag is "und". For example, "en_US" is rejected because underscore is
            // not a subtag delimiter, while "en-US" parses.
            val locale = Locale.forLanguageTag(languageTag)
            // Only a warning is logged here, and an explicit "und" tag triggers it as well.
            if (locale.toLanguageTag() == "und") {
                q0_2.c("Locale", "The language tag $languageTag is not well-formed. " +
                    "Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
            }
            // The resolved locale is wrapped even when it is undetermined, so a value is always
            // returned.
            DispatchLambda(locale)
        }
        9 -> androidx.compose.ui.text.h_2(value as Int)
        10 -> {
            val connection = value as androidx.sqlite.SQLiteConnection
            // Clears every WorkProgress row, because there is no WHERE clause.
            val statement = connection.G2("DELETE FROM WorkProgress")
            try {
                // A DELETE yields no rows, so one D2 call runs it to completion.
                statement.D2()
            } finally {
                // The finally releases the statement even when executing it throws.
                statement.close()
            }
            Unit
        }
        else -> Unit
    }
}
