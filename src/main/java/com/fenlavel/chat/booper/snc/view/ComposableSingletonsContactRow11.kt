/*
 * Draws a fixed sample number with beeperPlaceholder and a 168 dp width added to the caller's
 * modifier; unlike the network placeholder, the typography style is used as is, with no transform.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.compose.components.placeholder.beeperPlaceholder

internal object ComposableSingletonsContactRow11Kt {
    // Placeholder text for the phone number while loading
    @JvmField
    val `lambda-8`: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            "+1234567890",
            modifier.beeperPlaceholder().width(168.dp),
            style = MaterialTheme.typography.j
        )
    }
}
