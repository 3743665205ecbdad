/*
 * Shows a plain string as the main content of a list item, with the caller's modifier passed
 * through unchanged.
 */
@file:JvmName("LabelText")

package app.settings.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.settings.components.ListItemContent

@Composable
fun LabelTextContainer(text: String, modifier: Modifier = Modifier) {
    ListItemContent({ Text(text) }, modifier)
}
