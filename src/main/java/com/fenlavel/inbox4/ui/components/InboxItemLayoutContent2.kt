/*
 * Draws an inbox entry's 46 dp avatar as a Flippy that can turn from the avatar to a card preview.
 * The avatar gets the chat-network feature only when the settings enable network icons. The flip
 * runs only when the labs flippy-reactions preference is on and the remembered flag holds. That
 * flag needs a last message that is not an mxc URI, and an item that isUnreadOrMarked reports as
 * unread while isMarkedUnread is false. Its time must also be more recent than RecencyChecker
 * allows.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.CardPreviewLambda
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.compose.Flippy
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.util.RecencyChecker
import io.ActionCallback
import app.inbox.InboxPreview

class InboxItemLayoutContent2(
    val displayOptions: InboxUISettings,
    val item: InboxPreview,
    val onAction: ActionCallback<Unit>,
    val onSecondaryAction: ActionCallback<Unit>,
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
    ) {
        val chatFeatures = if (displayOptions.chatNetworksIconsInInbox) {
            item.chatFeature
        } else {
            null
        }

        val senderID = item.senderId
        val lastMsg = item.lastMessageText

        // Remembered per sender and last message, so the flag is computed once for that pair and
        // is not recomputed when only the unread state or time change.
        val shouldFlip by remember(senderID, lastMsg) {
            mutableStateOf(
                lastMsg != null && !lastMsg.isMxcUri() &&
                    !item.isMarkedUnread && item.isUnreadOrMarked() && RecencyChecker.isMoreRecentThan(item.time),
            )
        }
        Flippy(
            modifier = Modifier.Companion.size(46.dp),
            visible = LabsPrefs.flippyReactions.readValue() && shouldFlip,
            delay = 600,
            duration = 1200,
            offset = 800,
            // The faces are the lowered content classes (the Composer and changed flags, after the
            // back's BoxScope), drawn as the composable lambdas they are; built, not drawn, they showed
            // nothing.
            front = AvatarContent(item, displayOptions, chatFeatures, onAction, onSecondaryAction) as @Composable () -> Unit,
            back = CardPreviewLambda(item, 2) as @Composable BoxScope.() -> Unit,
        )
    }
}
