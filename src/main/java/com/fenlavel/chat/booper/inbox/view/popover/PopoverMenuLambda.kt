/*
 * Renders one of six popover labels as a Compose content lambda chosen by switchIndex, using the
 * same gate as PopoverActionLambda. The gate passes the masked changed bits to composer.s, then
 * either emits or calls composer.H. Each branch casts the receiver first, and case 4 emits a
 * painter and a spacer before its text. Unlike PopoverActionLambda, an index outside 0 to 5 throws
 * IllegalStateException instead of falling back to a default label.
 */
package com.fenlavel.chat.booper.inbox.view.popover



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.s
import androidx.compose.ui.text.TextStyle
import app.media.util.StringResources
import com.fenlavel.android.R
import painters.PainterResources
import v2.FixedValueLambda
import vc.ThemeTypography

/**
 * switchIndex is the only state and is fixed per instance. No value carries between invocations,
 * so one instance always takes the same branch.
 */
class PopoverMenuLambda(
    @JvmField val switchIndex: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        receiver: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Indexes 0 to 5 each select one branch. Any other value reaches the throwing else branch,
        // whose message names the index, so this class must only be constructed with 0 to 5.
        when (switchIndex) {
            0 -> {
                receiver as ColumnScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The literal text, null style and ColumnScope receiver match case 0 of
                    // PopoverActionLambda. The two are separate copies, so editing one does not
                    // change the other.
                    li.b(
                        "dolore tempor aliquip excepteur non commodo in ut do tempor anim magna est officia laborum ut occaecat labore exercitation ut",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        0x0003FFFE,
                    )
                } else {
                    composer.H()
                }
            }

            1 -> {
                // Only case 0 takes a ColumnScope here. This branch and every later one need a
                // RowScope receiver, or the cast throws ClassCastException.
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.action_next)
                    // ThemeTypography.a wraps the k field read through composer.Q(rk_2.a). Case 4
                    // applies the same wrapper and then ThemeTypography.c on top.
                    val style: TextStyle = ThemeTypography.a(composer.Q(rk_2.a).k)
                    // The third slot takes the b field of composer.Q(p2_2.a), while
                    // PopoverActionLambda case 8 reads the a field of the same lookup.
                    li.b(
                        text,
                        null,
                        composer.Q(p2_2.a).b,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        0x0001FFFA,
                    )
                } else {
                    composer.H()
                }
            }

            2 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.verification_sas_emoji_action_match)
                    val style: TextStyle = composer.Q(rk_2.a).h
                    // This is the same FixedValueLambda(3) argument that PopoverActionLambda cases
                    // 2 and 8 pass inline, here held in a local named textAlign. A new instance is
                    // built each time the branch runs.
                    val textAlign = FixedValueLambda(3)
                    // Only this branch passes Modifier in the second slot instead of null, and
                    // only it passes 48 after composer.
                    li.b(
                        text,
                        Modifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        textAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        0x0001FBFC,
                    )
                } else {
                    composer.H()
                }
            }

            3 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The style is the k field read through composer.Q(rk_2.a), used as is,
                    // whereas case 1 wraps the same field in ThemeTypography.a.
                    li.b(
                        StringResources.stringResource(composer, R.string.room_info_action_leave_chat),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer.Q(rk_2.a).k,
                        composer,
                        0,
                        0,
                        0x0001FFFE,
                    )
                } else {
                    composer.H()
                }
            }

            4 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Emits three items in order: the composer_send_upwards_icon painter through
                    // v9_2.a, then the spacer, then the send-poll text. The painter is looked up
                    // inside this call on every pass.
                    v9_2.a(
                        PainterResources.painterResource(R.drawable.composer_send_upwards_icon, composer, 0),
                        null,
                        null,
                        0L,
                        composer,
                        0 or 0x30,
                        12,
                    )
                    // The spacer sits between the icon and the text. The 8 goes to SizeKt.s on a
                    // bare Modifier, not to the spacer call itself.
                    StringResources.spacer(composer, SizeKt.s(Modifier, 8))
                    val text = StringResources.stringResource(composer, R.string.action_send_poll)
                    // Two wrappers apply in order: the semibold weight (ThemeTypography.a) first, then the text indent (ThemeTypography.c)
                    // on its result.
                    val style: TextStyle =
                        ThemeTypography.c(ThemeTypography.a(composer.Q(rk_2.a).k))
                    // s.t fills the sixth slot, and this is the only branch in either action
                    // lambda that fills it. With it, the call passes 1572864 after composer.
                    li.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        s.t,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        1572864,
                        0,
                        0x0001FFBE,
                    )
                } else {
                    composer.H()
                }
            }

            5 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The action_cancel text is shown with a null style here, while
                    // PopoverActionLambda case 3 styles the same text through
                    // Typography.baseTypography.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_cancel),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        0x0003FFFE,
                    )
                } else {
                    composer.H()
                }
            }

            // Indexes 6 and up (built only by inbox4's PopoverMenuSingletons, whose lambda nothing
            // reads; the indicator icon holder i1.PopoverIcons is in no file) stand in
            // PopoverMenuLambdaUnbuilt.kt.
            else -> throw IllegalStateException("PopoverMenuLambda index $switchIndex is in PopoverMenuLambdaUnbuilt.kt (not built)")
        }
    }
}
