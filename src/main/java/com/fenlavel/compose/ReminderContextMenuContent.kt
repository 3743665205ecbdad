/*
 * Fills a ColumnScope with a reminder menu: a header row with a close button, a title and a 48f
 * box that holds a progress indicator while selectedOption is Processing, then a subtitle, one
 * item per schedule option, a pick-date item, a divider line and two mode items. A remembered
 * Boolean state decides whether the custom date flow appears at the top. Inside that flow, a
 * remembered nullable Long chooses between a date picker and a time picker. Each click handler is
 * cached through the composer and rebuilt only when a check on the callback or data it captures
 * returns true; otherwise the same instance is reused. Choices leave through onTimeSelected,
 * onNoReplySelected and onDismiss.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.h7_2
import androidx.compose.material3.he_2
import androidx.compose.material3.jk_2
import androidx.compose.material3.k8_2
import androidx.compose.material3.li
import androidx.compose.material3.m8_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import com.fenlavel.chat.booper.connect.ui.chataccounts.VisibilityStateAction
import com.fenlavel.chat.booper.inbox.view.StateUpdater
import com.fenlavel.chat.booper.onboarding.login.DelegatingAction
import com.fenlavel.chat.booper.settings.ChipSelectionAction
import com.fenlavel.chat.booper.settings.appearance.AppearanceSectionLambda
import com.fenlavel.conversation.ui.components.ScheduleMessageComponents
import com.fenlavel.util.ScheduleOption
import kotlin.jvm.functions.Function3

/**
 * options must hold only ScheduleOption values, because invoke casts it to
 * Iterable<ScheduleOption>. selectedOption is only compared against Processing. regardless feeds
 * both mode indicators.
 */
