/*
 * Shows the chats picked so far as a horizontal strip of avatars with names, followed by a thin
 * divider. Each avatar carries a small badge that hands its entry back through removeSelection.
 * SelectedChats remembers the last list size and, whenever the size grows, animates the row toward
 * its end; when the list shrinks, the scroll stays where it is. SelectedChatItem draws each entry
 * from its avatarType() and name().
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.android.R
import kotlinx.collections.immutable.ImmutableList

@Composable
fun <T : InboxEntry> SelectedChats(items: ImmutableList<T>, removeSelection: (T) -> Unit) {
    val lazyListState = rememberLazyListState()
    // Starts at 0, so the first composition with any entries counts as growth and scrolls as well.
    var lastContactsSize by remember { mutableIntStateOf(0) }
    // Keyed on the size alone, so replacing one entry with another of the same count does not
    // rerun the effect.
    LaunchedEffect(items.size) {
        // Only scroll when a chat was added, not when one was removed
        if (items.size > lastContactsSize) {
            // The target lies past the last entry: with 3 entries it asks for index 5, while the
            // last index is 2.
            lazyListState.animateScrollToItem(items.size + 2)
        }
        // Updated after the check, so the next run compares against the previous size: going from
        // 3 to 2 does not scroll, and going back from 2 to 3 does.
        lastContactsSize = items.size
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = lazyListState
    ) {
        // Each entry is its own key, so two equal entries in the list would give duplicate keys,
        // which LazyRow does not allow.
        items(items, key = { it }) { item ->
            SelectedChatItem(
                item,
                removeSelection
            )
        }
    }
    // Emitted as a sibling of the row, so whether it sits below the row depends on the caller's
    // layout.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().height(0.33.dp),
        color = MaterialTheme.colorScheme.outline
    )
}

@Composable
internal fun <T : InboxEntry> LazyItemScope.SelectedChatItem(
    item: T,
    removeSelection: (T) -> Unit
) {
    // The column is 64dp wide, and 2dp of padding on each side leaves 60dp for the avatar and the
    // name.
    Column(
        modifier = Modifier.width(64.dp).padding(horizontal = ItemSpacing)
    ) {
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(BeeperDimens.avatarSize)
                .align(Alignment.CenterHorizontally)
        ) {
            Avatar(
                modifier = Modifier,
                avatar = item.avatarType(),
                size = BeeperDimens.avatarSize
            )
            // The offset nudges the badge 7dp right and 6dp up past the avatar's top-end corner;
            // the 2dp padding inside its 24dp size leaves a 20dp circle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        // Only reports the entry; the caller removes it, and the smaller list does
                        // not trigger a scroll.
                        removeSelection(item)
                    }
                    .offset(x = 7.dp, y = (-6).dp)
                    .size(24.dp)
                    .padding(2.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
            ) {
                // A 14dp icon centred in the 20dp circle, tinted onPrimary against the
                // onSurfaceVariant fill.
                Image(
                    painterResource(R.drawable.ic_beeper_cancel),
                    contentDescription = stringResource(
                        R.string.action_remove_contact
                    ),
                    modifier = Modifier.size(14.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)
                )
            }
        }
        // Long names wrap to at most two centred lines within the 60dp width.
        Text(
            text = item.name(),
            modifier = Modifier.fillMaxWidth().paddingFromBaseline(top = 4.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Each item pads both sides by this amount, so neighbouring avatars end up 4dp apart.
 */
private val ItemSpacing = 2.dp

/** The inset each selected chat keeps on its sides (ItemSpacing): the list's end spacers take it off the content padding. */
internal val selectedChatsSpacerInset = ItemSpacing
