/*
 * Holds three composable icon lambdas as top-level values, so each is built once and reused. The
 * first draws a forward arrow tinted with the theme's onSurface colour. The other two draw the
 * same 24 dp delete icon with the default tint. Each is exposed through a getter that returns the
 * stored instance.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

private val `lambda-1`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.round_arrow_forward_24),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

internal val lambda1: @Composable () -> Unit
    get() {
        return `lambda-1`
    }

private val `lambda-2`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.round_delete_24),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

internal fun `getLambda-2`(): @Composable () -> Unit {
    return `lambda-2`
}

/**
 * This has the same content as lambda-2 but is a separate instance, so the two getters return
 * different objects.
 */
private val `lambda-3`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.round_delete_24),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

internal fun `getLambda-3`(): @Composable () -> Unit {
    return `lambda-3`
}
