/*
 * Acts as one function object whose behaviour is chosen by the integer c, with d holding what that
 * case needs: a producer, a callback, a view model, a renderer or an editor state. invoke casts d
 * and arg to the types its case expects, so a mismatched pair fails with ClassCastException. Some
 * cases return Unit, others return a computed value, and several cases throw.
 */
package androidx.compose.animation.core

import androidx.sqlite.e0
import android.net.Uri
import android.util.TypedValue

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider

import app.sticker.crop.EditorState
import app.inbox.InboxPreview
import logging.Logger2
import androidx.compose.ui.input.pointer.PointerEvent

public class x1_2(
    @JvmField public val d: Any?,
    @JvmField public val c: Int
) : (Any?) -> Any? {
    public override operator fun invoke(arg: Any?): Any? {
        when (this.c) {
            // Calls the captured producer and casts its result to PointerEvent.
            7 -> return (this.d as () -> Any?).invoke() as PointerEvent

            11 -> throw NotImplementedError()

            12 -> {
                // Every value is logged, null included, but the callback runs only for a non-null
                // URI, and it gets an empty string as its second argument.
                val onPicked = this.d as (Uri, String) -> Any?
                val uri = arg as Uri?
                Logger2.instance.log("Selected $uri")
                if (uri != null) {
                    onPicked(uri, "")
                }
                return Unit
            }

            13 -> {
                (this.d as RecoveryCodeViewModel).updateCode(arg as String)
                return Unit
            }

            14 -> {
                // Group 1 of the match is the tag text to edit, and group 0 is the whole matched
                // text that contains it.
                val renderer = this.d as EventHtmlRenderer
                val matchResult = arg as MatchResult
                // pair holds the tag as rewritten so far and whether the last attribute was found;
                // changed records whether any attribute was found.
                var pair = Pair(matchResult.groupValues[1], false)
                var changed = false
                for (attribute in listOf(
                    Pair("width", EventHtmlRenderer.widthAttrRegex),
                    Pair("height", EventHtmlRenderer.heightAttrRegex)
                )) {
                    var tag = pair.first
                    val regex = attribute.second
                    val name = attribute.first
                    var replaced: String? = null
                    val found: Boolean
                    // A regex failure counts as no match, so the tag is left as it was.
                    val match = try {
                        regex.find(tag)
                    } catch (e: Throwable) {
                        null
                    }
                    if (match == null) {
                        found = false
                    } else {
                        try {
                            // The attribute value is given in dp and is written back in pixels.
                            val pixels = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                match.groupValues[1].toInt().toFloat(),
                                renderer.resources.resources.displayMetrics
                            ).toInt()
                            // Only the first match of each attribute is rewritten. For example, at
                            // density 2 a match of width="10" becomes width="20", written with a
                            // leading space.
                            replaced = tag.replaceRange(match.range, " $name=\"$pixels\"")
                        } catch (e: Throwable) {
                        }
                        // found is set even when parsing or conversion failed, so changed can be
                        // true while the tag text is unchanged.
                        found = true
                    }
                    if (replaced != null) {
                        tag = replaced
                    }
                    pair = Pair(tag, found)
                    changed = changed || pair.second
                }
                // String.replace puts the edited tag in place of every occurrence of the original
                // tag text within the whole match.
                return if (changed) {
                    matchResult.groupValues[0].replace(matchResult.groupValues[1], pair.first)
                } else {
                    matchResult.groupValues[0]
                }
            }

            15, 16 -> throw IllegalArgumentException("x1_2: cases 15, 16 are built by nothing (x1_2Unbuilt.kt)")


            17 -> {
                (this.d as ChatListViewModel).onAction(InboxAction.RejectInvite(arg as InboxPreview))
                return Unit
            }

            // Returns a copy of the ready state with isSaved set to true.
            18 -> return (this.d as EditorState.Ready).copy(isSaved = true)

            else -> throw IllegalArgumentException("x1_2: case $c is a library lambda (x1_2Library.kt)")
        }
    }
}
