/*
 * Renders a room's detail screen as one lazy list: a header with avatar and title, a tappable
 * member summary, the member rows when expanded, and then the action rows. Every value except the
 * member list comes in through parameters, and every change goes back out through the callbacks,
 * so the caller owns the muted, priority, privacy and expanded state. The members come from a view
 * model keyed by roomId. PeopleSummary draws the summary row and reports taps through
 * togglePeople, and the caller flips expandedPeople to show or hide the member rows.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is keyed and built with roomId, so each room gets its own instance and
 * flow of members. Passing a different roomId switches to another instance rather than reusing
 * this one.
 */
@Composable
public fun GroupInfo(
    title: String,
    avatar: AvatarType,
    isMuted: Boolean,
    setMuted: (Boolean) -> Unit,
    showPrivacyButton: Boolean = false,
    privacySetting: String? = null,
    togglePrivacy: (String) -> Unit,
    isLowPriority: Boolean,
    setLowPriority: (Boolean) -> Unit,
    onAvatarClick: (AvatarType) -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    roomId: String,
    expandedPeople: Boolean,
    togglePeople: () -> Unit,
    onClickMember: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GroupInfoViewModel = koinViewModel(key = roomId) { parametersOf(roomId) },
    displayPinShortcut: Boolean = false,
    onPinShortcut: () -> Unit
): Unit {
    // collectAsState recomposes on each emission of the members flow, and each entry is reduced to
    // its sender, the MemberEntity used for avatars, names and ids.
    val members = viewModel.members.collectAsState().value.map { it.sender }
    // The scope is tied to this composition, so member-click coroutines launched from it are
    // cancelled once GroupInfo leaves the screen.
    val scope = rememberCoroutineScope()

    // animateContentSize smooths the height change when the member rows are inserted or removed by
    // toggling expandedPeople.
    LazyColumn(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed string keys keep each row's identity stable when member rows appear between them.
        item("header") {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Avatar(
                    modifier = Modifier.clickable { onAvatarClick(avatar) },
                    avatar = avatar,
                    size = 96.dp
                )
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
        }
        item("summary") {
            PeopleSummary(members, expandedPeople, togglePeople)
        }
        // Member rows exist only while expanded and are keyed by member.id, so the ids must be
        // distinct because LazyColumn rejects duplicate keys.
        if (expandedPeople) {
            itemsIndexed(members, key = { _, member -> member.id }) { _, member ->
                PersonRow(
                    icon = {
                        val memberAvatar = remember(member) { AvatarTypes.fromMember(member) }
                        Avatar(avatar = memberAvatar, size = 35.dp)
                    },
                    text = { Text(member.displayName.orEmpty()) },
                    onClick = { scope.launch { onClickMember(member.id) } }
                )
            }
        }
        item("search") {
            ListItem(
                headlineContent = { Text("Search") },
                modifier = Modifier.clickable(onClick = openSearch)
            )
        }
        item("bubble") {
            ListItem(
                headlineContent = { Text("Open in bubble") },
                modifier = Modifier.clickable(onClick = openInBubble)
            )
        }
        item("mute") {
            ListItem(
                headlineContent = { Text("Mute") },
                trailingContent = { Switch(checked = isMuted, onCheckedChange = setMuted) }
            )
        }
        // The supporting line is omitted when privacySetting is null. Tapping the row passes
        // roomId, not the setting, to togglePrivacy.
        if (showPrivacyButton) {
            item("privacy") {
                ListItem(
                    headlineContent = { Text("Privacy") },
                    supportingContent = privacySetting?.let { setting -> { Text(setting) } },
                    modifier = Modifier.clickable { togglePrivacy(roomId) }
                )
            }
        }
        item("low_priority") {
            ListItem(
                headlineContent = { Text("Low priority") },
                trailingContent = { Switch(checked = isLowPriority, onCheckedChange = setLowPriority) }
            )
        }
        // This row is shown only when the caller enables it.
        if (displayPinShortcut) {
            item("home_screen_pin") {
                ListItem(
                    headlineContent = { Text("Add to home screen") },
                    modifier = Modifier.clickable(onClick = onPinShortcut)
                )
            }
        }
    }
}

/**
 * Draws a single clickable row with up to four stacked avatars, a member count, a one-line list of
 * names and an icon that rotates with expanded.
 */
@Composable
internal fun PeopleSummary(
    list: List<MemberEntity>,
    expanded: Boolean,
    onClick: () -> Unit
): Unit {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Overlapping avatars of the first few members, earlier ones drawn on top
        Box {
            // Fewer than four members simply draw fewer avatars. For index 0 to 3, zIndex is 4, 3,
            // 2, 1 and start padding is 0, 13, 26, 39 dp, so each 35 dp circle overlaps the one
            // before by 22 dp, and four avatars span 74 dp.
            list.take(4).forEachIndexed { index, member ->
                val avatarType = remember(member) { AvatarTypes.fromMember(member) }
                // The tertiaryContainer fill sits behind each avatar inside the same circle clip.
                Box(
                    modifier = Modifier
                        .zIndex(4f - index)
                        .padding(start = (13 * index).dp)
                        .size(35.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.tertiaryContainer),
                    contentAlignment = Alignment.Center
                ) {
                    Avatar(avatar = avatarType, size = 35.dp)
                }
            }
        }
        Spacer(Modifier.width(17.dp))
        Column(Modifier.weight(1f)) {
            // The count uses the whole list, not just the four avatars drawn, and keeps the plural
            // form, so one member reads "1 People".
            Text(
                "${list.size} People",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // Members with no display name add empty entries, giving text such as "Ann, , Bob".
            // Long lists are cut to one line with an ellipsis.
            Text(
                list.joinToString(", ") { it.displayName.orEmpty() },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(Modifier.width(8.dp))
        // The rotation animates between 0 and 90 degrees whenever expanded changes, turning the
        // icon a quarter turn while the list is open.
        val rotation by animateFloatAsState(if (expanded) 90f else 0f, label = "chevron rotation")
        // Chevron icon
        Icon(
            painterResource(2131230900),
            contentDescription = null,
            modifier = Modifier.rotate(rotation),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
