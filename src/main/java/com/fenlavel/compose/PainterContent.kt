package com.fenlavel.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.g3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws the painter at 14dp, centred; the tint is read from a composition local, so it follows
 * whatever the enclosing tree provides.
 */
class PainterContent(
    val painter: w9.b_2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                l2.b_2.a(painter.c()), null,
                modifier = Modifier.size(14.dp),
                tint = g3_2.a_6.current
            )
        }
    }
}
