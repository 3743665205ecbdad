/*
 * Paints the area revealed behind an inbox row while it is swiped, choosing a background color and
 * a 24dp icon from the swipe preference and the chat's current state. Color and icon are picked in
 * two separate `when` blocks over the same preference, so a new preference needs a branch in both.
 * The swipe direction only decides which side the icon column sits on. The previews cover the
 * archive, mute, unmute, mark read, mark unread and low priority cases.
 */
package com.fenlavel.compose

import androidx.compose.material.DismissDirection
import androidx.compose.runtime.Composable
import com.fenlavel.datastore.BooperDataStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import com.fenlavel.theme.boopertheme.archiveColor
import com.fenlavel.theme.boopertheme.lowPriorityColor
import com.fenlavel.theme.boopertheme.markAsUnreadColor
import com.fenlavel.theme.boopertheme.muteColor

/**
 * Archive background for an end-to-start swipe on a chat with every state flag false.
 */
internal val swipeBackgroundLambda1: @Composable () -> Unit = {
    InboxListSwipeBackground(
        direction = DismissDirection.EndToStart,
        preference = BooperDataStore.SwipePreference.ARCHIVE,
        isUnread = false,
        isMuted = false,
        isArchived = false,
        isLowPriority = false,
    )
}

@Composable
fun InboxListSwipeBackground(
	direction: DismissDirection?,
	preference: SwipePreference,
	isUnread: Boolean,
	isMuted: Boolean,
	isArchived: Boolean,
	isLowPriority: Boolean,
) {
	// Archive is the only preference whose color depends on state: an archived or low-priority
	// chat gets a transparent background, while the archive icon is still drawn. Mark read uses
	// the mark-as-unread color whether or not the chat is unread.
	val colors = when (preference) {
		SwipePreference.ARCHIVE -> {
			if (isArchived.not() && isLowPriority.not()) {
				archiveColor()
			} else {
				Color.Transparent
			}
		}

		SwipePreference.LOW_PRIORITY -> {
			lowPriorityColor()
		}

		SwipePreference.MUTE -> {
			muteColor()
		}

		SwipePreference.MARK_READ -> {
			markAsUnreadColor()
		}

		SwipePreference.DISABLED -> {
			Color.Transparent
		}
	}

	// A start-to-end swipe puts the icon on the left; end-to-start and a null direction both put
	// it on the right.
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(colors),
		contentAlignment = if (direction == DismissDirection.StartToEnd) {
			Alignment.CenterStart
		} else {
			Alignment.CenterEnd
		},
	) {
		// A fixed 104dp column centers the icon within a strip at the row's edge.
		Column(
			modifier = Modifier.width(104.dp),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			when (preference) {
				SwipePreference.ARCHIVE -> {
					Icon(
						painter = painterResource(id = R.drawable.ic_swipe_archive),
						modifier = Modifier.size(24.dp),
						tint = MaterialTheme.colors.onSurface,
						contentDescription = null,
					)
				}

				SwipePreference.LOW_PRIORITY -> {
					Icon(
						painter = painterResource(id = R.drawable.ic_swipe_low_priority),
						modifier = Modifier.size(24.dp),
						tint = MaterialTheme.colors.onSurface,
						contentDescription = null,
					)
				}

				// The icon reflects the toggle: a muted chat shows the unmute icon, any other chat
				// the mute icon.
				SwipePreference.MUTE -> {
					if (isMuted) {
						Icon(
							painter = painterResource(id = R.drawable.ic_swipe_unmute),
							modifier = Modifier.size(24.dp),
							tint = MaterialTheme.colors.onSurface,
							contentDescription = null,
						)
					} else {
						Icon(
							painter = painterResource(id = R.drawable.ic_swipe_mute),
							modifier = Modifier.size(24.dp),
							tint = MaterialTheme.colors.onSurface,
							contentDescription = null,
						)
					}
				}

				// Likewise, an unread chat shows mark-as-read and a read chat shows
				// mark-as-unread.
				SwipePreference.MARK_READ -> {
					if (isUnread) {
						Icon(
							painter = painterResource(id = R.drawable.ic_swipe_mark_as_read),
							modifier = Modifier.size(24.dp),
							tint = MaterialTheme.colors.onSurface,
							contentDescription = null,
						)
					} else {
						Icon(
							painter = painterResource(id = R.drawable.ic_swipe_mark_as_unread),
							modifier = Modifier.size(24.dp),
							tint = MaterialTheme.colors.onSurface,
							contentDescription = null,
						)
					}
				}

				// Disabled draws no icon, matching its transparent background.
				SwipePreference.DISABLED -> { }
			}
		}
	}
}

@Preview
@Composable
private fun ArchiveBackground() {
	// Only this preview wraps its content in BooperTheme; the other previews call
	// InboxListSwipeBackground without it.
	BooperTheme {
		InboxListSwipeBackground(
			direction = DismissDirection.EndToStart,
			preference = SwipePreference.ARCHIVE,
			isUnread = false,
			isMuted = false,
			isArchived = false,
			isLowPriority = false,
		)
	}
}

@Preview
@Composable
private fun MuteBackground() {
	InboxListSwipeBackground(
		direction = DismissDirection.EndToStart,
		preference = SwipePreference.MUTE,
		isUnread = false,
		isMuted = false,
		isArchived = false,
		isLowPriority = false,
	)
}

@Preview
@Composable
private fun UnmuteBackground() {
	InboxListSwipeBackground(
		direction = DismissDirection.EndToStart,
		preference = SwipePreference.MUTE,
		isUnread = false,
		isMuted = true,
		isArchived = false,
		isLowPriority = false,
	)
}

@Preview
@Composable
private fun MarkReadBackground() {
	InboxListSwipeBackground(
		direction = DismissDirection.EndToStart,
		preference = SwipePreference.MARK_READ,
		isUnread = true,
		isMuted = false,
		isArchived = false,
		isLowPriority = false,
	)
}

@Preview
@Composable
private fun MarkUnreadBackground() {
	InboxListSwipeBackground(
		direction = DismissDirection.EndToStart,
		preference = SwipePreference.MARK_READ,
		isUnread = false,
		isMuted = false,
		isArchived = false,
		isLowPriority = false,
	)
}

@Preview
@Composable
private fun LowPriorityBackground() {
	InboxListSwipeBackground(
		direction = DismissDirection.EndToStart,
		preference = SwipePreference.LOW_PRIORITY,
		isUnread = false,
		isMuted = false,
		isArchived = false,
		isLowPriority = false,
	)
}
