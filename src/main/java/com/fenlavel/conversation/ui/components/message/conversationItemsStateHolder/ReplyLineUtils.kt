package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.database.persistent.messages.MessageEntity

object ReplyLineUtils {
    /**
     * Handles the logic for resolving reply line types based on the fallback id
     * and the sender of consecutive messages.
     */
    object ReplyLineResolver {
        /**
         * Rules:
         * Same fallback id + same sender: Vertical line
         * Same fallback id + previous from others + current from me: Loop
         * Same fallback id + previous from me + current from others: Vertical line
         * No previous message or different fallback id + current from me: To-me line
         * No previous message or different fallback id + current from others: Vertical line
         */
        fun resolveReplyLine(
            currentMessage: MessageEntity,
            previousMessage: MessageEntity?,
        ): ReplyLineType {
            // FROM_ME is never returned here. It only reaches shouldShowAvatar if a caller builds
            // it elsewhere.
            val isFromMe = currentMessage.isSentByMe

            // Previous message shares the current message's fallback id
            if (previousMessage != null && previousMessage.resolveFallbackId() == currentMessage.resolveFallbackId()) {
                // Same fallback id - check sender continuity
                val previousFromMe = previousMessage.isSentByMe
                return when {
                    // Both senders are the same, so the line is vertical whichever side sent them.
                    previousFromMe == isFromMe -> {
                        // Same sender
                        if (isFromMe) {
                            // Same sender (from me) - vertical line to indicate thread continuity
                            ReplyLineType.VERTICAL_LINE
                        } else {
                            // Same sender (from others) - vertical line for thread continuity
                            ReplyLineType.VERTICAL_LINE
                        }
                    }
                    // LOOP happens only when the fallback id matches, the previous message is from
                    // others and the current one is from me.
                    isFromMe -> {
                        // Different sender, current from me - loop
                        ReplyLineType.LOOP
                    }
                    else -> {
                        // Different sender, current from others - vertical line to previous
                        ReplyLineType.VERTICAL_LINE
                    }
                }
            }

            // No previous message or a different fallback id
            return if (isFromMe) {
                // Current from me - to-me line
                ReplyLineType.TO_ME
            } else {
                // Current from others - vertical line
                ReplyLineType.VERTICAL_LINE
            }
        }

        /**
         * Only a current Reply state can show an avatar. Every other current state, including
         * null, returns false.
         */
        fun shouldShowAvatar(
            previousState: ReplyState?,
            currentState: ReplyState?,
        ): Boolean {
            return when (currentState) {
                is ReplyState.Reply -> {
                    when (previousState) {
                        // A Reply with no previous state shows the avatar unless its line type is
                        // FROM_ME.
                        null -> {
                            when (currentState.replyLineType) {
                                ReplyLineType.TO_ME -> {
                                    // Show avatar
                                    true
                                }
                                ReplyLineType.FROM_ME -> {
                                    // Replies with a from-me line never show avatar
                                    false
                                }
                                else -> {
                                    // Other messages show avatar
                                    true
                                }
                            }
                        }

                        // Any Reply that directly follows a NoReply item hides the avatar.
                        ReplyState.NoReply -> {
                            // Hide avatar for reply messages following non-reply messages
                            false
                        }

                        is ReplyState.ThreadRoot -> {
                            // Don't show avatar if thread root is alone
                            if (previousState.isAlone) {
                                false
                            } else {
                                true
                            }
                        }

                        is ReplyState.FirstReply -> {
                            // Based on previous reply's line type
                            when (previousState.replyLineType) {
                                // FirstReply and Reply apply the same rule. A previous TO_ME line
                                // or a terminal previous state hides the avatar, and anything else
                                // shows it.
                                ReplyLineType.TO_ME -> {
                                    // Don't show avatar when previous has TO_ME line
                                    false
                                }
                                else -> {
                                    // Check if previous was terminal
                                    if (previousState.isTerminal) {
                                        false
                                    } else {
                                        true
                                    }
                                }
                            }
                        }

                        is ReplyState.Reply -> {
                            // Based on previous reply's line type
                            when (previousState.replyLineType) {
                                ReplyLineType.TO_ME -> {
                                    // Don't show avatar when previous has TO_ME line
                                    false
                                }
                                else -> {
                                    // Check if previous was terminal
                                    if (previousState.isTerminal) {
                                        false
                                    } else {
                                        true
                                    }
                                }
                            }
                        }
                    }
                }
                else -> false
            }
        }
    }
}
