/*
 * Draws the inside of the contact-renaming button: an icon, a spacer and a text label. The checked
 * flag picks both the icon and the label string.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.p
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal class ContactRenamingButtonContent(
    private val checked: Boolean,
) {
    @Composable
    operator fun invoke() {
        // When checked, the label and icon both switch together: one string resource with the
        // History vector, otherwise the other string with a drawable resource.
        val label = if (checked) stringResource(2131886188) else stringResource(2131886179)
        Icon(
            painter = if (checked) {
                rememberVectorPainter(Icons.Filled.History)
            } else {
                painterResource(2131231413)
            },
            contentDescription = null,
        )
        Spacer(
            Modifier.p(x_2.e),
        )
        Text(label)
    }
}
