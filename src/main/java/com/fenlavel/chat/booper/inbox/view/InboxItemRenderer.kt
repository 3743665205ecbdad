/*
 * Binds one position of a paged lazy list to an InboxItem. For each index it fetches the entry
 * from pagingItems and derives the selection alpha, the current mode, the entry's details from
 * conversationsById, the day and time zone, and the section alpha. It also builds remembered
 * callbacks, then passes everything to InboxItem. Most inputs are captured at construction and
 * read through State objects during invoke, so reading their values ties this item to those
 * states. Only index feeds the change bits that gate the body.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelState
import com.fenlavel.chat.booper.inbox.viewmodel.SectionSelection
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.chat.booper.inbox.view.InboxItem
import com.fenlavel.compose.selectSectionIds
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import immutable.FrozenList
import immutable.FrozenMap
import inboxdata.InboxEntryDetails
import inboxdata.InboxListEntry
import inboxstyle.InboxItemStyle
import paging.itemAt
import kotlin.reflect.KFunction

class InboxItemRenderer(
    val pagingItems: LazyPagingItems<*>?,
    val selectedIds: FrozenList?,
    val selectedAlpha: Float,
    val inboxMode: MutableState<InboxMode>,
    val conversationsById: FrozenMap,
    val currentDate: State<CurrentDayOfYear>,
    val timeZone: State<Timezone>,
    val itemStyle: InboxItemStyle.Config,
    val filterState: SectionSelection,
    val searchState: State<ManageLabelState>,
    val itemIndex: Int,
    val avatarStyle: InboxUISettings,
    val viewModel: InboxViewModel,
    val textStyle: androidx.compose.foundation.text.l_2,
    val onClick: KFunction<*>,
    val menuState: InboxItemMenuCallback,
    val itemContent: InboxItemContentCallback,
    val colorScheme: androidx.compose.material3.e_2,
    val actions: InboxViewModelCallback,
    val listState: State<*>,
    val isSelectable: Boolean,
    val onItemSelected: Function2<*, *, *>,
    val contextMenu: androidx.compose.foundation.text.contextmenu.internal.d0_2,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(receiver: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var nLresult = changed
        // Only the index parameter is checked here; the LazyItemScope receiver is never compared.
        // A changed index sets 32, an unchanged one 16.
        if ((nLresult and 0x30) == 0) {
            nLresult = nLresult or if (composer.changed(index)) 32 else 16
        }
        if (composer.shouldExecute(parametersChanged = (nLresult and 0x91) != 144, flags = nLresult and 1)) {
            val items = pagingItems
            // With no pagingItems, or when itemAt yields null for this index, conversation is null
            // and the lookups below receive null keys.
            val conversation = if (items != null) {
                itemAt(items, index) as InboxListEntry?
            } else {
                null
            }
            val ids = selectedIds
            // An entry counts as selected only when selectedIds exists and holds its id; with
            // selectedIds null, every item gets 0.0f.
            val isInSelected = if (ids != null && ids.contains(conversation?.id)) {
                selectedAlpha
            } else {
                0.0f
            }
            val currentMode = inboxMode.value
            val inboxViewModel = conversationsById.get(conversation?.key) as InboxEntryDetails?
            val currentDayOfYear = currentDate.value
            val currentTimeZone = timeZone.value
            val style = itemStyle.filter
            val value0 = inboxMode.value
            val alpha = selectSectionIds(itemStyle, value0, filterState, searchState.value)

            // Callbacks are remembered and only rebuilt when their captured value changes.
            val itemsChanged = composer.changedInstance(items)
            // changedInstance compares by reference, so only a different LazyPagingItems object,
            // not new content inside the same one, rebuilds this callback.
            var isUnread = composer.rememberedValue()
            if (itemsChanged || isUnread == Composer.Empty) {
                isUnread = androidx.compose.animation.core.t1_2(items, 3)
                composer.updateRememberedValue(isUnread)
            }
            val model = viewModel
            val modelChanged = composer.changed(model)
            // Three callbacks depend on viewModel. Each is checked with its own changed call,
            // because every check consumes the next slot in the composer and the remembered values
            // are read in the same order.
            var onSelected = composer.rememberedValue()
            if (modelChanged || onSelected == Composer.Empty) {
                onSelected = androidx.compose.foundation.text.contextmenu.internal.c_2(model, 3)
                composer.updateRememberedValue(onSelected)
            }
            val modelChangedForMenu = composer.changed(model)
            var openMenu = composer.rememberedValue()
            if (modelChangedForMenu || openMenu == Composer.Empty) {
                openMenu = androidx.compose.foundation.lazy.layout.u1_2(model, 5)
                composer.updateRememberedValue(openMenu)
            }
            // onClick is cast and passed straight through, with no remembering.
            val onClickAction = onClick as Function1<*, *>
            val modelChangedForAction = composer.changed(model)
            var onItemAction = composer.rememberedValue()
            if (modelChangedForAction || onItemAction == Composer.Empty) {
                onItemAction = InboxViewModelCallback(model, 1)
                composer.updateRememberedValue(onItemAction)
            }
            val selectionCallback = onItemSelected
            val selectionChanged = composer.changed(selectionCallback)
            var onSelectionAction = composer.rememberedValue()
            // A wrapper is rebuilt only when onItemSelected changes, and it is handed to InboxItem
            // as a no-argument function.
            if (selectionChanged || onSelectionAction == Composer.Empty) {
                onSelectionAction = androidx.activity.g_2(selectionCallback, 8)
                composer.updateRememberedValue(onSelectionAction)
            }

            // Only the index bits of the dirty value (mask 0x70) are forwarded; no change state
            // for any other argument is passed on.
            InboxItem(
                conversation,
                index,
                itemIndex,
                isUnread as Function1<*, *>,
                isInSelected,
                currentMode,
                avatarStyle,
                inboxViewModel,
                onSelected as Function1<*, *>,
                openMenu as Function1<*, *>,
                textStyle,
                currentDayOfYear,
                currentTimeZone,
                onClickAction,
                menuState,
                itemContent,
                colorScheme,
                actions,
                model,
                style,
                listState,
                isSelectable,
                alpha,
                onItemAction as Function1<*, *>,
                onSelectionAction as Function0<*>,
                contextMenu,
                composer,
                nLresult and 0x70,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
