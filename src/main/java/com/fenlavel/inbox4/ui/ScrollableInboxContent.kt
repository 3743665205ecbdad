package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.v2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.j3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.o_2
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.datastore.collectPrefValue
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.rememberPrefState
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox.Popovers
import com.fenlavel.inbox4.viewmodel.InboxListViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.NavigationActions
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import lazyitems.CompositionStatics

/**
 * Hosts the inbox lazy list. It reads view models from composition locals, collects their flows,
 * and rebuilds the list content only when an input changes.
 */
public fun ScrollableInboxContent(
  modifier: v2_2,
  composer: Composer,
  changed: Int,
) {
  val restartComposer = composer.startRestartGroup(1264400183)
  // The modifier's flag is always computed here (4 changed, 2 same) and then combined with the
  // caller's flags.
  val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
  if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
    val viewModel: InboxListViewModel = restartComposer.consume(CompositionStatics.LocalInboxListViewModel)
    val pagerViewModel: InboxPagerViewModel = restartComposer.consume(CompositionStatics.LocalInboxPagerViewModel)
    val inboxViewModel: InboxViewModel2 = restartComposer.consume(CompositionStatics.LocalInboxViewModel2)
    val navigationActions: NavigationActions = restartComposer.consume(CompositionStatics.LocalNavigationActions)
    val reminderViewModel: ReminderDialogViewModel =
      restartComposer.consume(CompositionStatics.LocalReminderDialogViewModel)
    val uiSettings = o_2.c(viewModel.settings, restartComposer, 0).value as InboxUISettings
    val inboxSpace = o_2.c(viewModel.currentSpace, restartComposer, 0)
    val pinnedChatsList = o_2.c(viewModel.pinnedChats, restartComposer, 0).value as kp.b_2<*>
    val pagedItems = androidx.paging.compose.c_2.a(viewModel.pagedChats, restartComposer)
    val typingUsers = o_2.c(viewModel.typingUsers, restartComposer, 0).value as kp.c_2<*, *>
    val currentDay = o_2.c(pagerViewModel.currentDay, restartComposer, 0).value as CurrentDayOfYear
    val timeZone = o_2.c(pagerViewModel.timeZone, restartComposer, 0).value as Timezone
    val inboxPagerState = pagerViewModel.imageStateHolderProvider
    // With no image state holder provider, nothing is composed. The restart group is still closed
    // and a restart with the same arguments is registered.
    if (inboxPagerState == null) {
      restartComposer.endRestartGroup()?.updateScope(j3_2(changed, 8, modifier) as (Composer, Int) -> Unit)
      return
    }
    val inboxPagerActions = pagerViewModel.dateFormatter
    val canRemind = rememberPrefState(BeeperPrefs.canRemind, restartComposer)
    val hidePinnedChats = collectPrefValue(LabsPrefs.hidePinnedChats, null, restartComposer, 0, 1) as Boolean
    val popovers: Popovers? = navigationActions.popovers
    val popoverFlow = popovers?.visiblePopovers

    // Both branches open a replace group under different keys, so the collected state's slots
    // never get mixed up when popovers appear or go away.
    val popoverState: State<*>? = if (popoverFlow == null) {
      restartComposer.startReplaceGroup(884027354)
      restartComposer.endReplaceGroup()
      null
    } else {
      restartComposer.startReplaceGroup(-387124985)
      val collected = o_2.c(popoverFlow, restartComposer, 0)
      restartComposer.endReplaceGroup()
      collected
    }
    val popoverItems = popoverState?.value as kp.b_2<*>?
    val hasPopovers = popoverItems != null && !popoverItems.isEmpty()
    var popoverCount = 0
    // The list state starts at item 0 with offset 0.
    val listState: LazyListState = androidx.compose.foundation.lazy.v0_2.a(0, 0, restartComposer, 0, 3)
    if (popoverItems != null) {
      popoverCount = popoverItems.size
    }
    val empty = Composer.Empty

    // The effect block is remembered by popover count and list state, and the effect call is keyed
    // on the popover list.
    val popoverKeysChanged = restartComposer.changed(popoverCount) or restartComposer.changed(listState)
    var popoverEffect = restartComposer.rememberedValue()
    if (popoverKeysChanged || popoverEffect === empty) {
      popoverEffect = `ScrollableInboxContentKt$ScrollableInboxContent$1$1`(popoverCount, listState, null)
      restartComposer.updateRememberedValue(popoverEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, popoverEffect as Function2<*, *, *>, popoverItems)

    val currentSpace = inboxSpace.value as InboxSpace
    // This effect is keyed on the current space, so switching spaces runs it again with the same
    // list state.
    val spaceKeysChanged = restartComposer.changed(listState)
    var spaceEffect = restartComposer.rememberedValue()
    if (spaceKeysChanged || spaceEffect === empty) {
      spaceEffect = `ScrollableInboxContentKt$ScrollableInboxContent$2$1`(listState, null)
      restartComposer.updateRememberedValue(spaceEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, spaceEffect as Function2<*, *, *>, currentSpace)

    // This effect is keyed on the view model instance and restarts if it is replaced.
    val viewModelKeysChanged = restartComposer.changedInstance(inboxViewModel) or restartComposer.changed(listState)
    var viewModelEffect = restartComposer.rememberedValue()
    if (viewModelKeysChanged || viewModelEffect === empty) {
      viewModelEffect = `ScrollableInboxContentKt$ScrollableInboxContent$3$1`(inboxViewModel, listState, null)
      restartComposer.updateRememberedValue(viewModelEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, viewModelEffect as Function2<*, *, *>, inboxViewModel)

    // A change in any of these inputs rebuilds the content lambda, and an input left out here
    // would leave the list drawing a stale value.
    val contentInputsChanged = restartComposer.changed(hasPopovers) or
      restartComposer.changedInstance(popoverItems) or
      restartComposer.changedInstance(navigationActions) or
      restartComposer.changedInstance(inboxViewModel) or
      restartComposer.changed(hidePinnedChats) or
      restartComposer.changedInstance(pinnedChatsList) or
      restartComposer.changed(uiSettings) or
      restartComposer.changedInstance(typingUsers) or
      restartComposer.changedInstance(viewModel) or
      restartComposer.changed(inboxPagerState) or
      restartComposer.changedInstance(pagedItems) or
      restartComposer.changed(currentDay) or
      restartComposer.changed(timeZone) or
      restartComposer.changed(inboxPagerActions) or
      restartComposer.changedInstance(pagerViewModel) or
      restartComposer.changed(canRemind) or
      restartComposer.changedInstance(reminderViewModel)
    var content = restartComposer.rememberedValue()
    if (contentInputsChanged || content === empty) {
      val created = InboxLazyColumnContent(
        hasPopovers, hidePinnedChats, pinnedChatsList, uiSettings, typingUsers, inboxPagerState, pagedItems,
        currentDay, timeZone, inboxPagerActions, canRemind, popoverItems, navigationActions, inboxViewModel,
        viewModel, pagerViewModel, reminderViewModel)
      restartComposer.updateRememberedValue(created)
      content = created
    }
    // The flags shift moves the modifier's bits from the first parameter slot (bits 1–3) to the
    // third slot (bits 7–9). For example, 4 becomes 256.
    androidx.compose.foundation.lazy.d_2.a(
      null, listState, modifier, false, null, null, null, false, null, content as Function1<*, *>,
      restartComposer, (dirty shl 6) and 0x380, 505)
  } else {
    restartComposer.skipToGroupEnd()
  }
  // On restart, this is called again with the same modifier and the original flags.
  restartComposer.endRestartGroup()
    ?.updateScope(androidx.compose.material.d1_2(changed, 4, modifier) as (Composer, Int) -> Unit)
}
