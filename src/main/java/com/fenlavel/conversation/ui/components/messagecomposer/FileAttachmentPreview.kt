/*
 * Draws a removable preview card for a file attachment in the message composer. The card shows a
 * file icon, a shortened file name, a readable size and the attachment's state. A small button at
 * the top-right corner passes the same media back through onRemoved. The shortened name is worked
 * out once and kept across recompositions, while size and state are read again each time. The card
 * background switches between two fixed colors following the system dark theme.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia

@Composable
fun FileAttachmentPreview(media: ComposerMedia, onRemoved: (ComposerMedia) -> Unit) {
  val data = media.attachmentData
  val context: Context = LocalContext.current
  // Long file names keep their first 10 characters and the extension
  val name =
    remember {
      // remember has no keys, so this runs only on first composition. When the attachment has no
      // name, a localized placeholder string is shortened in the same way.
      var name = data.name ?: context.getString(R.string.cv_message_fallback_file)
      // The suffix is the trailing dot plus word characters, dot included: "report.pdf" gives
      // ".pdf". A name without such an ending gives an empty suffix, so the shortened form just
      // ends in "...".
      val suffix = Regex("\\.\\w+$").find(name)?.value ?: ""
      // Names of 15 characters or fewer stay as they are. For example,
      // "quarterly_report_final.pdf" (26 characters) becomes "quarterly_" + "..." + ".pdf". That
      // result is 17 characters, so a long extension can exceed the limit.
      val maxLength = 15
      name =
        if (name.length > maxLength) {
          val prefix = name.take(10)
          "$prefix...$suffix"
        } else {
          name
        }
      name
    }
  Box {
    // The top and end padding leave room for the remove button, which the outer Box aligns to its
    // top-end corner so it overlaps the card's corner.
    Box(modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 5.dp)) {
      Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
          Modifier.widthIn(min = 120.dp)
            .height(66.dp)
            .background(
              if (isSystemInDarkTheme()) DarkBackgroundColor else LightBackgroundColor,
              RoundedCornerShape(10.dp),
            )
            .clip(RoundedCornerShape(10.dp)),
      ) {
        // The spacers set the card's horizontal layout: 15dp before the icon, 9dp between icon and
        // text, and 17dp after the text.
        Spacer(modifier = Modifier.size(15.dp))
        Icon(
          Icons.Outlined.InsertDriveFile,
          contentDescription = "",
          tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.size(9.dp))
        Column {
          Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
          )
          Row(verticalAlignment = Alignment.CenterVertically) {
            // A missing size is shown as "0B".
            val fileSize = data.size ?: 0L
            val sizeText =
              when {
                // Units are decimal, the tests are strictly greater-than and the division
                // truncates. So 1,500,000 bytes shows "1MB", exactly 1000 bytes shows "1000B", and
                // 999,999 shows "999KB".
                fileSize > 1000000000 -> "${fileSize / 1000000000}GB"

                fileSize > 1000000 -> "${fileSize / 1000000}MB"

                fileSize > 1000 -> "${fileSize / 1000}KB"

                else -> "${fileSize}B"
              }
            Text(
              text = sizeText,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Box {
              // The state indicator is drawn at 12 in each dimension, right after the size text
              // and a 4dp gap.
              showAttachmentState(media.state, width = 12f, height = 12f, size = 12f)
            }
          }
        }
        Spacer(modifier = Modifier.size(17.dp))
      }
    }

    // A tap hands back the exact media instance this card was built from.
    IconButton(
      onClick = { onRemoved(media) },
      colors = IconButtonDefaults.iconButtonColors(
        containerColor = Color.LightGray,
        contentColor = Color(4283321943L),
      ),
      modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
      content = {},
    )
  }
}

const val DefaultFlags: Int = 0x0

/**
 * These are the card backgrounds picked in FileAttachmentPreview through isSystemInDarkTheme.
 */
val DarkBackgroundColor: Color = Color(4280821802L)

val LightBackgroundColor: Color = Color(4292796126L)
