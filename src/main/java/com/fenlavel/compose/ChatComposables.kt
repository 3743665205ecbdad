package com.fenlavel.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.ui.HeightReportingContent
import com.fenlavel.util.ScheduleOption
import java.time.LocalDateTime
import kp.b_2

@Composable
fun CheckIcon() {
    Icon(
        CheckIcon, null,
        tint = MaterialTheme.colorScheme.primary
    )
}

// Built once and cached in the icon library's backing field.
private val CheckIcon: ImageVector
    get() {
        // After the first build, reads return the stored vector instead of building it again.
        if (j1.r_2.a != null) {
            return j1.r_2.a!!
        }
        j1.r_2.a = ImageVector.Builder(
            name = "Outlined.Check",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The black fill never shows as is, because Icon tints the vector with the theme's
            // primary colour.
            path(
                fill = SolidColor(Color.Black)
            ) {
                // Outline of a check mark in the 24x24 viewport: a short stroke down to (4.83, 12)
                // and a long stroke up to (21, 7), about 1.41 units thick.
                moveTo(9.0f, 16.17f)
                lineTo(4.83f, 12.0f)
                lineToRelative(-1.42f, 1.41f)
                lineTo(9.0f, 19.0f)
                lineTo(21.0f, 7.0f)
                lineToRelative(-1.41f, -1.41f)
                lineTo(9.0f, 16.17f)
                close()
            }
        }.build()
        return j1.r_2.a!!
    }

@Composable
fun ReminderOptionsSheet(
    regardless: Boolean,
    options: b_2<ScheduleOption>,
    requestState: ReminderContextMenuViewModel.RequestState,
    onSelected: (LocalDateTime, ScheduledTimestampSemantic) -> Unit,
    setDismissOnIncomingMessage: (Boolean) -> Unit,
    onHeightCalculated: (Int) -> Unit,
    onBack: () -> Unit,
) {

    // Reports the measured sheet height to the caller; Dp.Unspecified is passed as the maximum
    // height.
    HeightReportingContent(
        fillWidth = true,
        onHeightCalculated = onHeightCalculated,
        maxHeight = Dp.Unspecified,
    ) {
        // Choosing a time reports the date-time with its semantic; the no-reply choice is sent to
        // setDismissOnIncomingMessage.
        ReminderContextMenuContent(
            options,
            requestState,
            regardless,
            onTimeSelected = onSelected,
            onNoReplySelected = setDismissOnIncomingMessage,
            onDismiss = onBack,
        )
    }
}

@Composable
fun ClickableLabeledText(
    clickableText: String,
    labelText: String,
    onClick: () -> Unit,
) {
    ClickableTextRow(
        text = clickableText,
        content = {
            Text(labelText)
        },
        onClick = onClick
    )
}

@Composable
fun ClickableTextRow(
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The 48dp minimum height gives a full-size touch target, and clickable comes before padding,
    // so the padded edges are clickable too.
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives the text whatever width is left, so long text wraps rather than pushing
        // content off the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = textStyle
        )
        // Keeps at least 48dp between the text and the trailing content.
        Spacer(modifier = Modifier.width(48.dp))
        content()
    }
}
