/*
 * Draws the reply icon shown during a swipe: a drawable tinted with the onSurface color, inside a
 * 1.dp circular outline of the outline color. Its content description comes from the reply
 * message-type string. It is an extension on AnimatedVisibilityScope, so it can only be called
 * inside animated visibility content.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun AnimatedVisibilityScope.SwipeReplyIcon() {
    // Modifier order matters: the border is drawn around the full 36.dp circle, and padding is
    // applied after it. The icon itself therefore gets 36 − 2 × 6 = 24.dp.
    Icon(
        painter = painterResource(R.drawable.ic_swipe_reply),
        contentDescription = stringResource(R.string.message_type_reply),
        modifier =
            Modifier
                .size(36.dp)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = CircleShape,
                ).padding(6.dp),
        tint = MaterialTheme.colorScheme.onSurface,
    )
}
