/*
 * Serves as the body of two composable items, chosen by kind, using the same three captured values
 * differently. Kind 0 builds the inbox filter chip from the current mode, the filter options and a
 * click callback. Any other kind reads a label name and an enabled flag from two states and draws
 * EditLabelRow with a callback tied to the view model. Both paths remember their callback, so a
 * new one is built only when its input changes.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.CallbackLambda
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox4.ui.EditLabelRow
import com.fenlavel.inbox4.viewmodel.EditLabelState
import com.fenlavel.inbox4.viewmodel.EditLabelViewModel
import filters.InboxFilterOption

// Two composable bodies share this class; [kind] 0 draws the inbox filter chip, any other value the label name row.
class InboxFilterLambda2(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val mode = first as InboxMode
                val filters = second as List<*>
                val onClick = third as Function0<*>
                p1 as Boolean
                val composer = p2 as Composer
                val changed = p3 as Int
                // With changed = 16 the second argument is false, and changed = 0 passes true. A
                // false result from composer.s skips the whole chip.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val selected = mode is InboxMode.FilterPicker
                    val label = ag.m_2.U(composer, R.string.filter_inbox)
                    // Every element must be an InboxFilterOption. For five options with two
                    // hidden, the chip gets 3, and an empty list gives 0.
                    val visibleCount = filters.count { !(it as InboxFilterOption).isHidden }
                    val clickChanged = composer.changed(onClick)
                    var remembered = composer.rememberedValue()
                    // The callback is rebuilt only when onClick differs or the slot is still
                    // empty. Otherwise, recompositions pass the same CallbackLambda instance to
                    // the chip.
                    if (clickChanged || remembered === Composer.Empty) {
                        remembered = CallbackLambda(1, onClick)
                        composer.updateRememberedValue(remembered)
                    }
                    InboxFilterChip(
                        null, selected, FilterChipLambdas.leadingIcon, label, null, visibleCount,
                        remembered as Function0<*>, composer, 384, 17
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val viewModel = first as EditLabelViewModel
                val labelState = second as MutableState<*>
                val enabledState = third as MutableState<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Reading both state values during composition makes the row recompose when
                    // the label name or the enabled flag changes.
                    val name = (labelState.value as EditLabelState).name
                    val modifier = androidx.compose.foundation.layout.r2_2.h(SizeKt.e(Modifier, 1.0f), 0.0f, 12f, 1)
                    val enabled = enabledState.value as Boolean
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    // changedInstance compares the view model by identity, so only a different
                    // EditLabelViewModel instance yields a new callback from y0_2.
                    if (viewModelChanged || remembered === Composer.Empty) {
                        remembered = androidx.compose.animation.core.y0_2(viewModel, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    EditLabelRow(6, composer, modifier, remembered as Function1<*, *>, name, enabled)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
