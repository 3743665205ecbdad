/*
 * Builds the per-index item content of a lazy inbox list. Each call reads one preview, takes the
 * current values of the passed states and forwards them with the callbacks to
 * ConversationInboxItem. Because the State values are read inside the lambda, each item recomposes
 * when those states change.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.chat.booper.inbox.viewmodel.FeatureAccessInfo
import com.fenlavel.chat.booper.inbox.viewmodel.InboxListConfig
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.inboxItemActions
import com.fenlavel.compose.listitems.ConversationInboxItem
import com.fenlavel.datetime.CurrentDateTime
import com.fenlavel.datetime.TimeFormatSettings
import app.inbox.InboxPreview
import inbox.SelectionInfo
import kotlin.reflect.KFunction1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import search.SearchSection

/**
 * index must lie within previews, since previews[index] throws otherwise; the positional lookup
 * handed to ConversationInboxItem has the same rule. The highlight offset applies only when
 * highlightedIds is non-null and contains the preview's stableId. For example, ids [4, 9] with
 * offset 12f give 12f to the preview with stableId 9 and 0f to one with stableId 5. Actions are
 * recomputed from section, mode, config and feature access on every run. The keyed remembered
 * adapters are rebuilt only when viewModel or onOpenConversation change, and the two unkeyed
 * remembered values persist for the item's lifetime.
 */
fun inboxListItemContent(
  previews: ImmutableList<InboxPreview>,
  highlightedIds: ImmutableList<Int>?,
  highlightOffset: Float,
  inboxMode: MutableState<InboxMode>,
  selections: ImmutableMap<String, SelectionInfo>,
  currentDateTime: State<CurrentDateTime>,
  timeFormat: State<TimeFormatSettings>,
  section: SearchSection.Category,
  listConfig: InboxListConfig,
  featureAccess: State<FeatureAccessInfo>,
  settings: InboxUISettings,
  textState: androidx.compose.foundation.text.l_2,
  onItemAction: KFunction1<InboxPreview, Unit>,
  openCallback: OpenPreviewCallback,
  selectCallback: SelectPreviewCallback,
  sheetState: androidx.compose.material3.e_2,
  menuCallback: PreviewMenuCallback,
  viewModel: InboxViewModel,
  inputState: State<*>,
  selectionEnabled: Boolean,
  onOpenConversation: (LayoutCoordinates, InboxPreview) -> Unit,
  contextMenuState: androidx.compose.foundation.text.contextmenu.internal.d0_2,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val preview = previews[index]
  val size = previews.size
  val offset =
    if (highlightedIds != null && highlightedIds.contains(preview.stableId)) highlightOffset else 0f
  val mode = inboxMode.value
  val selection = selections[preview.roomId]
  val dateTime = currentDateTime.value
  val format = timeFormat.value
  val category = section.inboxCategory
  val actions = inboxItemActions(section, inboxMode.value, listConfig, featureAccess.value)
  ConversationInboxItem(
    preview,
    index,
    size,
    { position: Int -> previews[position] },
    offset,
    mode,
    settings,
    selection,
    remember { androidx.compose.animation.core.k2_2(9) },
    remember { androidx.compose.animation.core.t2_2(14) },
    textState,
    dateTime,
    format,
    onItemAction,
    openCallback,
    selectCallback,
    sheetState,
    menuCallback,
    viewModel,
    category,
    inputState,
    selectionEnabled,
    actions,
    remember(viewModel) { androidx.compose.foundation.layout.r0_2(viewModel, 4) },
    remember(onOpenConversation) { CallbackAdapter(0, onOpenConversation) },
    contextMenuState,
  )
}
