package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Round icon that closes the reaction list when clicked. */
internal fun ContextMenuAnimatedIcon(
    reactionListOpened: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(2131230902),
        contentDescription = stringResource(2131886319),
        modifier = Modifier
            .size(28.dp)
            .background(MaterialTheme.colorScheme.tertiaryContainer, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = remember { ContextMenuCloseReactionList(reactionListOpened) }),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
    )
}
