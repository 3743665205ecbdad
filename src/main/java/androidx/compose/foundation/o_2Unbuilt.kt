package androidx.compose.foundation

import androidx.camera.camera2.internal.h3_2
import androidx.compose.ui.layout.LayoutCoordinates
import auth.RequestAuth
import com.aghajari.rlottie.AXrLottieDrawable
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ui.compose.components.DragOffsetState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.ResetChange
import com.fenlavel.media.sticker.StickerSource
import com.fenlavel.stickers.StickerMakerViewModel
import events.EditorEvent
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import logging.Logger
import app.sticker.crop.EditorState
import strings.IntStrings
import unnamed.Strings

// App cases of the R8-merged holder o_2 that nothing constructs (InboxLazyColumnContent builds
// it as its last case), kept out of the build (excluded.txt): cases 4, 5, 6, 9 and 10 name classes
// that no file of the tree holds (RequestAuth, DragOffsetState, StickerSource, ResetChange,
// EditorEvent, AXrLottieDrawable), and case 8 is written against an older ConversationItem
// (Message, ConversationItemProtocol, event.id). o_2.kt keeps the other cases.
class o_2Unbuilt(
    val captured: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            4 -> {
                val client = captured as ApiServerClient
                val builder = p1 as HttpRequestBuilder
                builder.g(androidx.compose.foundation.text.j3_2(client, 2))
                // The token is read from the current user manager value on each request, not once
                // when the client is created.
                RequestAuth.authorize(builder, (client.userManager.value as UserManager).authToken())
                Unit
            }
            5 -> {
                val dragState = captured as DragOffsetState
                val delta = p1 as Float
                dragState.update(dragState.offset.currentValue() + delta)
                Unit
            }
            6 -> {
                val drawable = captured as AXrLottieDrawable
                p1 as androidx.compose.runtime.m0_2
                androidx.compose.foundation.text.selection.o0_2(drawable, 1)
            }
            8 -> {
                val itemAt = captured as Function1<Any?, Any?>
                val index = p1 as Int
                // Each key gets a prefix per item type, so equal ids from different item types
                // give different keys.
                val item = itemAt.invoke(index) as ConversationItem?
                var key: String? = null
                if (item != null) {
                    val value: String
                    val prefix: String
                    if (item is ConversationItem.DatePill) {
                        value = item.formattedDate
                        prefix = "date_"
                        key = Strings.concat(prefix, value)
                    } else if (item !is ConversationItem.ConversationItemProtocol) {
                        val id: Long
                        val idPrefix: String
                        if (item is ConversationItem.Message) {
                            id = item.event.id
                            idPrefix = "message_"
                            key = androidx.collection.h_2.k(id, idPrefix)
                        } else {
                            if (item is ConversationItem.MessageStack) {
                                kotlin.collections.n_2.i0(null, 10)
                                throw NullPointerException()
                            }
                            if (item is ConversationItem.Notice) {
                                id = item.event.id
                                idPrefix = "notice_"
                                key = androidx.collection.h_2.k(id, idPrefix)
                            } else if (item is ConversationItem.UnreadSeparator) {
                                key = "unreadSeparator"
                            } else if (item is ConversationItem.TypingIndicator) {
                                key = "typingIndicator"
                            } else if (item is ConversationItem.MarkAsReadButton) {
                                key = "markAsReadButton"
                            } else if (item is ConversationItem.Hidden) {
                                id = item.event.id
                                idPrefix = "hidden_"
                                key = androidx.collection.h_2.k(id, idPrefix)
                            } else if (item is ConversationItem.DebugLine) {
                                value = item.text
                                prefix = "debugline_"
                                key = Strings.concat(prefix, value)
                            } else {
                                if (item !is ConversationItem.FakeThreadMessage) {
                                    throw NoWhenBranchMatchedException()
                                }
                                id = item.event.id
                                idPrefix = "fake_"
                                key = androidx.collection.h_2.k(id, idPrefix)
                            }
                        }
                    } else {
                        value = item.protocolName
                        prefix = "protocol_"
                        key = Strings.concat(prefix, value)
                    }
                    if (key != null) {
                        return key
                    }
                }
                // A missing item or a missing key falls back to an index-based key.
                IntStrings.withPrefix(index, "null_")
            }
            9 -> {
                val source = captured as StickerSource
                val changes = p1 as Set<*>
                val iterable: Iterable<*> = changes
                var matches: Boolean
                // An empty set skips the loop and returns false.
                if (iterable !is Collection<*> || iterable.isNotEmpty()) {
                    for (change in iterable) {
                        // Resets, clears and reloads always match. Updates and additions match
                        // only for this source's owner.
                        if (change is ResetChange ||
                            change is Change.Data.Media.Cleared ||
                            (change is Change.Data.Media.Updated && change.ownerId == source.ownerId) ||
                            (change is Change.Data.Media.Added && change.ownerId == source.ownerId) ||
                            change is Change.Data.Media.Reloaded) {
                            matches = true
                            return matches
                        }
                    }
                }
                matches = false
                matches
            }
            10 -> {
                val viewModel = captured as StickerMakerViewModel
                // Only action 0 changes the state; other actions are ignored.
                if ((p1 as EditorEvent).action == 0) {
                    val stateFlow = viewModel.editorState
                    var expected: EditorState
                    var next: EditorState
                    // Compare-and-set loop: if the state changed between the read and the write,
                    // nextState runs again on the new value. Each attempt is logged, so one event
                    // can log more than once.
                    do {
                        val value = stateFlow.value
                        expected = value
                        val state = value
                        next = state.nextState()
                        val logger = Logger.instance
                        logger.tag("StickerEditorViewModel")
                        logger.log("State updated: $state -> $next")
                    } while (!stateFlow.e(expected, next))
                }
                Unit
            }
            else -> Unit
        }
    }
}
