/*
 * Shows the bar's back button with the text from titleRes, centred vertically in the row.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import icons.ArrowBackIcon

@Composable
fun RowScope.InboxTopAppBarContent(
    titleRes: Int,
    onNavigateBack: () -> Unit,
    hasBackButton: Boolean,
) {
    // hasBackButton is passed as enabled rather than deciding whether the button is composed at
    // all.
    SheetIconButton(
        icon = ArrowBackIcon(),
        text = stringResource(titleRes),
        onClick = onNavigateBack,
        modifier = Modifier.align(Alignment.CenterVertically),
        enabled = hasBackButton,
    )
}
