/*
 * Renders an outlined button centered inside a Box that takes the caller's modifier, so size and
 * placement apply to the box while the button keeps its own size.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // onClick is passed positionally as the first parameter; the border is a 1dp
        // outlineVariant stroke and the label is tinted with the primary color.
        OutlinedButton(
            onClick,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
            content = {
                Text(
                    text = "",
                    color = MaterialTheme.colorScheme.primary
                )
            }
        )
    }
}
