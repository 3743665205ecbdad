/*
 * Draws the backdrop revealed behind a row while it is being swiped in one direction. The
 * direction sets which edge holds the icon. Whether the swipe is settled, together with the chosen
 * preference, sets the backdrop color and icon tint, both animated so changes fade in. The icon
 * reflects the preference and the row's muted or unread state.
 */
package com.fenlavel.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import colors.SwipeActionColors
import com.fenlavel.android.R
import com.fenlavel.datastore.BooperDataStore

@Composable
fun drawSwipeBackground(
    dismissDirection: SwipeToDismissBoxValue,
    dismissState: SwipeToDismissBoxValue?,
    preference: BooperDataStore.SwipePreference,
    isMarkedAsUnread: Boolean,
    isMuted: Boolean,
    isLowPriority: Boolean,
    isArchived: Boolean
) {
    // A start-to-end swipe uncovers the left edge, so the icon is pinned there; any other value,
    // including EndToStart, pins it to the right.
    val alignment: Alignment = if (dismissDirection == SwipeToDismissBoxValue.StartToEnd) {
        Alignment.CenterStart
    } else {
        Alignment.CenterEnd
    }
    val containerColor: Color
    // While settled, the backdrop uses a neutral surface color whatever the preference is; only an
    // active swipe shows the action color.
    if (dismissState == SwipeToDismissBoxValue.Settled) {
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
    } else {
        when (preference) {
            BooperDataStore.SwipePreference.DISABLED -> containerColor = Color.Transparent
            BooperDataStore.SwipePreference.MUTE -> containerColor = SwipeActionColors.mute
            BooperDataStore.SwipePreference.MARK_READ -> containerColor = SwipeActionColors.markRead
            // Archive gets its color only for a row that is neither low priority nor already
            // archived; otherwise the backdrop stays transparent, though the archive icon is still
            // drawn.
            BooperDataStore.SwipePreference.ARCHIVE -> containerColor = if (!isLowPriority && !isArchived) {
                SwipeActionColors.archive
            }
            else {
                Color.Transparent
            }

            BooperDataStore.SwipePreference.LOW_PRIORITY -> containerColor = SwipeActionColors.lowPriority
            BooperDataStore.SwipePreference.REMINDER -> containerColor = SwipeActionColors.reminder
        }
    }
    val animatedContainerColor by animateColorAsState(containerColor)

    // The settled tint is a dimmed variant at 38% alpha; during a swipe it switches to on-primary
    // so it stands out against the action color.
    val iconTint: Color = if (dismissState == SwipeToDismissBoxValue.Settled) {
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
    } else {
        MaterialTheme.colorScheme.onPrimary
    }
    val animatedIconTint by animateColorAsState(iconTint)

    // Keyed on exactly the inputs this choice reads, so the resource id is recomputed only when
    // these change; isLowPriority and isArchived never affect the icon.
    val icon: Int? = remember(isMuted, preference, isMarkedAsUnread) {
        when (preference) {
            BooperDataStore.SwipePreference.DISABLED -> null
            BooperDataStore.SwipePreference.MUTE -> if (isMuted) R.drawable.unmute_24px else R.drawable.mute_24px
            BooperDataStore.SwipePreference.MARK_READ ->  if (isMarkedAsUnread) R.drawable.mark_chat_read_24px else R.drawable.mark_unread_24px
            BooperDataStore.SwipePreference.ARCHIVE -> R.drawable.archive_24px
            BooperDataStore.SwipePreference.LOW_PRIORITY -> R.drawable.low_priority_24px
            BooperDataStore.SwipePreference.REMINDER -> R.drawable.outline_access_time_24
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(animatedContainerColor),
        contentAlignment = alignment
    ) {
        Column(
            modifier = Modifier
                .width(56.dp + 48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // DISABLED yields no icon, leaving only the transparent or neutral backdrop.
            if (icon != null) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = animatedIconTint
                )
            }
        }
    }
}
