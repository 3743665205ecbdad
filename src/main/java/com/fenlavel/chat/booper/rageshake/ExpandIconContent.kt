/*
 * Draws an expand arrow whose rotation animates whenever a shared boolean state flips. Reading the
 * state during composition means a change to it recomposes this icon and starts the animation
 * toward the new angle.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import com.fenlavel.chat.booper.R

private class ExpandIconContent(
    private val isExpandedState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Turns the icon by 180 degrees while expanded
        val rotation by animateFloatAsState(
            targetValue = if (isExpandedState.value) 180f else 0f,
        )
        // Uses a localized content description so screen readers can announce the control.
        Icon(
            imageVector = Icons.Filled.ExpandMore,
            contentDescription = stringResource(R.string.more),
            modifier = Modifier.rotate(rotation)
        )
    }

}
