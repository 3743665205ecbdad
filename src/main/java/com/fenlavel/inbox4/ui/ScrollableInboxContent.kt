/*
 * Composes the scrollable inbox list. It reads the five view models, turns their flows and paging
 * data into current values, and builds an InboxLazyColumnContent block that goes to the lazy list
 * together with a list state. Three remembered effect blocks act on that list state:
 * scrollToTopIfPopover, scrollToTop and collectScrollToTop. Each is keyed so that it restarts when
 * its key changes. Remembered values are read back in a fixed order, so the remember and changed
 * calls must run in the same sequence on every composition. The function restarts itself through
 * ScrollableInboxContentRestart with the same modifier.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.v2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.o_2
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.RemindLaterPreference
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox.Popovers
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import com.fenlavel.inbox4.viewmodel.PopoverHost
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import androidx.compose.runtime.lowered.Q
import androidx.compose.runtime.lowered.s
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.lowered.runComposable
import locals.LocalChatListViewModel
import locals.LocalInboxPagerViewModel
import locals.LocalInboxToolbarViewModel
import locals.LocalPopoversViewModel
import locals.LocalReminderDialogViewModel

public fun ScrollableInboxContent(
  modifier: v2_2,
  composer: Composer,
  changed: Int,
) {
  val restartComposer = composer.startRestartGroup(1264400183)
  // 4 if the modifier changed since the last call and 2 if not, merged with the caller's bits.
  val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
  if (restartComposer.s(dirty and 1, (dirty and 3) != 2)) {
    val viewModel: ChatListViewModel = restartComposer.Q(LocalChatListViewModel)
    val pagerViewModel: InboxPagerViewModel = restartComposer.Q(LocalInboxPagerViewModel)
    val inboxViewModel: InboxViewModel2 = restartComposer.Q(LocalInboxToolbarViewModel) as InboxViewModel2
    val navigationActions: PopoverHost = restartComposer.Q(LocalPopoversViewModel) as PopoverHost
    val reminderViewModel: ReminderDialogViewModel =
      restartComposer.Q(LocalReminderDialogViewModel)
    val uiSettings = o_2.c(viewModel.inboxUISettings, restartComposer, 0).value as InboxUISettings
    val inboxSpace = o_2.c(viewModel.selectedSpace, restartComposer, 0)
    val pinnedChatsList = o_2.c(viewModel.pinnedChats, restartComposer, 0).value as kotlinx.collections.immutable.ImmutableList<*>
    val pagedItems = runComposable(restartComposer, 0) { viewModel.pagingData.collectAsLazyPagingItems() }
    val typingUsers = o_2.c(viewModel.typingUsers, restartComposer, 0).value as kotlinx.collections.immutable.ImmutableMap<*, *>
    val currentDay = o_2.c(pagerViewModel.dateTimes, restartComposer, 0).value as CurrentDayOfYear
    val timeZone = o_2.c(pagerViewModel.scrollState, restartComposer, 0).value as Timezone
    val inboxPagerState = pagerViewModel.imageStates
    // When there are no image states, the list is not composed on this pass. The restart group is
    // still ended and the restart lambda registered, so the groups stay balanced and a later
    // recomposition can come back in.
    if (inboxPagerState == null) {
      restartComposer.endRestartGroup()?.updateScope(ScrollableInboxContentRestart(modifier, changed))
      return
    }
    // The chat rows' timestamp label (cb_2.h through the activity-compose holder's kind 9).
    val inboxPagerActions = runComposable(restartComposer, 0) {
      // Keyed on the locale and the context, so the value is rebuilt only when the first
      // configured locale or the context changes.
      val context = androidx.compose.ui.platform.LocalContext.current
      val locale = androidx.compose.ui.platform.LocalConfiguration.current.locales[0]
      androidx.compose.runtime.remember(locale, context) { androidx.activity.compose.i_2(locale, 9, context) }
    }
    // rememberUpdatedState keeps a single State whose value follows the preference. The
    // changed(canRemind) check below therefore does not rebuild the content on each preference
    // update.
    val canRemind = runComposable(restartComposer, 0) { androidx.compose.runtime.rememberUpdatedState(readValue(RemindLaterPreference)) }
    // Pinned chats sit in the bottom pins bar instead of the list while that Labs switch is on.
    val hidePinnedChats = runComposable(restartComposer, 0) { readValue(LabsPrefs.bottomPins) }
    val popovers: Popovers? = navigationActions.popovers
    val popoverFlow = popovers?.popoverKinds

    // Both branches open a replace group with its own key, so the slots stay aligned when the
    // popover flow appears or disappears.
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
    // A missing flow and an empty list both give hasPopovers false and popoverCount 0. Three
    // popovers give a count of 3.
    val popoverItems = popoverState?.value as kotlinx.collections.immutable.ImmutableList<*>?
    val hasPopovers = popoverItems != null && !popoverItems.isEmpty()
    var popoverCount = 0
    val listState: LazyListState = androidx.compose.foundation.lazy.v0_2.a(0, 0, restartComposer, 0, 3)
    if (popoverItems != null) {
      popoverCount = popoverItems.size
    }
    val empty = Composer.Empty

    // The block captures popoverCount, so it is rebuilt when the count or the list state changes.
    // The effect itself is keyed on popoverItems.
    val popoverKeysChanged = restartComposer.changed(popoverCount) or restartComposer.changed(listState)
    var popoverEffect = restartComposer.rememberedValue()
    if (popoverKeysChanged || popoverEffect === empty) {
      popoverEffect = launchedBlock { listState.scrollToTopIfPopover(popoverCount) }
      restartComposer.updateRememberedValue(popoverEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, popoverEffect as Function2<*, *, *>, popoverItems)

    val currentSpace = inboxSpace.value as InboxSpace
    // Only a new listState rebuilds this block. The effect is keyed on currentSpace, so it runs
    // again whenever the selected space changes.
    val spaceKeysChanged = restartComposer.changed(listState)
    var spaceEffect = restartComposer.rememberedValue()
    if (spaceKeysChanged || spaceEffect === empty) {
      spaceEffect = launchedBlock { listState.scrollToTop() }
      restartComposer.updateRememberedValue(spaceEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, spaceEffect as Function2<*, *, *>, currentSpace)

    // Rebuilt when inboxViewModel or listState changes. The effect is keyed on inboxViewModel.
    val viewModelKeysChanged = restartComposer.changedInstance(inboxViewModel) or restartComposer.changed(listState)
    var viewModelEffect = restartComposer.rememberedValue()
    if (viewModelKeysChanged || viewModelEffect === empty) {
      viewModelEffect = launchedBlock { collectScrollToTop(inboxViewModel, listState) }
      restartComposer.updateRememberedValue(viewModelEffect)
    }
    androidx.compose.runtime.p0_2.d(restartComposer, viewModelEffect as Function2<*, *, *>, inboxViewModel)

    // There are seventeen inputs. Using `or` rather than `||` makes every changed call run,
    // because each reads and updates its own slot and skipping one would shift every slot after
    // it.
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
      // Arguments are matched by position: inboxPagerState becomes onChatClick, inboxPagerActions
      // becomes dateFormatter, navigationActions becomes chatActions, inboxViewModel becomes
      // listActions, viewModel becomes inboxActions, pagerViewModel becomes inboxState and
      // reminderViewModel becomes sharedActions.
      val created = InboxLazyColumnContent(
        hasPopovers, hidePinnedChats, pinnedChatsList, uiSettings, typingUsers, inboxPagerState, pagedItems,
        currentDay, timeZone, inboxPagerActions, canRemind, popoverItems, navigationActions, inboxViewModel,
        viewModel, pagerViewModel, reminderViewModel)
      restartComposer.updateRememberedValue(created)
      content = created
    }
    // The modifier's change bits move from the first-parameter mask (0xe) to the mask 0x380,
    // matching the modifier's place as the third argument.
    androidx.compose.foundation.lazy.d_2.a(
      null, listState, modifier, false, null, null, null, false, null, content as Function1<*, *>,
      restartComposer, (dirty shl 6) and 0x380, 505)
  } else {
    restartComposer.skipToGroupEnd()
  }
  // Registered on both paths, so a state read in the body can restart the function with the
  // original modifier and changed bits.
  restartComposer.endRestartGroup()
    ?.updateScope(ScrollableInboxContentRestart(modifier, changed))
}

// A LaunchedEffect block as the lowered effect call takes it (a Function2 of scope and
// continuation).
@Suppress("UNCHECKED_CAST")
private fun launchedBlock(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Function2<*, *, *> =
  block as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>

/** Restart of [ScrollableInboxContent] with the same modifier. */
private class ScrollableInboxContentRestart(private val modifier: v2_2, private val changed: Int) : (Composer, Int) -> Unit {
  // The force argument is not used. The original changed bits, with 1 added by `or`, pass through
  // ag.m_2.Z before the call.
  override fun invoke(composer: Composer, force: Int) {
    ScrollableInboxContent(modifier, composer, ag.m_2.Z(changed or 1))
  }
}
