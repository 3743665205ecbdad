/*
 * Shows a "no contact info" message followed by a column of actions: a bug-report action that is
 * always present, and a leave-chat action that appears only when the subtitle has no visible text.
 * Both actions only forward clicks to the callbacks the caller passes in.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
fun NoContactInfoSection(
    subtitle: String?,
    openBugReport: () -> Unit,
    leaveChat: () -> Unit,
) {
    // The message sits above the action column in the caller's layout, not inside the column.
    Text(
        text = stringResource(R.string.room_info_no_contact_info),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    // The 8dp top padding separates the actions from the message, and the 2dp spacing keeps the
    // action rows close together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        RoomInfoIconAction(
            painter = rememberVectorPainter(Icons.Default.BugReport),
            labelRes = R.string.action_bug_report,
            onClick = openBugReport,
        )
        // isNullOrBlank is true for null, "" and whitespace-only text such as "  ", so any of
        // these shows the leave action; a subtitle like "abc" hides it.
        if (subtitle.isNullOrBlank()) {
            RoomInfoIconAction(
                painter = rememberVectorPainter(Icons.AutoMirrored.Filled.ExitToApp),
                labelRes = R.string.room_info_action_leave_chat,
                onClick = leaveChat,
            )
        }
    }
}
