/*
 * Defines the inbox's secondary-filter list and draws it as chips inside a scrolling popover card.
 * SecondaryFilterRow reads the selected filter from the toolbar view model supplied through
 * LocalInboxToolbarViewModel. It draws one FilterChip for each SecondaryFilterEntry, in list
 * order, inside MountedBubbleState, which delegates to InboxPopoverCard. A chip click only reports
 * the filter to the caller. The highlight follows the view model's secondaryFilter state, so the
 * selection moves only after that state changes. FilterChip animates its background and a dot
 * indicator from the selected flag alone.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.viewmodel.InboxSecondaryFilter
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import locals.LocalInboxToolbarViewModel

/**
 * List order is display order: nine entries give nine chips. The SecondaryFilterItems marker
 * between Archive and Groups is skipped when drawing.
 */
val secondaryFilters: ImmutableList<SecondaryFilterItem> =
  persistentListOf(
    SecondaryFilterEntry(InboxSecondaryFilter.LowPriority, R.string.filter_low_priority),
    SecondaryFilterEntry(InboxSecondaryFilter.Requests, R.string.filter_requests),
    SecondaryFilterEntry(InboxSecondaryFilter.Archive, R.string.filter_archive),
    SecondaryFilterItems,
    SecondaryFilterEntry(InboxSecondaryFilter.Groups, R.string.inbox_filter_groups),
    SecondaryFilterEntry(InboxSecondaryFilter.DMs, R.string.inbox_filter_dms),
    SecondaryFilterEntry(InboxSecondaryFilter.Unanswered, R.string.inbox_filter_unanswered),
    SecondaryFilterEntry(InboxSecondaryFilter.Drafts, R.string.inbox_filter_drafts),
    SecondaryFilterEntry(InboxSecondaryFilter.Unread, R.string.inbox_filter_unread),
    SecondaryFilterEntry(InboxSecondaryFilter.All, R.string.inbox_filter_all),
  )

/**
 * A single secondary-filter chip. While [selected], the chip background animates in and an
 * indicator is shown in front of the label.
 */
@Composable
fun FilterChip(
  modifier: Modifier,
  onClick: () -> Unit,
  label: String,
  selected: Boolean,
) {
  // When selected flips, the background fades between surfaceVariant and transparent instead of
  // switching at once.
  val bg by animateColorAsState(
    targetValue = if (selected) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent,
  )
  val shape = RoundedCornerShape(12.dp)
  // Clipping comes before background and clickable, so both the fill and the press feedback keep
  // the 12dp rounded shape. Padding comes last, so it lies inside the clickable and coloured area.
  val chipModifier = modifier
    .fillMaxWidth()
    .clip(shape)
    .background(bg, shape)
    .clickable(onClick = onClick)
    .padding(horizontal = Spacings.ChipHorizontalPadding, vertical = Spacings.ChipVerticalPadding)

  Row(
    modifier = chipModifier,
    horizontalArrangement = Arrangement.spacedBy(Spacings.Spacing),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The fixed 22dp slot keeps the label in the same place whether or not the indicator is
    // visible.
    Box(modifier = Modifier.size(22.dp)) {
      // Qualified so the RowScope overload is not picked up from the enclosing Row.
      androidx.compose.animation.AnimatedVisibility(visible = selected) {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary, CircleShape),
        )
      }
    }
    // The label colour does not change with selection; only the background and indicator show it.
    Text(
      text = label,
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.titleMedium,
    )
  }
}

@Composable
fun SecondaryFilterRow(
  modifier: Modifier,
  onSecondaryFilterChange: (InboxSecondaryFilter) -> Unit = {},
) {
  // The view model comes from a composition local, so an ancestor must provide it.
  val viewModel: InboxToolbarViewModel = LocalInboxToolbarViewModel.current
  // Collecting the state recomposes the row each time secondaryFilter emits, which moves the
  // highlight to the matching chip.
  val selectedFilter by viewModel.secondaryFilter.collectAsState()
  // Passing false for fillWidth keeps the caller's modifier unchanged, and FilterBarPadding is
  // used on both axes.
  MountedBubbleState(
    modifier,
    false,
    onSecondaryFilterChange,
    Spacings.FilterBarPadding,
    Spacings.FilterBarPadding,
  ) {
    // Only SecondaryFilterEntry items draw chips; the marker object produces nothing.
    secondaryFilters.forEach { item ->
      if (item is SecondaryFilterEntry) {
        // Clicks go to the caller (the toolbar view model's FilterSelected), and selection is
        // read back from its secondaryFilter. The chip only shows as selected once the view
        // model has updated.
        FilterChip(
          modifier = Modifier,
          onClick = { onSecondaryFilterChange(item.type) },
          label = stringResource(item.name),
          selected = selectedFilter == item.type,
        )
      }
    }
  }
}

/** The place in the chip list between the view filters and the chat-kind filters; it draws no chip. */
data object SecondaryFilterItems : SecondaryFilterItem

/** The filter bar's spacings. */
private object Spacings {
  /**
   * All four spacings come from the shared theme; the last three share paddingSmall.
   */
  val ChipHorizontalPadding = com.fenlavel.theme.Spacing.contentHorizontal
  val ChipVerticalPadding = com.fenlavel.theme.Spacing.paddingSmall
  val Spacing = com.fenlavel.theme.Spacing.paddingSmall
  val FilterBarPadding = com.fenlavel.theme.Spacing.paddingSmall
}

/** The filter popover's card. */
@Suppress("UNUSED_PARAMETER")
@Composable
private fun MountedBubbleState(
  modifier: Modifier,
  fillWidth: Boolean,
  onSelected: (InboxSecondaryFilter) -> Unit,
  horizontalPadding: androidx.compose.ui.unit.Dp,
  verticalPadding: androidx.compose.ui.unit.Dp,
  content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
  // With fillWidth true, fillMaxWidth is added after the caller's modifier.
  InboxPopoverCard(if (fillWidth) modifier.fillMaxWidth() else modifier, horizontalPadding, verticalPadding, content)
}

/**
 * The inbox popovers' card: a scrolling column on the menu surface, padded by [horizontalPadding]
 * and [verticalPadding].
 */
@Composable
internal fun InboxPopoverCard(
  modifier: Modifier,
  horizontalPadding: androidx.compose.ui.unit.Dp,
  verticalPadding: androidx.compose.ui.unit.Dp,
  content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
  // The Surface supplies the 16dp rounded shape, the highest container colour and an 8dp shadow.
  androidx.compose.material3.Surface(
    modifier = modifier,
    shape = RoundedCornerShape(16.dp),
    color = MaterialTheme.colorScheme.surfaceContainerHighest,
    shadowElevation = 8.dp,
  ) {
    // The scroll is applied before the padding, so the padding scrolls with the content. The
    // remembered scroll state keeps the offset across recompositions.
    androidx.compose.foundation.layout.Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(horizontal = horizontalPadding, vertical = verticalPadding),
      content = content,
    )
  }
}
