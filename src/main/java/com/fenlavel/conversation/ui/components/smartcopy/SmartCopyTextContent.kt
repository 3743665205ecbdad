/*
 * Defines two composable lambdas as top-level values: a decoration box that draws the inner text
 * field with no extra decoration around it, and a fixed-size copy icon.
 */
package com.fenlavel.conversation.ui.components.smartcopy

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

// Decoration box that only renders the inner text field.
internal val decorationBoxLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
  { innerTextField ->
    innerTextField()
  }

/**
 * The icon has a null contentDescription, so accessibility services treat it as decorative, and
 * its onSurface tint follows the current theme.
 */
internal val iconLambda: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = R.drawable.ic_copy),
    contentDescription = null,
    modifier = Modifier.size(24.dp),
    tint = MaterialTheme.colorScheme.onSurface,
    )
}
