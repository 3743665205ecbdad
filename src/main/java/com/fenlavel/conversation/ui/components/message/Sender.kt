/*
 * Composes a sender label. While the contact is loading it shows a centred loading text; otherwise
 * it shows the display name, or the id when the sender is not a full contact, optionally followed
 * by a nickname. During loading, a timer state ticks roughly every 300 ms so the time since first
 * composition can be compared against 950 ms.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.contacts.ContactState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import textstyle.senderNameStyle

@Composable
fun Sender(sender: ContactState, modifier: Modifier, showNickname: Boolean = false) {
    // This value is remembered, so elapsed time counts from the first composition rather than from
    // each recomposition.
    val start = remember { System.currentTimeMillis() }
    // A new flow is built on every recomposition, so the time is emitted again 300 ms later
    val timestampTick by flow { delay(300); emit(System.currentTimeMillis()) }
        .collectAsState(initial = System.currentTimeMillis())
    if (sender is ContactState.Loading) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.state_loading),
                color = Color.Unspecified,
                style = MaterialTheme.typography.labelSmall
            )
            // Elapsed time starts near zero and, with ticks about 300 ms apart, first exceeds 950
            // ms at roughly the fourth tick, around 1200 ms.
            AnimatedVisibility(timestampTick - start > 950L, enter = fadeIn(), exit = fadeOut()) {
            }
        }
    } else {
        Row(modifier = modifier) {
            // Both texts align by first baseline so the name and the differently styled nickname
            // sit on one line.
            Text(
                text = if (sender is ContactState.Contact) sender.displayName else sender.id,
                color = sender.color,
                style = senderNameStyle(MaterialTheme.typography.labelMedium),
                modifier = Modifier.alignBy(FirstBaseline)
            )
            (sender as? ContactState.Contact)?.nickname?.let { nickname ->
                if (showNickname) {
                    // This text appears only for a full contact with a non-null nickname, and only
                    // when showNickname is true.
                    Text(
                        text = " ($nickname)",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.alignBy(FirstBaseline),
                    )
                }
            }
        }
    }
}
