package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.MediaCard
import com.fenlavel.chat.booper.inbox.view.MediaState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.theme.Dimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.chat.search.SearchHeader
import app.chat.search.SearchPlaceholderState

// InboxListItems' inbox category rows (InboxCategorySection and the lazy list adders that repeat
// it), moved unchanged and kept out of the build (excluded.txt): nothing the build or the start
// calls them (ListItemTextLambda.java, out, names them on an InboxListItems class no file holds),
// and they name what no file of the tree holds (InboxListItem, InboxCategorySlots,
// CategoryHeaderSlot, CategoryBodySlot, inboxSummaryTextStyle, InboxFilter.Grouped).

/**
 * Section row for an inbox category, optionally followed by a divider.
 */
@Composable
fun InboxCategorySection(
    inboxCategory: InboxFilter,
    isCompact: Boolean,
    hideDivider: Boolean,
    topPadding: Dp = BeeperDimens.itemTopPadding,
    startPadding: Dp = (-4).dp,
    endPadding: Dp = (-8).dp,
    paddingValues: PaddingValues = PaddingValues(top = 4.dp),
    contentPadding: PaddingValues = PaddingValues(top = 4.dp),
    placeholderStyle: TextStyle = inboxSummaryTextStyle(),
    texts: ImmutableList<String> = persistentListOf("Some summary text found here", "Some summary text found here"),
) {
    // The row has no action; remember keeps one no-op click lambda, so it stays equal across
    // recompositions.
    InboxListItem(
        leadingContent = null,
        badgeContent = InboxCategorySlots.badge,
        trailingContent = InboxCategorySlots.trailing,
        headlineContent = { CategoryHeaderSlot(inboxCategory, isCompact, startPadding) },
        supportingContent = {
            CategoryBodySlot(
                paddingValues = paddingValues,
                texts = texts,
                contentPadding = contentPadding,
                placeholderStyle = placeholderStyle,
                endPadding = endPadding,
            )
        },
        onClick = remember { {} },
        onLongClick = null,
        topPadding = topPadding,
    )

    // Callers pass hideDivider for the last row so no divider trails the block.
    if (!hideDivider) {
        HorizontalDivider(
            modifier = Modifier.padding(start = BeeperDimens.dividerStartPadding),
            thickness = 0.33.dp,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

fun LazyListScope.addCategoryItems(
    count: Int,
    inboxCategory: InboxFilter,
    settings: InboxUISettings,
) {
    // With count 0 no item is emitted, so the -1 is never compared.
    val lastIndex = count - 1
    items(
        count = count,
        key = { index -> "$inboxCategory-$index" },
    ) { index ->
        InboxCategorySection(
            inboxCategory = inboxCategory,
            isCompact = settings.proMode,
            hideDivider = index == lastIndex,
        )
    }
}

fun LazyListScope.addCategoryGridItems(
    count: Int,
    header: InboxFilter.Grouped?,
    settings: InboxUISettings,
) {
    val lastIndex = count - 1
    items(
        count = count,
        key = { index -> "$header-$index" },
    ) { index ->
        header?.let {
            InboxCategorySection(
                inboxCategory = it,
                isCompact = settings.proMode,
                hideDivider = index == lastIndex,
            )
        }
    }
}

