/*
 * Lays out one contact row inside a column, with a title that takes the remaining width and a
 * trailing action area. The title uses the search-highlighted name when one exists. The action
 * area animates between states keyed on the pair of showAction and showBadge, so a change to
 * either flag triggers a transition. isEditing, mode and action are passed through without driving
 * the animation.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.ContactTitle
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.search.view.highlightedText
import com.fenlavel.inbox.model.NewUiContact

@Composable
fun androidx.compose.foundation.layout.ColumnScope.ContactRowContent2(
    contact: NewUiContact,
    listItemState: InboxUISettings,
    itemState: InboxFilter,
    showAction: Boolean,
    showBadge: Boolean,
    isEditing: Boolean,
    mode: InboxMode,
    action: NewUiContact.ContactNetwork,
) {
    Row {
        val highlightColor = MaterialTheme.colorScheme.q
        // Falls back to the plain name when there is no search highlight.
        val title = contact.highlightedName?.let { highlightedText(it, highlightColor) }
            ?: AnnotatedString(contact.name)
        // weight(1f) lets the title absorb leftover space, so the action keeps its natural width.
        ContactTitle(
            Modifier.align(Alignment.CenterVertically).weight(1f),
            title,
            style = itemState,
            isCompact = listItemState.isCompact,
        )
        AnimatedContent(
            targetState = Pair(showAction, showBadge),
            label = "contactTitleAction",
        ) { (actionVisible, badgeVisible) ->
            ContactTitleAction(actionVisible, badgeVisible, isEditing, mode, action)
        }
    }
}
