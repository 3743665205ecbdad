/*
 * Draws one of six fixed button contents, chosen by the buttonType passed to the constructor; any
 * other value makes invoke throw IllegalStateException. invoke receives the slot scope, the
 * Composer and the change bits, casts the scope to the layout scope that its case expects, and
 * then emits either a text or an icon. Cases 1 to 3 show a string resource in a style resolved
 * from the same theme field. Case 4 shows the outlined upward arrow with the send string, and case
 * 5 shows a literal label.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.li
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.android.R
import compose.ComposeUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import text.TextAlignment
import theme.TextStyles

/** Button and icon contents, selected by [buttonType]. */
class ActionButtonContent(val buttonType: Int) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // buttonType is fixed for each instance, so every invocation of the same instance takes
        // the same branch.
        when (buttonType) {
            0 -> {
                val layoutScope = scope as androidx.compose.foundation.layout.ColumnScope
                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // example, changed = 16 gives false, while 17 or 0 gives true. Case 0 emits
                // nothing in either outcome.
                if (!composer.s(changed and 1, (changed and 17) != 16)) composer.H()
            }

            1 -> {
                // The cast throws ClassCastException if the slot passes a scope that is not a
                // RowScope. The same holds for cases 2 to 5.
                val rowScope = scope as RowScope
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    val text = ComposeUtils.stringResource(composer, R.string.popover_recovery_code_save_password_manager)
                    // Cases 1 to 3 all read field j of the value that composer.Q returns for
                    // rk_2.a, so one theme change alters all three labels.
                    val style = TextStyles.resolve(composer.Q(rk_2.a).j)
                    // Only this case passes TextAlignment(3). Its last mask, 130046, is 1024 less
                    // than the 131070 that cases 2 and 3 pass with a null alignment.
                    li.b(
                        text, null, 0L, 0L, null, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 130046,
                    )
                } else composer.H()
            }

            2 -> {
                val rowScope = scope as RowScope
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    li.b(
                        ComposeUtils.stringResource(composer, R.string.action_backup_manually), null, 0L, 0L, null,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.resolve(composer.Q(rk_2.a).j), composer, 0, 0, 131070,
                    )
                } else composer.H()
            }

            3 -> {
                val rowScope = scope as RowScope
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    li.b(
                        ComposeUtils.stringResource(composer, R.string.action_allow_notifications), null, 0L, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyles.resolve(composer.Q(rk_2.a).j), composer, 0, 0, 131070,
                    )
                } else composer.H()
            }

            4 -> {
                val rowScope = scope as RowScope
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    // The served Icons.Outlined.ArrowUpward (the lazily built copy of its vector stands in
                    // ActionButtonContentLibrary.kt).
                    val icon = Icons.Outlined.ArrowUpward
                    // Unlike the text cases, this draws the Material outlined ArrowUpward vector
                    // and passes the localized send string right after it.
                    v9_2.b(
                        icon,
                        ComposeUtils.stringResource(composer, R.string.action_send),
                        null,
                        0L,
                        composer,
                        0,
                        12,
                    )
                } else composer.H()
            }

            5 -> {
                val rowScope = scope as RowScope
                if (composer.s(changed and 1, (changed and 17) != 16)) {
                    // The label is the fixed text "Close" rather than a resource lookup, so it
                    // reads the same in every locale. The style is null here, and the masks 6 and
                    // 262142 differ from the other text cases.
                    li.b(
                        "Close", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142,
                    )
                } else composer.H()
            }

            // Types 6 and up (nothing constructs them; the indicator icon they draw, IndicatorIcon, is
            // in no file) stand in ActionButtonContentUnbuilt.kt.
            else -> throw IllegalStateException("ActionButtonContent type $buttonType is in ActionButtonContentUnbuilt.kt (not built)")
        }
    }
}
