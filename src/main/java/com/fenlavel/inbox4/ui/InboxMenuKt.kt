/*
 * Builds the inbox's spaces popup menu in Compose. menuButton gets the view model from a
 * composition local and collects its spaces state. It passes the state's main entries, then three
 * fixed actions, into a card wrapper. Each entry becomes a clickable row that sends a
 * SpacesPopupItemTap event back to the view model. menuIcon and menuLabel map each entry to its
 * icon and text: actions use rounded Material icons and string resources, and spaces use the space
 * indicator and the space title. The private spacing values size both the card and the rows.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircleOutline
import androidx.compose.material.icons.rounded.MoreHoriz
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import com.fenlavel.android.R
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.InboxSpaceIndicator
import com.fenlavel.inbox4.ui.components.inboxSpaceTitle
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent
import com.fenlavel.inbox4.viewmodel.InboxViewModel2
import locals.LocalInboxViewModel

@Composable
fun menuButton(modifier: Modifier, onExpandedChange: (Boolean) -> Unit = {}) {
    val viewModel = LocalInboxViewModel.current
    // Collected as state, so a change to the spaces recomposes the menu with the new list.
    val menuState by viewModel.spacesState().collectAsState()

    // The menu is always shown expanded here
    BeeperDropdownMenu(modifier, true, onExpandedChange, MenuPadding, MenuPadding) {
        // The three actions always come after the state's main entries in the order More,
        // AddAccounts, Settings, so even an empty main list still gives three rows.
        for (menuOption in menuState.main + listOf(InboxMenuEvent.InboxMenuAction.More, InboxMenuEvent.InboxMenuAction.AddAccounts, InboxMenuEvent.InboxMenuAction.Settings)) {
            menuItem(menuOption, viewModel)
        }
    }
}

@Composable
internal fun menuItem(
    menuEntry: InboxMenuEvent,
    viewModel: InboxViewModel2,
) {
    // The row does not act on the tap itself; it wraps the entry in SpacesPopupItemTap and leaves
    // the handling to the view model's onEvent.
    menuRow(menuEntry = menuEntry, onClick = { viewModel.onEvent(InboxEvent.SpacesPopupItemTap(menuEntry)) })
}

@Composable
fun menuRow(
    menuEntry: InboxMenuEvent,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch target includes the padding: 20dp on each side
    // (16 + 4) and 12dp above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = HorizontalPadding + MenuItemExtraPadding,
                vertical = MenuItemVerticalPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row lays out as icon, then a 16dp gap, then a label kept to one line and cut with an
        // ellipsis when it is too long.
        menuEntry.menuIcon()
        Spacer(Modifier.width(MenuIconSpacing))
        Text(
            menuEntry.menuLabel(),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun InboxMenuEvent.menuIcon() {
    val tint = MaterialTheme.colorScheme.onSurface
    val iconSize = MenuIconSize
    // The inner when is used as an expression, so it must cover every InboxMenuAction value. The
    // icon's content description reuses menuLabel's text, so screen readers announce the same
    // words as the row.
    when (this) {
        is InboxMenuEvent.InboxMenuAction ->
            when (this) {
                InboxMenuEvent.InboxMenuAction.Settings ->
                    Icons.Rounded.Settings
                InboxMenuEvent.InboxMenuAction.More ->
                    Icons.Rounded.MoreHoriz
                InboxMenuEvent.InboxMenuAction.AddAccounts ->
                    Icons.Rounded.AddCircleOutline
            }.let { vector ->
                Icon(
                    imageVector = vector,
                    contentDescription = menuLabel().text,
                    modifier = Modifier.size(iconSize),
                    tint = tint,
                )
            }

        is InboxMenuEvent.SpaceSelected -> InboxSpaceIndicator(
            space = space,
            color = tint,
            backgroundColor = MaterialTheme.colorScheme.surfaceBright,
            size = iconSize,
        )
    }
}

@Composable
fun InboxMenuEvent.menuLabel(): AnnotatedString = when (this) {
    // Each action maps to its own string resource; More uses the spaces string rather than a
    // generic "more" one.
    InboxMenuEvent.InboxMenuAction.Settings -> AnnotatedString(stringResource(R.string.action_settings))
    InboxMenuEvent.InboxMenuAction.More -> AnnotatedString(stringResource(R.string.action_spaces))
    InboxMenuEvent.InboxMenuAction.AddAccounts -> AnnotatedString(stringResource(R.string.action_add_remove_accounts))
    is InboxMenuEvent.SpaceSelected -> AnnotatedString(inboxSpaceTitle(space))
}

// The menu's spacings.
private val MenuPadding = 8.dp
/**
 * Added to MenuItemExtraPadding to give each row's horizontal padding.
 */
private val HorizontalPadding = 16.dp
private val MenuItemExtraPadding = 4.dp
private val MenuItemVerticalPadding = 12.dp
private val MenuIconSpacing = 16.dp
private val MenuIconSize = 24.dp

/** The spaces popover's card (shown expanded while the popup is). */
@Suppress("UNUSED_PARAMETER")
@Composable
private fun BeeperDropdownMenu(
    modifier: Modifier,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    horizontalPadding: androidx.compose.ui.unit.Dp,
    verticalPadding: androidx.compose.ui.unit.Dp,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    // When expanded is false nothing is drawn; otherwise both padding values go to the card.
    if (expanded) InboxPopoverCard(modifier, horizontalPadding, verticalPadding, content)
}
