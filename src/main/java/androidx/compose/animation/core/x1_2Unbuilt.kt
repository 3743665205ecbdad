package androidx.compose.animation.core

import androidx.sqlite.e0
import android.net.Uri
import android.util.TypedValue

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState
import com.fenlavel.conversation.ui.components.message.indexedItem
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider

import app.sticker.crop.EditorState
import app.inbox.InboxPreview
import logging.Logger2
import androidx.compose.ui.input.pointer.PointerEvent

// App cases of the R8-merged holder x1_2 that nothing constructs (InboxLazyColumnContent builds its
// case 17), kept out of the build (excluded.txt): case 15 reads the timeline through members that
// the tree's TimelineState and ConversationItem don't have (items, extraItems, extraOffset,
// indexedItem), case 16 a StickerProvider.onStickerSelected that no file holds. x1_2.kt keeps the
// other cases.
public class x1_2Unbuilt(
    @JvmField public val d: Any?,
    @JvmField public val c: Int
) : (Any?) -> Any? {
    public override operator fun invoke(arg: Any?): Any? {
        when (this.c) {
            15 -> {
                val state = this.d as TimelineState
                val index = arg as Int
                val source = state as TimelineState.ItemSource
                val items = source.items
                var item: ConversationItem? = null
                // A negative index always yields null.
                if (index >= 0) {
                    if (index < items.size) {
                        item = indexedItem(items[index] as ConversationItem, index, source)
                    } else {
                        // Indexes past items continue into extraItems, shifted by extraOffset. For
                        // example, with 10 items, index 12 and offset 1, the result is
                        // extraItems[1].
                        val extraIndex = index - items.size
                        var extra: ConversationItem? = null
                        // A state that is not Extended, or an index outside extraItems, throws
                        // here and results in null.
                        try {
                            val extended = state as TimelineState.Extended
                            extra = extended.extraItems[extraIndex - extended.extraOffset]
                        } catch (e: Throwable) {
                        }
                        if (extra != null) {
                            item = indexedItem(extra, index, source)
                        }
                    }
                }
                return item
            }
            16 -> {
                (this.d as StickerProvider).onStickerSelected(arg as StickerPickerItem)
                return Unit
            }
        }
        return Unit
    }
}
