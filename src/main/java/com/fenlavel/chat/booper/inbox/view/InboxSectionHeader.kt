/*
 * Builds the inbox's list headers and the "show more/less" row, and trims a section's items before
 * they reach a lazy list. takeVisibleItems passes the section size to calculateStickyHeaderIndex,
 * which emits the header into the LazyListScope and returns how many items may follow. The caller
 * then keeps that many items from the front. A big header with both a collapse count and a
 * collapsed expand state caps the section, while includeSticky drops its items entirely.
 * TrackFinishedQuery separately records the query and its result count into a placeholder state
 * after composition.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.theme.BeeperDimens
import app.chat.search.SearchHeader
import app.chat.search.SearchPlaceholderState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import textstyle.sectionTitleStyle

@Composable
internal fun InboxSectionHeader(title: String) {
    Row(
        modifier = Modifier.padding(horizontal = BeeperDimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // paddingFromBaseline sets 11.5dp from the text's last baseline to the bottom edge, and
        // the plain top padding adds a matching 11.5dp above the text.
        Text(
            text = title,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
                .paddingFromBaseline(bottom = 11.5.dp)
                .padding(top = 11.5.dp),
        )
    }
}

/**
 * By default actionText is "less" when forceExpand is set, "more" when hiddenCount is zero or
 * negative, and otherwise the plural for the count; for example, hiddenCount 3 gives the plural
 * form for 3. expanded defaults to hiddenCount > 0, so with defaults the action is hidden when
 * nothing is hidden.
 */
@JvmName("ShowMoreOrLess")
@Composable
internal fun ShowMoreOrLess(
    text: String,
    hiddenCount: Int = 0,
    expanded: Boolean = hiddenCount > 0,
    forceExpand: Boolean = false,
    onToggle: () -> Unit = {},
    startPadding: Dp = BeeperDimens.horizontalPadding,
    actionText: String = if (forceExpand) {
        stringResource(id = R.string.action_less)
    } else if (hiddenCount <= 0) {
        stringResource(id = R.string.action_more)
    } else {
        pluralStringResource(id = R.plurals.action_n_more, count = hiddenCount, hiddenCount)
    },
) {
    Row(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(horizontal = startPadding)
        .height(40.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            style = sectionTitleStyle(MaterialTheme.typography.titleSmall),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        // Only the action text is tappable. When expanded is false, the row shows just the title
        // and onToggle can never fire.
        if (expanded) {
            Text(
                text = actionText,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onToggle)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }
    }
}

@Composable
internal fun MutableState<SearchPlaceholderState?>.TrackFinishedQuery(
    searchQuery: String,
    itemCount: Int,
) {
    // The effect is keyed on both values, so it reruns and overwrites the state whenever the query
    // or the count changes. The write happens after composition rather than during it.
    LaunchedEffect(searchQuery, itemCount) {
        this@TrackFinishedQuery.value = SearchPlaceholderState(searchQuery, itemCount)
    }
}

@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.addSectionHeader(header: SearchHeader.SmallHeader) {
    // A sticky header stays pinned at the top while its section's items scroll beneath it.
    if (header.sticky) {
        stickyHeader {
            InboxSectionHeader(header.title)
        }
    } else {
        item {
            InboxSectionHeader(header.title)
        }
    }
}

// Adds the header item and returns how many of the section's items stay visible.
internal fun LazyListScope.calculateStickyHeaderIndex(
    header: SearchHeader?,
    startIndex: Int,
    includeSticky: Boolean,
    stickyHeaderIndex: Int,
    mode: InboxMode,
): Int {
    var currentIndex = startIndex

    // With includeSticky set, the count starts at 0, so the function returns 0 for every header
    // type and the caller shows no items.
    if (includeSticky) currentIndex = 0

    // takeIf yields null when includeSticky is false, so startIndex is used instead.
    val headerIndex = stickyHeaderIndex.takeIf { includeSticky } ?: startIndex

    when (header) {
        is SearchHeader.SmallHeader -> addSectionHeader(header)
        is SearchHeader.BigHeader -> {
            item {
                sectionHeaderItem(headerIndex, header, includeSticky, mode, startIndex)()
            }

            // Collapsing needs both an expand state and a collapse count. If either is null, the
            // pair is (false, 0) and nothing is capped. An expand state of false means the section
            // is collapsed.
            val (shouldCollapse, maxItems) = header.expandState?.let { expandState ->
                header.collapseCount?.let {
                    !expandState.value to it
                }
            } ?: (false to 0)

            if (includeSticky) return 0

            // Example: with 12 items, collapseCount 5 and a collapsed state, 12 > 5 returns 5.
            // With only 4 items the cap isn't reached, so 4 falls through and is returned.
            if (shouldCollapse && currentIndex > maxItems) return maxItems
        }

        null -> {
            // no-op
        }
    }

    return currentIndex
}

internal fun <T> LazyListScope.takeVisibleItems(
    bigHeader: SearchHeader?,
    items: ImmutableList<T>,
    includeStickyHeaders: Boolean,
    stickyHeaderIndex: Int,
    mode: InboxMode,
): ImmutableList<T> {
    val visibleItems = calculateStickyHeaderIndex(
        bigHeader,
        items.size,
        includeStickyHeaders,
        stickyHeaderIndex,
        mode,
    )

    // Example: 5 visible of 12 copies the first 5 into a new immutable list. When the count is not
    // smaller than the size, the original list is returned as is.
    return if (items.size > visibleItems) items.take(visibleItems).toImmutableList() else items
}
