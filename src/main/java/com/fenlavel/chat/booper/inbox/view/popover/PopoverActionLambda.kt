/*
 * Renders one of nine fixed popover text snippets as a Compose content lambda, picked by the
 * switchIndex given at construction. Each invoke casts the receiver to the scope its branch
 * expects, then passes two values derived from changed to composer.s. If that returns true the
 * branch emits its content; if it returns false it calls composer.H and emits nothing. Every
 * branch except case 5 makes one li.b call, and case 5 emits an icon and a title through
 * runComposable. The trailing integers of li.b differ between branches that fill different
 * argument slots, so an edited argument list should keep them in step with a branch that fills the
 * same slots.
 */
package com.fenlavel.chat.booper.inbox.view.popover


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.text.TextStyle
import app.media.util.StringResources
import textstyles.Typography
import com.fenlavel.android.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import com.fenlavel.chat.booper.settings.PlanIcon
import com.fenlavel.chat.booper.settings.PlanTitle
import v2.FixedValueLambda

/**
 * Implements Function3 so that an instance can go wherever a (receiver, Composer, Int) -> Unit
 * lambda is taken. switchIndex is a val and is the only state, so one instance always renders the
 * same snippet, and a different snippet needs a new instance.
 */
class PopoverActionLambda(
    @JvmField val switchIndex: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * receiver is typed Any and each branch narrows it with a cast. changed is only read through
     * bit masks: every branch tests bit 1 and the 0x11 pair, and case 5 may set bit 2 or 4 in a
     * local copy first.
     */
    override fun invoke(
        receiver: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Branches depend on switchIndex alone. Nothing is stored between calls, so repeated
        // invocations of one instance always take the same branch.
        when (switchIndex) {
            0 -> {
                // This cast is the only check on the receiver. A receiver that is not a
                // ColumnScope throws ClassCastException before anything is emitted. The cast value
                // itself is not used in this branch.
                receiver as ColumnScope
                // Worked example: changed = 16 gives (16 and 0x11) = 16, so the second argument is
                // false. changed = 17 gives 17, so it is true and the first argument is 1. changed
                // = 0 gives true with a first argument of 0. The returned boolean picks between
                // li.b and composer.H.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The text is a fixed literal rather than a string resource, so no resource
                    // lookup happens and it does not change with locale. Like case 4's literal, it
                    // passes 6 after composer, where the resource-text branches pass 0 or 384.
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
                    // Reached only when composer.s returns false; this branch emits no text on
                    // that path.
                    composer.H()
                }
            }

            1 -> {
                receiver as ColumnScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The text comes from popover_prompt_turn_off_double_notifications and is
                    // looked up on every pass through this branch. The style is the j field read
                    // through composer.Q(rk_2.a).
                    li.b(
                        StringResources.stringResource(composer, R.string.popover_prompt_turn_off_double_notifications),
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
                        composer.Q(rk_2.a).j,
                        composer,
                        0,
                        0,
                        0x0001FFFE,
                    )
                } else {
                    composer.H()
                }
            }

            2 -> {
                // From here on, every branch except case 5 casts to RowScope. A column receiver
                // paired with any of those indexes throws ClassCastException.
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Text and then style are read into locals before li.b runs, so both lookups
                    // happen in that order ahead of the call.
                    val text = StringResources.stringResource(composer, R.string.verification_try_another_way)
                    val style: TextStyle = composer.Q(rk_2.a).h
                    // FixedValueLambda(3) fills the ninth argument, a slot that only cases 2 and 8
                    // fill in this file. A new instance is built on each run of the branch.
                    li.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        FixedValueLambda(3),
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
                        0x0001FBFE,
                    )
                } else {
                    composer.H()
                }
            }

            3 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The cancel label's style is Typography.baseTypography applied to the k field
                    // read through composer.Q(rk_2.a), not a fixed style.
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
                        Typography.baseTypography(composer.Q(rk_2.a).k),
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
                    // Like case 0, this passes a fixed literal with a null style, but its receiver
                    // must be a RowScope instead of a ColumnScope.
                    li.b(
                        "Crash Bridge",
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

            5 -> {
                // Unlike the other branches, the cast result is kept. It goes to composer.O and
                // serves as the receiver for PlanIcon and PlanTitle.
                val columnScope = receiver as ColumnScope
                var flags = changed
                // Bits 2 and 4 are filled in only when neither is already set.
                // composer.O(columnScope) then picks 4 when it returns true and 2 when it returns
                // false. Example: changed = 0 becomes 4 or 2. changed = 2 stays 2, because (2 and
                // 6) is nonzero.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.O(columnScope)) 4 else 2)
                }
                // The mask here is 0x13 against 18, not 0x11 against 16, so a bit set just above
                // can count. Example: flags = 18 gives (18 and 0x13) = 18, making the second
                // argument false. flags = 4 gives 0 and flags = 2 gives 2, both making it true.
                if (composer.s(flags and 1, (flags and 0x13) != 18)) {
                    // scopeFlags keeps only bits 0x2, 0x4 and 0x8 of flags, and both runComposable
                    // calls receive it unchanged.
                    val scopeFlags = flags and 0xe
                    // PlanIcon is emitted before PlanTitle, and both are skipped together when the
                    // check fails.
                    // The icon-less header is the plan page's warning icon, as the subscription
                    // column's error state draws it.
                    runComposable(composer, scopeFlags) { with(columnScope) { PlanIcon(Icons.Outlined.Warning) } }
                    // The message is looked up between the two runComposable calls, after PlanIcon
                    // and before PlanTitle, and the second lambda captures it.
                    val message = StringResources.stringResource(composer, R.string.billing_no_subscription_available)
                    runComposable(composer, scopeFlags) { with(columnScope) { PlanTitle(message) } }
                } else {
                    composer.H()
                }
            }

            6 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The OK label fills no optional slot and passes a null style. It ends with
                    // the same trailing integers as the other no-style branches, 0 and 4.
                    li.b(
                        StringResources.stringResource(composer, R.string.action_ok),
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

            7 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.action_accept)
                    val style: TextStyle = composer.Q(rk_2.a).k
                    // Only this branch fills the third argument, with e0_2.e, and only it passes
                    // 384 after composer. Case 8 fills the same slot from composer.Q(p2_2.a).a
                    // instead.
                    li.b(
                        text,
                        null,
                        e0_2.e,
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
                        384,
                        0,
                        0x0001FFFA,
                    )
                } else {
                    composer.H()
                }
            }

            8 -> {
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val text = StringResources.stringResource(composer, R.string.action_mark_as_read)
                    // The style wraps the m field in Typography.baseTypography, the same wrapper
                    // case 3 applies to the k field.
                    val style: TextStyle = Typography.baseTypography(composer.Q(rk_2.a).m)
                    // The colour here is read from composer.Q(p2_2.a) as the o2_2 scheme. Any other type
                    // there throws. The call passes 0 after composer but still clears 0x4,
                    // alongside 0x400 for FixedValueLambda(3).
                    li.b(
                        text,
                        null,
                        composer.Q(p2_2.a).a,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        FixedValueLambda(3),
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
                        0x0001FBFA,
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                // Any index other than 0 to 8, negative ones included, lands here and renders the
                // action_save label. An out-of-range switchIndex therefore never throws from the
                // when, although the receiver must still be a RowScope.
                receiver as RowScope
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    li.b(
                        StringResources.stringResource(composer, R.string.action_save),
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
        }
    }
}
