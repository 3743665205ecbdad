/*
 * Holds two small composables for the details and spaces UI. MembersPreviewItem turns the member
 * list into avatars and first names inside a selectable section card, and also passes the raw
 * state along. SpacesSheetLambda lays out one row of the spaces sheet: the space indicator, the
 * title, and a check mark that animates in when the row is selected.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember
import com.fenlavel.inbox4.ui.components.InboxSpaceIndicator
import com.fenlavel.inbox4.ui.components.inboxSpaceTitle
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent

@Composable
fun LazyItemScope.MembersPreviewItem(
    selected: Boolean,
    members: State<List<MergedMember>>,
    action: () -> Unit,
) {
    // Only the first four members get an avatar in the preview.
    val avatars = remember(members.value) {
        // remember compares members.value by equality, so both lists are rebuilt only when the
        // list changes.
        members.value.take(4).map { AvatarTypes.fromMember(it.sender) }
    }
    // First word of each member's display name.
    val names = remember(members.value) {
        // names covers every member while avatars stops at four, so six members give four avatars
        // and six names. split always returns at least one element, so first() cannot throw; "Ann
        // Lee" gives "Ann" and an empty name gives "".
        members.value.map { it.sender.displayName.split(" ").first() }
    }
    // The card is always enabled, and only its selected look changes.
    RoomInfoSectionCard(enabled = true, selected = selected) {
        RoomInfoContent(
            avatars = avatars,
            names = names,
            selected = selected,
            action = action,
            state = members,
        )
    }
}

/**
 * The caller's modifier is applied only to the check icon, while the indicator and the title build
 * their own modifiers.
 */
@Composable
fun RowScope.SpacesSheetLambda(
    item: InboxMenuEvent.SpaceSelected,
    selected: Boolean,
    modifier: Modifier,
) {
    InboxSpaceIndicator(
        space = item.space,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.padding(4.dp),
        size = 22.dp,
    )
    Spacer(Modifier.size(8.dp))
    // The title is weighted, so it fills the leftover row width and pushes the check icon to the
    // end.
    Text(
        text = inboxSpaceTitle(item.space),
        modifier = Modifier.weight(1f, fill = true),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleMedium,
    )
    AnimatedVisibility(visible = selected) {
        // The icon has no content description, so accessibility services read nothing for it.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = modifier,
        )
    }
}
