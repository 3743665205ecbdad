/*
 * Composable content that draws the search icon of a BridgeSpec as a 14dp icon centered in a Box.
 * The image comes from painter.getSearchIcon() passed through l2.b_2.a. The tint is the current
 * value of g3_2.a_6 at the call site, so it follows whatever the enclosing composition provides.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.g3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PainterContent(
    val painter: app.bridge.protocols.BridgeSpec,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                l2.b_2.a(painter.getSearchIcon()), null,
                modifier = Modifier.size(14.dp),
                tint = g3_2.a_6.current
            )
        }
    }
}
