package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.compose.components.placeholder.beeperPlaceholder
import styling.TextStyleTransforms

/**
 * The text only sets line height and style under the placeholder; the fixed 66.dp width means its
 * length never changes the layout.
 */
internal object ComposableSingletonsContactRow10Kt {
    // Placeholder text for the network label while loading
    @JvmField
    val `lambda-7`: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            "Network",
            modifier.beeperPlaceholder().width(66.dp),
            style = TextStyleTransforms.transform(MaterialTheme.typography.o)
        )
    }
}
