/*
 * Draws the decoration around a password text field. A pill-shaped filled box holds the inner
 * field with a placeholder, and a round tappable icon sits at the right edge. The caller passes in
 * the icon, so the image shown for each visibility is chosen elsewhere. This class only reads
 * passwordState, to decide on the placeholder, and changes passwordVisible through
 * TogglePasswordVisibility.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

private class PasswordFieldDecorator(
  private val passwordVisible: MutableState<Boolean>,
  private val passwordState: MutableState<TextFieldValue>,
  private val icon: ImageVector,
) : @Composable (innerTextField: @Composable () -> Unit) -> Unit {
  @Composable
  override fun invoke(p1: @Composable () -> Unit) {
    // RoundedCornerShape(percent = 100) keeps the ends fully round at any height. heightIn sets
    // only a 48dp minimum, so taller content still makes the box grow.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(percent = 100)),
      contentAlignment = Alignment.CenterStart,
    ) {
      // Leaves room on the right for the visibility toggle
      Box(modifier = Modifier.padding(start = 24.dp, end = 64.dp)) {
        p1()

        // The placeholder comes after the inner field in the same Box, so it is drawn on top of
        // it. It shows only while the text is empty and disappears once one character is typed.
        if (passwordState.value.text.isEmpty()) {
          Text(
            "Password",
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.titleSmall,
          )
        }
      }

      // This Box is aligned to the outer Box's end and overlaps the 64dp end padding of the field
      // Box. remember keyed on passwordVisible keeps one toggle across recompositions and creates
      // a new one only when a different state object is passed in.
      Box(
        modifier = Modifier
          .width(56.dp)
          .height(48.dp)
          .align(Alignment.CenterEnd)
          .clip(CircleShape)
          .clickable(onClick = remember(passwordVisible) { TogglePasswordVisibility(passwordVisible = passwordVisible) }),
      ) {
        Icon(
          imageVector = icon,
          contentDescription = null,
          modifier = Modifier.align(Alignment.Center),
          tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
      }
    }
  }
}
