package com.fenlavel.chat.booper.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A preference row's text: its label, or (in [color]) its current value. */
@Composable
fun PreferenceText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.bodyLarge)
}
