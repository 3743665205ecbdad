/*
 * Composes the single text label of a permission button, whose wording depends only on
 * canRequestPermission.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/** Permission button label: request the permission or open the app settings. */
internal class PermissionButtonContent(private val canRequestPermission: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // True gives the request-permission label, and false gives the open-app-settings label.
        Text(
            text = stringResource(
                if (canRequestPermission) R.string.action_request_permission
                else R.string.action_open_app_settings,
            ),
        )
    }
}
