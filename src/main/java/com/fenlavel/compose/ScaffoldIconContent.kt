/*
 * Draws a BridgeSpec's search icon as a small badge: a 20dp circular Surface in the theme's
 * surface color, with onSurfaceVariant as its content color. Its content is PainterContent, so the
 * 14dp icon sits centered inside the circle.
 */
package com.fenlavel.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ScaffoldIconContent(
    val icon: app.bridge.protocols.BridgeSpec,
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            modifier = Modifier.size(20.dp),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            content = PainterContent(icon),
        )
    }
}
