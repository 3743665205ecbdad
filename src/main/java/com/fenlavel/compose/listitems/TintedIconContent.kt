/*
 * Draws a 12.dp icon from a drawable resource, tinted by the message status given at construction.
 * A Failed status picks one theme color and every other status picks another.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.p2_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.inbox.MessageStatus

/**
 * tone is matched by type with is, so any Failed value takes the failure tint, whatever data it
 * carries.
 */
class TintedIconContent(
  val iconRes: Int,
  val tone: MessageStatus,
) {
  @Composable
  operator fun invoke(label: String) {
    // SrcIn keeps only the icon's shape from its alpha and fills it with the tint, hiding the
    // drawable's own colors. With a null contentDescription, accessibility services skip the icon.
    Image(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier.size(12.dp),
      colorFilter = ColorFilter.tint(
        color = when (tone) {
          is MessageStatus.Failed -> e0_2(p2_2.a.current.w)
          else -> e0_2(p2_2.a.current.s)
        },
        blendMode = BlendMode.SrcIn,
      ),
    )
  }
}
