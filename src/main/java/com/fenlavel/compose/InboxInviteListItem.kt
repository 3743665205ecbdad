package com.fenlavel.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.j_2
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import resources.loadString

/**
 * Empty content that renders nothing in a j_2 scope.
 */
internal val inboxInviteItemLambda1: @Composable j_2.() -> Unit = {}

internal val inboxInviteItemLambda2: @Composable j_2.() -> Unit = {}

/**
 * Uses the same style as the next label, but at 50% alpha, so this text draws dimmer.
 */
@Suppress("MagicNumber")
internal val inboxInviteItemLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886131),
        color = Color.b.copy(alpha = 0.5f),
        style = MaterialTheme.typography.k,
    )
}

@Suppress("MagicNumber")
internal val inboxInviteItemLambda4: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886107),
        color = Color.e,
        style = MaterialTheme.typography.k,
    )
}
