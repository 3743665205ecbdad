/*
 * Lazy-list item content that renders PinnedItems from the inbox view model, the current inbox
 * mode and values captured at construction. Each callback PinnedItems needs is cached in the
 * composer's remembered slots. Four are rebuilt only when their keys change, and one is created
 * once. Because slots are read in order, the sequence of changed and rememberedValue calls must be
 * the same on every composition.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.connect.ui.MutableStateAction
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.compose.DisplayOptions
import com.fenlavel.compose.pinneditems.PinnedItemsKt
import kotlin.reflect.KFunction

class InboxPinnedItemsLambda(
    val modeState: MutableState<InboxMode>,
    val viewModel: InboxViewModel,
    val leadingItems: kotlinx.collections.immutable.ImmutableList,
    val trailingItems: kotlinx.collections.immutable.ImmutableList,
    val spacing: Float,
    val theme: DisplayOptions,
    val sections: kotlinx.collections.immutable.ImmutableMap,
    val callbacks: InboxItemSelectionHandler,
    val listStyle: InboxComposables5Handler,
    val onSelect: KFunction<*>,
    val dialogState: c2.a_2,
    val context: Context,
    val view: View,
    val gridState: LazyGridState,
    val expandedState: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Reading modeState here means a mode change recomposes this item.
            val value = modeState.value
            val viewModel = viewModel

            // Rebuilt when the view model instance changes or the slot is still empty; the same
            // rule holds for the next two callbacks.
            val bz = composer.changed(viewModel)
            var it = composer.rememberedValue()
            if (bz || it === Composer.Empty) {
                it = `InboxKt$Inbox$14$2$3$6$1$5$2$1$1`(viewModel)
                composer.updateRememberedValue(it)
            }
            val kFunction = it as KFunction<*>

            val bz1 = composer.changed(viewModel)
            var it2 = composer.rememberedValue()
            if (bz1 || it2 === Composer.Empty) {
                it2 = InboxViewModelCallback(viewModel, 1)
                composer.updateRememberedValue(it2)
            }
            val function2 = it2 as Function0<*>

            val bz2 = composer.changed(viewModel)
            var it3 = composer.rememberedValue()
            if (bz2 || it3 === Composer.Empty) {
                it3 = androidx.compose.material3.i1_2(viewModel, 4)
                composer.updateRememberedValue(it3)
            }
            val kFunction2 = it3 as Function2<*, *, *>

            // Uses or rather than || so all three changedInstance checks run every time;
            // short-circuiting would skip calls and shift the slots. expandedState is not a key,
            // so the handler keeps the instance it was first built with.
            val bz3 = composer.changedInstance(dialogState) or composer.changedInstance(context) or
                composer.changedInstance(view)
            var it4 = composer.rememberedValue()
            if (bz3 || it4 === Composer.Empty) {
                it4 = PinnedItemMenuHandler(dialogState, context, view, expandedState)
                composer.updateRememberedValue(it4)
            }
            val function4 = it4 as Function3<*, *, *, *>

            // Has no key, so it is built on the first composition and never replaced, even if
            // expandedState changes.
            var it5 = composer.rememberedValue()
            if (it5 === Composer.Empty) {
                it5 = MutableStateAction(expandedState, 2)
                composer.updateRememberedValue(it5)
            }
            val function22 = it5 as Function0<*>

            // kFunction and onSelect are cast to Function1 at the call, so each must be a
            // one-argument function at runtime.
            PinnedItemsKt.PinnedItems(
                leadingItems,
                trailingItems,
                spacing,
                value,
                theme,
                sections,
                callbacks,
                function2,
                listStyle,
                kFunction as Function1<*, *>,
                onSelect as Function1<*, *>,
                kFunction2,
                function4,
                function22,
                gridState,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
