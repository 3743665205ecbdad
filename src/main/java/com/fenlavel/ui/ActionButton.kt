/*
 * Draws an outlined button with the fixed label "Action". Its text and its 1dp border share the
 * theme's onSurface color, and its corners are rounded to 16 percent of its size. The caller
 * supplies the click handler and the modifier.
 */
package com.fenlavel.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This color is read once and used for both the label and the border, so the two always match.
    val contentColor = MaterialTheme.colorScheme.onSurface
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(percent = 16),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
        border = BorderStroke(1.dp, contentColor)
    ) {
        Text(
            text = "Action"
        )
    }
}
