/*
 * Shows the chosen contacts as a horizontally scrolling row of avatars with names, each with a
 * small close button, followed by a thin divider. The caller owns both the list and removal:
 * tapping a close button only passes that contact to removeContact, and the row changes only when
 * the caller supplies a new list. A remembered copy of the previous list size lets the row animate
 * toward its end only when the list grows.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.avatarOf
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.inbox.viewmodel.ContactItem
import com.fenlavel.inbox.model.Contact
import com.fenlavel.theme.Colors
import com.fenlavel.theme.Dimens
import com.fenlavel.theme.Typography
import kotlinx.collections.immutable.ImmutableList

/**
 * Half the gap between neighbouring contacts: each column pads 2dp on each side, and the edge
 * spacers add 2dp so the outer gaps also come to 4dp.
 */
val itemSpacing = 2.dp

@Composable
fun SelectedContacts(
    contacts: ImmutableList<ContactItem>,
    removeContact: (Contact) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    // Starts at 0, so the first composition with any contacts also counts as growth and scrolls.
    val lastContactsSize = remember { mutableIntStateOf(0) }
    // Scroll to the end when a contact was added
    LaunchedEffect(contacts.size) {
        // Only growth scrolls; a removal just lowers the stored count, so going from 3 to 2 leaves
        // the row where it is, and a later change from 2 to 3 scrolls again.
        if (contacts.size > lastContactsSize.intValue) {
            lazyListState.animateScrollToItem(contacts.size + 2)
        }
        // Stored after the check so that the next comparison uses this size.
        lastContactsSize.intValue = contacts.size
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = lazyListState,
    ) {
        item { Spacer(modifier = Modifier.width(itemSpacing)) }
        // Keys come from stableId, so items keep their identity across reorders and removals;
        // LazyRow does not accept duplicate keys.
        items(contacts, key = { it._contact.stableId }) { w ->
            val contact = w._contact
            Column(
                modifier =
                    Modifier
                        .width(64.dp)
                        .padding(horizontal = itemSpacing),
            ) {
                Box(modifier = Modifier.padding(top = 12.dp).size(Dimens.Large).align(Alignment.CenterHorizontally)) {
                    // Uses the contact's own avatar URL and falls back to the profile's URL when
                    // it is null.
                    Avatar(
                        avatarOf(contact.name, contact.avatarUrl ?: w.profile.avatarUrl),
                        Dimens.Large,
                        null,
                        null,
                        Modifier,
                    )
                    // Close button: a 24dp box with 2dp padding draws a 20dp circle, pinned to the
                    // avatar's top end and shifted 7dp right and 6dp up so it overlaps the corner.
                    Box(
                        modifier =
                            Modifier
                                .align(Alignment.TopEnd)
                                .clickable { removeContact(contact) }
                                .offset(7.dp, (-6).dp)
                                .size(24.dp)
                                .padding(2.dp)
                                .background(Colors.Background, shape = CircleShape)
                                .clip(CircleShape),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_close),
                            contentDescription = "Remove contact",
                            modifier =
                                Modifier
                                    .size(14.dp)
                                    .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(Colors.LightBlack),
                        )
                    }
                }
                // The name is centred under the avatar and wraps to at most two lines within the
                // column's width.
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                    text = contact.name,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    color = Colors.Primary,
                    style = Typography.MessageText,
                )
            }
        }
        item { Spacer(modifier = Modifier.width(itemSpacing)) }
    }
    // A hairline divider drawn below the row, outside the LazyRow, spanning the full width.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().height(0.33.dp),
        color = MaterialTheme.colorScheme.outline,
    )
}
