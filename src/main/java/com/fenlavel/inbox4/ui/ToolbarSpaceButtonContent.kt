/*
 * Fills the trailing space-bar button. It draws a centered space icon and, when asked, an unread
 * dot pinned to the top-end corner. The icon shows the toolbar's selected space only when
 * showSpace is true. Otherwise SpaceButtonIcon gets null.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.components.InboxSpaceIndicator
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel

@Composable
internal fun BoxScope.ToolbarSpaceButtonContent(
    color: Color,
    showUnreadDot: Boolean,
    toolbarState: State<InboxToolbarViewModel.UiState>,
    showSpace: Boolean,
) {
    val selectedSpace = toolbarState.value.selectedSpace

    SpaceButtonIcon(
        if (!showSpace) null else selectedSpace,
        color,
        Modifier.align(Alignment.Center),
    )

    // The dot is drawn after the icon, so it sits on top. It is shifted 4.5dp right and 4.5dp up,
    // past the button's corner.
    if (showUnreadDot) {
        InboxSpaceIndicator(
            color,
            Modifier
                .size(11.dp)
                .align(Alignment.TopEnd)
                .offset(x = 4.5.dp, y = (-4.5).dp),
        )
    }
}
