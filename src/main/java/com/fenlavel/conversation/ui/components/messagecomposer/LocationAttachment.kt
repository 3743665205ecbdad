/*
 * Renders a location attached in the message composer as a small static map thumbnail with a
 * remove button. The map URL is built from the attachment's data and cached across recompositions.
 * Tapping the button passes the same attachment back through `onRemoved`.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.content.LocationThumbnail
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerLocation
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.toStaticLocationEntity
import com.fenlavel.maps.buildStaticMapUrl

@Composable
fun LocationAttachment(attachment: ComposerLocation, onRemoved: (ComposerLocation) -> Unit) {
  val data = attachment.data

  // The outer Box stacks the thumbnail and the button, so the button can overlap the thumbnail's
  // corner.
  Box {
    // The 5dp top and end padding moves the thumbnail inward, leaving the 24dp button partly
    // outside its top-end corner.
    Box(modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 5.dp)) {
      // Keyed on `data`, the URL is rebuilt only when the location data changes.
      val location =
        remember(data) { data.toStaticLocationEntity().buildStaticMapUrl() }
      // Only the `path` of the built map location is used as the image URL. The thumbnail is
      // 105×66dp with 10dp rounded corners.
      LocationThumbnail(
        modifier = Modifier.size(105.dp, 66.dp).clip(RoundedCornerShape(10.dp)),
        url = location.path,
        debugId = "composer-location"
      )
    }
    // Remove button pinned to the top-end corner of the thumbnail
    IconButton(
      onClick = {
        onRemoved(attachment)
      },
      modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
      colors =
        IconButtonDefaults.iconButtonColors(
          containerColor = Color.White,
          contentColor = Color(0xFF4E4E57)
        ),
      content = {
        Icon(
          painter = painterResource(id = R.drawable.ic_close_circle_filled),
          contentDescription = "",
          modifier = Modifier.size(24.dp)
        )
      }
    )
  }
}
