/*
 * Renders a conversation's top-bar header: a 40dp avatar, then a column with a one-line title
 * (initials avatar in front, optional verified badge after) and an optional subtitle row. Every
 * input is a constructor value, and the content is drawn when the instance is invoked like a
 * function during composition. A single tap calls onClick only while isEnabled is true. A
 * double-tap handler exists only while the DebugPrefs.headerDoubleTapAction pref is on; it passes
 * the shared scope, the context, an injected data store and a remembered job holder to
 * runHeaderDoubleTapAction.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.compose.InitialsAvatar
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.rememberPref
import gestures.clickableWithDoubleTap
import icons.VerifiedBadge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import modifiers.clipShape
import org.koin.compose.koinInject
import shapes.CornerShape

/**
 * The values are private vals, so the header only changes when a new instance is built.
 * subtitleContent is drawn only when subtitle is non-null.
 */
class ConversationHeaderContent(
    private val isEnabled: Boolean,
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val avatarType: AvatarType,
    private val subtitle: String?,
    private val avatarName: String,
    private val avatarInitials: String,
    private val title: String,
    private val isVerified: Boolean,
    private val subtitleContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The job holder is remembered, so it survives recomposition and every double-tap in this
        // header passes the same holder to runHeaderDoubleTapAction.
        val doubleTapJob = remember { mutableStateOf<Job?>(null) }
        val modifier = Modifier
            .fillMaxSize()
            .clipShape(CornerShape(12.dp))

        // The double-tap action is only available when the debug pref is on
        val onDoubleTap: (() -> Unit)? = if (rememberPref(DebugPrefs.headerDoubleTapAction)) {
            // koinInject runs only on this branch, so the data store is resolved only while the
            // debug pref is on.
            val dataStore: BooperDataStore = koinInject()
            val action: () -> Unit = {
                runHeaderDoubleTapAction(scope, dataStore, context, doubleTapJob)
            }
            action
        } else {
            // With the pref off, clickableWithDoubleTap receives null instead of a double-tap
            // handler.
            null
        }
        // isEnabled is checked on each tap rather than when the modifier is applied, so a disabled
        // header still receives the click but does nothing.
        val onHeaderClick: () -> Unit = {
            if (isEnabled) onClick()
        }

        Row(
            modifier = modifier
                .clickableWithDoubleTap(onDoubleTap, onHeaderClick)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(
                type = avatarType,
                size = 40.dp,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .animateContentSize(),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This is a second, 22dp initials avatar in the title row, separate from the
                    // 40dp Avatar on the left.
                    InitialsAvatar(avatarName, avatarInitials, 22.dp, null)
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    if (isVerified) {
                        // The badge has no content description, so screen readers skip it. The 6dp
                        // start padding keeps it clear of the title text.
                        Icon(
                            imageVector = VerifiedBadge,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                // When subtitle is null, the whole row is skipped, including subtitleContent.
                if (subtitle != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        subtitleContent()
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}
