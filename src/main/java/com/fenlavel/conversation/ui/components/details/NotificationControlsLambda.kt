/*
 * Builds the notification controls column for a chat: mute, an optional bypass-DND row, low
 * priority, and optional notification settings. The caller owns the muted and lowPriority flags,
 * and each toggle reports the flipped value back through callbacks. A remembered MutableState
 * decides whether the bypass dialog is composed. That same state object is shared with the bypass
 * row.
 */
package com.fenlavel.conversation.ui.components.details

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import dialogs.BypassDndDialog

@Composable
fun LazyItemScope.NotificationControlsLambda(
    muted: Boolean,
    onMuteToggle: (Boolean) -> Unit,
    onPrefChange: (Boolean) -> Unit,
    lowPriority: Boolean,
    onLowPriorityToggle: (Boolean) -> Unit,
    showNotifications: Boolean,
    onNotificationSettingsClick: () -> Unit,
    hasMentions: Boolean,
    context: Context,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The icon and label show the action a tap will perform, so a muted chat shows "unmute".
        RoomInfoIconAction(
            painter = if (muted) {
                painterResource(R.drawable.unmute_24px)
            } else {
                painterResource(R.drawable.mute_24px)
            },
            labelRes = if (muted) R.string.action_unmute else R.string.action_mute,
            onClick = remember(onMuteToggle, muted, onPrefChange) {
                {
                    // Both callbacks get the same new value, mute first: with muted = false,
                    // onMuteToggle(true) runs and then onPrefChange(true).
                    onMuteToggle(!muted)
                    onPrefChange(!muted)
                }
            },
        )
        val showCombinedMentionsSetting = readValue(LabsPrefs.bypassDnd)
        // This state is not keyed, so it survives recompositions, and the same instance goes to
        // both BypassDndRow and BypassDndDialog.
        val showCombinedSettingsDialog = remember { mutableStateOf(false) }
        if (showCombinedSettingsDialog.value) {
            BypassDndDialog(showCombinedSettingsDialog)
        }
        // The row is shown only when the chat is unmuted and the bypassDnd lab preference is on;
        // muting hides it with an animation.
        AnimatedVisibility(visible = !muted && showCombinedMentionsSetting) {
            BypassDndRow(
                context = context,
                showDialog = showCombinedSettingsDialog,
                onPrefChange = onPrefChange,
                hasMentions = hasMentions,
            )
        }
        // The toggle shows the opposite of the current state and passes !lowPriority to the
        // callback.
        RoomInfoIconAction(
            painter = if (lowPriority) {
                painterResource(R.drawable.inbox_24)
            } else {
                painterResource(R.drawable.low_priority_24px)
            },
            labelRes = if (lowPriority) R.string.room_info_action_remove_low_priority else R.string.room_info_action_set_low_priority,
            onClick = remember(onLowPriorityToggle, lowPriority) {
                { onLowPriorityToggle(!lowPriority) }
            },
        )
        // The notification settings action is composed only when the caller allows it.
        if (showNotifications) {
            RoomInfoIconAction(
                painter = rememberVectorPainter(Icons.Default.Notifications),
                labelRes = R.string.room_info_action_notification_settings,
                onClick = onNotificationSettingsClick,
            )
        }
    }
}
