/*
 * Lays out the space bar as a pill-shaped row. It shows as many of the first spaces as fit the
 * constrained width, followed by one trailing button. Selection comes from the toolbar state and
 * is matched by spaceId. Tapping a space button calls selectSpace on onSelectSpace, and tapping
 * the trailing button calls openSpacePicker. When the selected space is not among the visible
 * buttons, the trailing button takes the highlight and shows that space. The trailing button also
 * carries an unread dot when a space that is not shown has one.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.DynamicToolbarButton
import com.fenlavel.inbox4.ui.components.InboxSpaceIndicatorIcon
import com.fenlavel.inbox4.ui.components.indicatorIcon
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.floor
import spacebar.SpaceBarItem
import spacebar.SpaceBarState

@Composable
internal fun BoxWithConstraintsScope.SpaceIndicatorsContent(
    backgroundColor: Color,
    spacesState: MutableState<SpaceBarState>,
    toolbarState: MutableState<InboxToolbarViewModel.UiState>,
    selectedColor: Color,
    onSelectSpace: InboxViewModel2,
) {
    val localDensity = LocalDensity.current

    // The usable width is the BoxWithConstraints maxWidth minus the bar's horizontal padding on
    // both sides.
    val availableWidthPx = with(localDensity) {
        maxWidth.roundToPx() - (2 * SpaceBarHorizontalPadding).roundToPx()
    }
    val buttonSizePx = with(localDensity) { SpaceButtonSize.roundToPx() }
    val buttonSpacingPx = with(localDensity) { SpaceButtonSpacing.roundToPx() }

    // Number of buttons that fit the width, keeping one slot for the trailing button
    val visibleCount = (floor(
        (availableWidthPx + buttonSpacingPx).toFloat() / (buttonSizePx + buttonSpacingPx)
    ).toInt() - 1).coerceIn(2, 10)

    val spaces = spacesState.value
    val spaceItems: ImmutableList<SpaceBarItem> = if (visibleCount <= 0) {
        persistentListOf()
    } else {
        // take returns every space when there are fewer than visibleCount, and spaces beyond the
        // count can only be reached through the trailing button.
        spaces.items.take(visibleCount).map { SpaceBarItem.Space(it.space) }.toImmutableList()
    }

    val selectedSpaceId = toolbarState.value.selectedSpace.spaceId
    // This is null when the selected space lies past the visible count, which switches the
    // highlight to the trailing button.
    val selectedItemId = spaceItems.firstOrNull { item ->
        (item as? SpaceBarItem.Space)?.space?.spaceId == selectedSpaceId
    }?.id
    // The selected space is not among the visible buttons
    val noVisibleSpaceSelected = selectedItemId == null

    // The drop shadow is applied before the background, so the shadow is drawn beneath the fully
    // rounded pill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .widthIn(min = 100.dp)
            .dropShadow(
                RoundedCornerShape(100),
                Shadow(radius = 8.dp, color = Color(0x33000000))
            )
            .background(backgroundColor, RoundedCornerShape(100))
            .padding(horizontal = SpaceBarHorizontalPadding),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (item in spaceItems) {
            // The selected tint is composited over the bar color to give an opaque blend.
            // Unselected buttons use the plain bar color.
            val itemColor = if (selectedItemId == item.id) {
                selectedColor.compositeOver(backgroundColor)
            } else {
                backgroundColor
            }
            val isSelected = selectedItemId == item.id
            // The click lambda is keyed on both the view model and the item, so each button's
            // lambda is rebuilt only when one of them changes.
            val onClick = remember(onSelectSpace, item) {
                { onSelectSpace.selectSpace(item) }
            }
            // Long press does nothing on space buttons.
            val onLongClick = remember { {} }
            DynamicToolbarButton(null, isSelected, onClick, onLongClick) {
                SpaceButtonIcon(
                    (item as? SpaceBarItem.Space)?.space,
                    itemColor,
                    Modifier.align(Alignment.Center)
                )
            }
        }

        // A space outside the visible buttons has an unread dot
        val hasHiddenUnread = spacesState.value.items.any { entry ->
            entry.space.indicatorIcon() == InboxSpaceIndicatorIcon.UnreadDot &&
                spaceItems.none { item ->
                    (item as? SpaceBarItem.Space)?.space?.spaceId == entry.space.spaceId
                }
        }

        // The trailing button gets the same composited highlight when no visible button holds the
        // selection.
        val color = if (noVisibleSpaceSelected) {
            selectedColor.compositeOver(backgroundColor)
        } else {
            backgroundColor
        }
        val onClick = remember(onSelectSpace) {
            { onSelectSpace.openSpacePicker() }
        }
        val onLongClick = remember { {} }
        // The trailing button counts as selected when no visible space is. It also tells its
        // content to show the selected space's icon and the hidden-unread dot.
        DynamicToolbarButton(null, noVisibleSpaceSelected, onClick, onLongClick) {
            ToolbarSpaceButtonContent(color, hasHiddenUnread, toolbarState, noVisibleSpaceSelected)
        }
    }
}
