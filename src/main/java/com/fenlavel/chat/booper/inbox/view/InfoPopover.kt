/*
 * Renders a full-width row on the popover background, with a text column on the left and a 48 dp
 * clickable icon box on the right. The text and the icon are both white and are loaded from
 * resource ids through loadString and loadPainter.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import drawables.loadPainter
import modifiers.clipTo
import resources.loadString
import shape.iconButtonShape
import theme.popoverBackground
import theme.toAppTextStyle

public val infoPopoverLambda: @Composable () -> Unit = {
  Row(modifier = Modifier.background(popoverBackground).fillMaxWidth()) {
    // weight(1f) gives the text all the width the icon box leaves, so long text wraps instead of
    // pushing the icon out of the row.
    Column(modifier = Modifier.weight(1f).padding(horizontal = 24.dp, vertical = 24.dp)) {
      Text(
        text = loadString(2131886971),
        color = Color.White,
        style = toAppTextStyle(MaterialTheme.typography.bodyLarge),
      )
    }
    // The top and end padding sit on the outer box, so they move the button away from the row's
    // corner without enlarging the clickable area.
    Box(modifier = Modifier.padding(top = 18.dp, end = 14.dp)) {
      Box(
        // The click is consumed without further action.
        modifier = Modifier.clipTo(iconButtonShape).clickable {}.size(48.dp),
        contentAlignment = Alignment.Center,
      ) {
        // With a null contentDescription, accessibility services get no label for this icon.
        Icon(painter = loadPainter(2131230903), contentDescription = null, tint = Color.White)
      }
    }
  }
}
