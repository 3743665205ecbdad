/*
 * Supplies two fixed icons for the attachment sheet as shared lambda instances in a singleton
 * object.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AttachmentSheetComposables {
    /**
     * The null description makes this 20dp settings icon decorative, and its tint follows the
     * theme's onSurface color.
     */
    internal val `lambda-1` = composableLambdaInstance(577150699, false) @Composable {
        Icon(
            Icons.Default.Settings,
            null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * This icon is announced to accessibility services with the literal text Close, not a string
     * resource.
     */
    internal val `lambda-2` = composableLambdaInstance(-1414985017, false) @Composable {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.size(18.dp),
        )
    }
}