class ReminderContextMenuContent(
    @JvmField val onTimeSelected: (Long, Context) -> Unit,
    @JvmField val options: kotlinx.collections.immutable.ImmutableList<*>,
    @JvmField val onNoReplySelected: (Boolean) -> Unit,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val selectedOption: ReminderContextMenuViewModel.RequestState,
    @JvmField val regardless: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = receiver as ColumnScope
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = changedArg as Int
        // When bits 6 of changed are clear, O(scope) supplies 4 or 2. Example: changedArg 0 with O
        // true makes changed 4, and 4 and 0x13 is 4, not 18, so composer.s gets true as its second
        // argument.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.O(scope)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            val empty = androidx.compose.runtime.Composer.a_2.a
            var rememberedShow = composer.B()
            // Each composer.B read in this method is compared by identity with Composer.a_2.a.
            // Only on a match is a new value built and passed to composer.t; otherwise the
            // returned object is reused as is. The MutableState built here starts at false.
            if (rememberedShow === empty) {
                rememberedShow = androidx.compose.runtime.o_2.k(false)
                composer.t(rememberedShow)
            }
            val showCustomDate = rememberedShow as MutableState<*>
            val showCustomDateValue = showCustomDate.value as Boolean
            val onTimeSelected = onTimeSelected
            if (showCustomDateValue) {
                composer.P(1608028486)
                var rememberedDateTime = composer.B()
                if (rememberedDateTime === empty) {
                    // Starts as null. A null value selects the date picker below, and a Long
                    // selects the time picker.
                    rememberedDateTime = androidx.compose.runtime.o_2.k(null)
                    composer.t(rememberedDateTime)
                }
                val customDateTime = rememberedDateTime as MutableState<*>
                val context = composer.Q(AndroidCompositionLocals_androidKt.b) as Context
                // Date picker until a date is chosen, then the time picker.
                if ((customDateTime.value as Long?) == null) {
                    composer.P(1608152548)
                    var onDateSelected = composer.B()
                    if (onDateSelected === empty) {
                        onDateSelected = StateUpdater(customDateTime, 2)
                        composer.t(onDateSelected)
                    }
                    var onDateDismiss = composer.B()
                    if (onDateDismiss === empty) {
                        onDateDismiss = androidx.compose.foundation.text.t_2(showCustomDate, 4)
                        composer.t(onDateDismiss)
                    }
                    ScheduleMessageComponents.ScheduleDatePicker(
                        onDateSelected as Function1<*, *>,
                        onDateDismiss as Function0<*>,
                        null,
                        composer,
                        54,
                        4,
                    )
                    composer.J()
                } else {
                    composer.P(1608336099)
                    composer.J()
                }
                // The value is read a second time here. If it has not changed since the check
                // above, exactly one of the two pickers is emitted in this pass.
                val scheduledDate = customDateTime.value as Long?
                if (scheduledDate != null) {
                    composer.P(1608460626)
                    // Uses or rather than ||, so O and D are called for all three inputs on every
                    // pass. The handler that captures the date, onTimeSelected and the Context is
                    // rebuilt when any of them returns true.
                    val invalid = composer.O(scheduledDate as Any) or composer.O(onTimeSelected) or composer.D(context)
                    var onTimePicked = composer.B()
                    if (invalid || onTimePicked === empty) {
                        onTimePicked = coil3.compose.internal.b_2(scheduledDate, 2, onTimeSelected, context)
                        composer.t(onTimePicked)
                    }
                    // The dismiss handlers for both pickers capture only showCustomDate and are
                    // built only when their slot holds Composer.a_2.a; no input check guards them.
                    var onTimeDismiss = composer.B()
                    if (onTimeDismiss === empty) {
                        onTimeDismiss = VisibilityStateAction(showCustomDate, 4)
                        composer.t(onTimeDismiss)
                    }
                    ScheduleMessageComponents.ScheduleTimePicker(
                        com.fenlavel.android.R.string.reminders_schedule,
                        null,
                        onTimePicked as Function1<*, *>,
                        onTimeDismiss as Function0<*>,
                        composer,
                        3072,
                        2,
                    )
                    composer.J()
                } else {
                    composer.P(1609368771)
                    composer.J()
                }
                // Closes the group opened by P(1608028486). Each P in this method has a matching
                // J, including the empty else branches, so both sides of every condition leave the
                // same call pattern.
                composer.J()
            } else {
                composer.P(1609378691)
                composer.J()
            }
            // Header row: close button, title and progress indicator.
            val companion = Modifier.a_2.c
            val headerModifier = r2_2.h(SizeKt.g(SizeKt.e(companion, 1.0f), jk_2.b), 4f, 0.0f, 2)
            val rowPolicy = a3_2.a(
                androidx.compose.foundation.layout.k_2.a,
                androidx.compose.ui.d_2.a_2.k,
                composer,
                48,
            )
            val rowHash = composer.n().hashCode()
            val rowLocalMap = composer.q()
            val rowModifier = ComposedModifierKt.c(composer, headerModifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            w3_2.d(composer, setLocalMap, rowLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            w3_2.b(composer, rowHash, setCompositeKeyHash)
            val applyOnDeactivated = ComposeUiNode.Companion.j
            w3_2.c(composer, applyOnDeactivated)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(composer, setModifier, rowModifier)
            val onDismiss = onDismiss
            val dismissChanged = composer.O(onDismiss)
            var onCloseClick = composer.B()
            // The close handler wraps onDismiss in DelegatingAction and is rebuilt only when
            // O(onDismiss) returns true or the slot holds Composer.a_2.a.
            if (dismissChanged || onCloseClick === empty) {
                onCloseClick = DelegatingAction(4, onDismiss)
                composer.t(onCloseClick)
            }
            r9_2.b(
                onCloseClick as Function0<*>,
                null,
                false,
                null,
                null,
                ReminderComposableSingletons.dismissIcon,
                composer,
                1572864,
                62,
            )
            val title = ag.m_2.U(composer, com.fenlavel.android.R.string.reminders_title)
            val typography = rk_2.a
            val titleStyle = (composer.Q(typography) as qk_2).h
            if (!(1.0f > 0.0)) {
                z0.a_2.a("invalid weight; must be greater than zero")
            }
            li.b(
                title, a2_2(1.0f, true), 0L, 0L, null, null, null, 0L, v2.g_2(3), 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 130044,
            )
            val boxModifier = SizeKt.o(companion, 48f)
            val boxPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false)
            val boxHash = composer.n().hashCode()
            val boxLocalMap = composer.q()
            val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
            if (composer.l() == null) {
                f2.c_2.F()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, setMeasurePolicy, boxPolicy)
            w3_2.d(composer, setLocalMap, boxLocalMap)
            // Receives the same hash, composer and setter companions that the row passed
            // separately to w3_2.b and w3_2.c.
            h3_2.l(boxHash, composer, setCompositeKeyHash, composer, applyOnDeactivated)
            w3_2.d(composer, setModifier, boxMaterialized)
            // Only the Processing state emits the 24f indicator. Any other state leaves the 48f
            // box with no child.
            if (selectedOption == ReminderContextMenuViewModel.RequestState.Processing) {
                composer.P(2121353992)
                he_2.a(SizeKt.o(companion, 24f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                composer.J()
            } else {
                composer.P(2121493337)
                composer.J()
            }
            // The first v closes the box node and the second closes the header row, matching the
            // two G calls in reverse order.
            composer.v()
            composer.v()
            val subtitle = ag.m_2.U(composer, com.fenlavel.android.R.string.reminders_subtitle)
            val subtitleStyle = (composer.Q(typography) as qk_2).n
            val subtitleColor = (composer.Q(p2_2.a) as o2_2).s
            li.b(
                subtitle,
                r2_2.j(
                    r2_2.j(scope.b(companion, androidx.compose.ui.d_2.a_2.n), 24f, 0.0f, 16f, 0.0f, 10),
                    0.0f,
                    0.0f,
                    0.0f,
                    8f,
                    7,
                ),
                subtitleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                subtitleStyle, composer, 0, 0, 131064,
            )
            composer.P(1575987221)
            // An empty options list emits no option items, but the pick-date and mode items below
            // still appear. Each option gets its own cached handler built from onTimeSelected and
            // that option, rebuilt when O or D returns true for either.
            for (option in options as Iterable<ScheduleOption>) {
                val optionTitle = option.title
                val optionTime = option.time
                val optionChanged = composer.O(onTimeSelected) or composer.D(option)
                var onOptionClick = composer.B()
                if (optionChanged || onOptionClick === empty) {
                    onOptionClick = androidx.compose.foundation.n0_2(onTimeSelected, 9, option)
                    composer.t(onOptionClick)
                }
                ReminderMenuItems.ScheduleOptionItem(optionTitle, optionTime, onOptionClick as Function0<*>, composer, 0)
            }
            composer.J()
            val pickDateText = ag.m_2.U(composer, com.fenlavel.android.R.string.reminders_pick_date_and_time)
            val pickDateStyle = vc.ThemeTypography.a((composer.Q(rk_2.a) as qk_2).j)
            // m8_2 receives showCustomDate, the same state that gates the custom date branch at
            // the top. The handler is built only when the slot holds Composer.a_2.a.
            var onPickDate = composer.B()
            if (onPickDate === empty) {
                onPickDate = m8_2(showCustomDate, 3)
                composer.t(onPickDate)
            }
            ReminderMenuItems.MenuActionItem(
                pickDateText,
                pickDateStyle,
                ReminderComposableSingletons.pickDateIcon,
                onPickDate as Function0<*>,
                composer,
                3456,
                0,
            )
            // The line color is field s of the o2_2 read from p2_2.a, the same source as the
            // subtitle color, passed through e0_2.c with 0.12f.
            h7_2.b(
                null,
                1f,
                androidx.compose.ui.graphics.e0_2.c((composer.Q(p2_2.a) as o2_2).s, 0.12f, 0.0f, 0.0f, 0.0f, 14),
                composer,
                48,
                1,
            )
            val ifNoReplyText = ag.m_2.U(composer, com.fenlavel.android.R.string.reminders_if_no_reply)
            val regardless = regardless
            // Both mode items show indicators built from regardless: through ReminderModeIndicator
            // here and through AppearanceSectionLambda with 1 below, each wrapped by k_2.c with
            // its own key.
            val noReplyIndicator: ComposableLambdaImpl =
                androidx.compose.runtime.internal.k_2.c(-1609987471, ReminderModeIndicator(regardless), composer)
            val onNoReplySelected = onNoReplySelected
            val noReplyChanged = composer.O(onNoReplySelected)
            var onNoReplyClick = composer.B()
            // Both mode handlers wrap onNoReplySelected, through ChipSelectionAction with 2 and
            // k8_2 with 1. Each is rebuilt when O(onNoReplySelected) returns true, so O is called
            // twice with the same callback in one pass.
            if (noReplyChanged || onNoReplyClick === empty) {
                onNoReplyClick = ChipSelectionAction(onNoReplySelected, 2)
                composer.t(onNoReplyClick)
            }
            ReminderMenuItems.MenuActionItem(
                ifNoReplyText,
                null,
                noReplyIndicator,
                onNoReplyClick as Function0<*>,
                composer,
                384,
                2,
            )
            val regardlessText = ag.m_2.U(composer, com.fenlavel.android.R.string.reminders_regardless)
            val regardlessIndicator: ComposableLambdaImpl =
                androidx.compose.runtime.internal.k_2.c(-1487083534, AppearanceSectionLambda(regardless, 1), composer)
            val regardlessChanged = composer.O(onNoReplySelected)
            var onRegardlessClick = composer.B()
            if (regardlessChanged || onRegardlessClick === empty) {
                onRegardlessClick = k8_2(onNoReplySelected, 1)
                composer.t(onRegardlessClick)
            }
            ReminderMenuItems.MenuActionItem(
                regardlessText,
                null,
                regardlessIndicator,
                onRegardlessClick as Function0<*>,
                composer,
                384,
                2,
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
