package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.bridge.protocols.BridgeFeature
import com.fenlavel.compose.rememberInvalidating
import emoji2.stripVariationSelectors

/**
 * Checks whether [reaction] may be sent under these permissions. An allowed emoji also matches
 * when both normalise to the same value.
 */
fun ChatPermissions.containsReaction(reaction: String): Boolean {
    if (!canSendReactions) return false
    return when (val state = allowedEmojisInReactions) {
        // Closed allows every reaction and Dismissed allows none; only Open checks against a list.
        EmojiPanelState.Closed -> true
        EmojiPanelState.Dismissed -> false
        is EmojiPanelState.Open -> {
            // The reaction is normalised once, outside the loop; each allowed emoji matches either
            // exactly or when its normalised form equals this one.
            val normalizedReaction = reaction.stripVariationSelectors()
            state.emojis.any {
                it == reaction || it.stripVariationSelectors() == normalizedReaction
            }
        }
    }
}

/**
 * Builds the reaction state for these permissions, or returns `null` when reactions can't be sent.
 * When any emoji is allowed, the emojis of [current] are kept.
 */
fun ChatPermissions.buildReactionState(current: BridgeFeature.React?): BridgeFeature.React? {
    if (!canSendReactions) return null
    return when (val state = allowedEmojisInReactions) {
        // Keeps the emojis of current, or null when current is null. The second argument is the
        // inverse of replacePreviousReactionOnSend.
        EmojiPanelState.Closed ->
            BridgeFeature.React(current?.emojis, !replacePreviousReactionOnSend)

        EmojiPanelState.Dismissed -> null

        is EmojiPanelState.Open -> {
            val simpleEmojis = state.emojis
            // An empty allow list gives no state, the same as Dismissed.
            if (simpleEmojis.isEmpty()) {
                null
            } else {
                kp.a_2.i(simpleEmojis)?.let {
                    BridgeFeature.React(it, !replacePreviousReactionOnSend)
                }
            }
        }
    }
}

/**
 * Remaining time in milliseconds until this policy stops applying to a message sent at [sentAt],
 * recomputed every second. Returns null when the policy is not time based, has elapsed, or has no
 * time limit.
 */
@Composable
fun DisplayPolicy.rememberRemainingTime(sentAt: Long, count: Int? = null): Long? {
    if (!isTimeBased) {
        return null
    }
    // Once the policy is no longer due, this stays false for the life of the composition, so later
    // calls return null without restarting the one-second timer.
    var isActive by remember { mutableStateOf(true) }
    if (!isActive) {
        return null
    }

    return rememberInvalidating(1_000L, sentAt, count) {
        val now = System.currentTimeMillis()
        val isDue = isDue(sentAt, count, now)
        val cutoff = when (val p = this) {
            is DisplayPolicy.NotAfter -> p.durationMillis
            is DisplayPolicy.MaxCount -> p.notAfterDurationMillis
            else -> null
        }
        when {
            !isDue -> {
                isActive = false
                null
            }

            // This is never negative here, because isDue already required sentAt + cutoff >= now.
            // For example, sentAt 10_000, cutoff 5_000 and now 12_000 leave 3_000 ms.
            cutoff != null -> sentAt + cutoff - now

            else -> null
        }
    }
}
