/*
 * Draws a text label inside a small rounded surface with a fixed palette background, while the
 * text color and style come from the constructor. The label is the only per-call input, so one
 * instance draws every label the same way.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.shape.corner.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import avatar.colors.PaletteColors

class LabelBubbleContent(
  val contentColor: Color,
  val textStyle: TextStyle,
) {
  /**
   * The padding is applied before the surface draws its background, so it leaves space after the
   * bubble rather than inside it.
   */
  @Composable
  operator fun invoke(label: String) = Surface(
    modifier = Modifier.padding(end = 4.dp),
    shape = f_2.b(4.dp),
    color = PaletteColors.color3,
    // The bubble's inner content is the label, drawn in the given style and color.
    content = { Text(label, color = contentColor, style = textStyle) },
  )
}
