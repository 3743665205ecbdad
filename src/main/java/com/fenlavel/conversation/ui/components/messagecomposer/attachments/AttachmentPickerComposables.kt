/*
 * Holds fixed icons and texts for the attachment picker. Each is built once as an internal field
 * of a singleton object, so every caller shares one lambda instance. None of them takes
 * parameters. Their look comes only from MaterialTheme and from string or drawable resources, so
 * they follow theme and locale but not picker state.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource

object AttachmentPickerComposables {
    /**
     * The null content description makes the settings icon decorative for accessibility services,
     * so any spoken label must come from its parent.
     */
    internal val lambda1 = composableLambdaInstance(1896241489, false) @Composable {
        Icon(
            Icons.Default.Settings,
            null,
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Unlike the settings icon, the back arrow is announced with a localized description and is
     * kept small at 16dp.
     */
    internal val lambda2 = composableLambdaInstance(-1371256718, false) @Composable {
        Icon(
            Icons.AutoMirrored.Default.ArrowBack,
            contentDescription = stringResource(Res.string.attachment_picker_back_action),
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * A large 48dp camera icon with no description, so it is treated as decorative.
     */
    internal val lambda3 = composableLambdaInstance(-1159849509, false) @Composable {
        Icon(
            vectorResource(Res.drawable.ic_outline_photo_camera),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
    }

    internal val lambda4 = composableLambdaInstance(2062856412, false) @Composable {
        Text(
            stringResource(Res.string.attachment_picker_access_gallery),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Sets color to onBackground explicitly. The title text above sets only style and alignment,
     * so it inherits the surrounding content color.
     */
    internal val lambda5 = composableLambdaInstance(1247053459, false) @Composable {
        Text(
            stringResource(Res.string.attachment_picker_enable_permission),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}
