/*
 * Draws a full-width tappable row with a fixed-size icon slot and a "start new chat" label,
 * followed by a section divider on one shared background. Taps on the row go to the caller's
 * onClick, and the divider lies outside the tappable area. The preview renders the row inside a
 * Surface.
 */
package com.fenlavel.compose.snc


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.inbox.view.InboxSectionDivider
import com.fenlavel.theme.AppDimens

import icons.StartNewChatIcon

import kotlinx.coroutines.G_2

@Composable
fun InboxStartNewChatRow(onClick: () -> Unit) {
    // The background sits on the Column, so it spans both the row and the divider beneath it.
    Column(Modifier.background(G_2.p().background)) {
        // clickable comes before padding in the chain, so the padded margins also respond to taps.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = AppDimens.horizontalPadding, vertical = AppDimens.verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed-size box keeps the label's start position the same whatever the icon's drawn
            // size, with the 24dp icon centred inside it.
            Box(Modifier.size(AppDimens.iconBoxSize)) {
                Image(
                    StartNewChatIcon.imageVector(),
                    null,
                    Modifier.size(24.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(G_2.p().onSurface)
                )
            }
            Text(
                stringResource(R.string.start_new_chat),
                Modifier.padding(start = AppDimens.textStartPadding),
                color = G_2.p().onSurface,
                style = G_2.s().bodyMedium
            )
        }
        // Drawn as a sibling of the Row, so taps on the divider do not trigger onClick.
        InboxSectionDivider()
    }
}

@Preview
@Composable
private fun InboxStartNewChatRowPreview() {
    Surface {
        // An empty handler means taps do nothing in the preview.
        InboxStartNewChatRow(onClick = {})
    }
}
