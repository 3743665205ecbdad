/*
 * Draws a square camera cell for the media picker, with a modifier asking MediaPickerItem for 30%
 * of the available width. The cell shows either the CameraPreview composable or a camera icon
 * placeholder. The caller picks the branch through showCameraPreview and supplies both tap
 * callbacks, so opening the camera and asking for permissions both happen outside this function.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.camera.CameraPreview

@Composable
fun CameraPickerItem(
    showCameraPreview: Boolean,
    onCameraPreviewClicked: () -> Unit,
    cameraEnabled: Boolean,
    requestPerms: () -> Unit,
) {
    // The fraction is taken from the incoming maximum width, so a 400dp-wide row gives the tile
    // 120dp.
    MediaPickerItem(
        Modifier
            .fillMaxWidth(.3f),
    ) {
        if (showCameraPreview) {
            // fillMaxHeight followed by aspectRatio(1f) fixes the height first and sets the width
            // equal to it, which keeps the cell square.
            Column(
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clickable { onCameraPreviewClicked() },
            ) {
                // cameraEnabled is passed through unchanged, and a tap on the surrounding Column
                // calls onCameraPreviewClicked whatever its value.
                CameraPreview(cameraEnabled)
            }
        } else {
            // Without a preview, tapping the placeholder asks for the missing permissions
            Column(
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clickable { requestPerms() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The null content description leaves the icon unlabelled for accessibility
                // services.
                Icon(
                    Icons.Filled.CameraAlt,
                    null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
