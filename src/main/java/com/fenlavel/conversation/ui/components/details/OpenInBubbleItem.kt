/*
 * Renders a large button that calls openInBubble when clicked, with a vector icon and a fixed
 * label. Its top padding is 16dp, against 8dp on the toggle buttons.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R
import icons.MessageSendStatus2

class OpenInBubbleItem(
    private val openInBubble: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The vector painter is remembered, so the icon is not rebuilt on every recomposition.
        bigButtonRes(
            icon = rememberVectorPainter(MessageSendStatus2),
            textId = R.string.open_in_bubble,
            onClick = { openInBubble() },
            modifier = Modifier.padding(top = 16.dp),
        )
    }

}
