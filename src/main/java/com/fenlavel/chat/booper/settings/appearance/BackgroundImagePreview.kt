/*
 * Draws a background image file cropped to fill its box, with a small white remove icon in the
 * top-end corner. Tapping the icon runs a remembered action built from the removal callback and
 * the file. Both the image and the icon get localized content descriptions.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.fenlavel.android.R
import icons.RemoveIcon
import app.media.util.StringResources
import java.io.File

internal class BackgroundImagePreview(private val onRemove: (String) -> Unit, private val file: File) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // AsyncImage loads the file off the main thread. Crop scales the image to cover the
            // whole box and cuts off whatever overflows.
            AsyncImage(
                model = file,
                contentDescription = StringResources.text(currentComposer, R.string.pref_conversation_background_image_title),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            val removeIcon = RemoveIcon.vector()
            val removeDescription = StringResources.text(currentComposer, R.string.pref_conversation_background_image_remove)
            // The padding comes before the size and clickable is applied last, so the tap area is
            // only the 16 dp icon, 4 dp in from the corner.
            val removeModifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(16.dp)
            // Keyed on onRemove and file, so each preview keeps a stable click action across
            // recompositions.
            val removeAction = remember(onRemove, file) { RemoveBackgroundImageAction(onRemove, file) }
            Icon(
                imageVector = removeIcon,
                contentDescription = removeDescription,
                modifier = removeModifier.clickable(onClick = removeAction),
                tint = Color.White
            )
        }
    }
}
