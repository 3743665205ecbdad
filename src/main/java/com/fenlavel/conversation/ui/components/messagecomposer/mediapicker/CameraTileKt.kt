/*
 * Renders the media picker's camera tile: with permissions granted it shows a live camera preview
 * whose taps go to onCameraPreviewClicked, otherwise a centered camera icon whose tap calls
 * requestPerms.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenlavel.conversation.ui.components.messagecomposer.camera.CameraPreview

/**
 * The tile switches to the preview only when the caller passes a new permissionsGranted value;
 * nothing here observes the permission result itself.
 */
@Composable
internal fun CameraTile(
    permissionsGranted: Boolean,
    onCameraPreviewClicked: () -> Unit,
    isClosing: Boolean,
    requestPerms: () -> Unit
) {
    // The tile takes 30% of the width offered by its parent, e.g. 300 px of a 1000 px row.
    MediaPickerItem(modifier = Modifier.fillMaxWidth(0.3f)) {
        if (permissionsGranted) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onCameraPreviewClicked() },
            ) {
                // isClosing is forwarded to CameraPreview unchanged.
                CameraPreview(isClosing = isClosing)
            }
        } else {
            // Without camera permission the tile shows an icon and asks for the permission on tap
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { requestPerms() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With a null contentDescription, accessibility services do not announce this
                // icon.
                Icon(
                    imageVector = Icons.Filled.CameraAlt,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
