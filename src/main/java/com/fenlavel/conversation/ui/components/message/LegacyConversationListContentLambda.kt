/*
 * Draws the conversation message list as a composable lambda that is invoked with a Composer and a
 * changed mask. It chains the "message_list" tag, a horizontal swipe bound to
 * fullPageSwipeableState, an offset and a size modifier, then attaches a size callback stored in
 * the composition. A content builder for the lazy list is also stored, and is rebuilt only when a
 * compared input changes or nothing is stored yet. Both go to LazyDslKt.a with lazyListState and
 * userScrollEnabled. Each composer.f(key) is closed by a composer.J(), with the slot reads and
 * writes in between, so that layout and the order of the comparison calls must be kept.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lowered.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.S_2
import androidx.compose.runtime.State
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.platform.t0_2

import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor
import com.fenlavel.conversation.ui.components.fsv.FsvContext
import com.fenlavel.conversation.ui.components.fsv.FsvMediaItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationData
import com.fenlavel.conversation.ui.modifier.ConversationModifiers
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.ui.WindowClass

import X3.a_2

import kotlinx.coroutines.CoroutineScope

import t0.c_2
import t0.f_2

/**
 * Holds every input the list needs as fields, so that invoke can compare them with what the
 * composer saw on the previous pass and hand them to ContentListLambda.
 */
internal class LegacyConversationListContentLambda(
    private val fullPageSwipeableState: SwipeableState<Int>,
    private val lazyListState: LazyListState,
    private val userScrollEnabled: Boolean,
    private val conversationItemsState: State<ConversationItemsState>,
    private val shouldShowForwardPaginationState: Boolean,
    private val forwardPaginationState: PaginationState,
    private val longPaginationStateChange: Boolean,
    private val scope: CoroutineScope,
    private val density: c_2,
    private val receiptsState: ReceiptsState,
    private val messageActions: MessageActions,
    private val chatPermissions: ChatPermissions,
    private val chatSettings: a_2?,
    private val conversationItemsStateHolder: ConversationItemsStateHolder,
    private val isUnifiedDM: Boolean,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder?,
    private val dateFormatter: TimeFormatter,
    private val getContactStateHolder: (String) -> ContactsStateHolder,
    private val getUploadProgressStateHolder: (String) -> UploadProgressStateHolder,
    private val onEncryptedMessageDisplayed: (Message) -> Unit,
    private val onMediaClicked: (FsvMediaItem) -> Unit,
    private val onMediaStackClicked: (List<Message>) -> Unit,
    private val onFileClicked: (Message) -> Unit,
    private val onUrlClicked: (String) -> Boolean,
    private val onLocationClicked: (LocationData) -> Unit,
    private val onLongClick: (FsvContext, f_2, Message?, Boolean) -> Unit,
    private val fullPageSwipeOffset: Long,
    private val fullPageReducedOffset: Long,
    private val openContactInfo: (String, Boolean) -> Unit,
    private val windowClass: WindowClass,
    private val incomingReplyLineOffset: Long,
    private val shouldShowBackPaginationState: Boolean,
    private val backPaginationValue: PaginationState,
    private val listSize: S_2,
    private val scrolledToTheUnreadMarker: MutableState<Boolean>,
    private val mentionsPostProcessor: () -> MentionsPostProcessor?,
    private val enabledPrivacy: Boolean,
) : (Composer, Int) -> Unit {
    // Runs on each composition of the list. It returns early without emitting anything when the
    // skip check below passes.
    public override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.u() returns true, composer.x() is
        // called and the whole body is skipped, tracing included.
        if ((changed and 3) == 2 && composer.u()) {
            composer.x()
            return
        }
        // Tracing starts only when ComposerKt.g() is true. The closing call at the end is guarded
        // the same way, so the two guards must change together.
        if (ComposerKt.g()) {
            ComposerKt.traceEventStart(
                 506591341,
                 changed,
                 -1,
                 "com.fenlavel.conversation.ui.components.message.LegacyConversationList.<anonymous>.<anonymous> (LegacyConversationList.kt:269)",
            )
        }
        // Every later modifier is chained onto this tagged base, so the tag stays on the outermost
        // layer of the list.
        val baseModifier = t0_2.a("message_list")
        // The anchors come from the value consumed from CompositionLocalsKt.e on every pass, so
        // the swipe follows that local when it changes.
        val fullPageSwipeAnchors = swipeAnchorsFor(composer.consume(CompositionLocalsKt.e))
        // The trailing 440 and 7 are default-argument masks
        val swipeableModifier = ConversationModifiers.offset(
            SwipeableKt.e(
                baseModifier,
                fullPageSwipeableState,
                fullPageSwipeAnchors,
                Orientation.Horizontal,
                false,
                false,
                SwipeThresholdLambda.INSTANCE,
                null,
                0.0f,
                440),
            0.0f,
            7,
        ).then(SizeKt.c)
        // The size callback is created only when the slot read back is Composer.Empty. It is then
        // a ListSizeUpdater wrapping listSize, which is written to the slot. No key is compared,
        // so later passes reuse the first instance.
        composer.f(1643103812)
        val sizeRememberedValue: Any? = composer.g()
        val sizeEmptyMarker: Any = Composer.Empty
        val sizeHandlerValue: Any? = if (sizeRememberedValue === sizeEmptyMarker) {
            val newSizeHandler = ListSizeUpdater(listSize)
            composer.F(newSizeHandler)
            newSizeHandler
        } else {
            sizeRememberedValue
        }
        // The slot is expected to hold the callback stored above. A value of another type there
        // would fail this cast.
        val sizeChangedHandler: (Int) -> Unit = sizeHandlerValue as (Int) -> Unit
        composer.J()
        // The callback is attached through M_2.a on top of the swipe modifier, and the result is
        // the modifier the lazy list receives.
        val modifier = M_2.a(swipeableModifier, sizeChangedHandler)
        // The tracked inputs are folded with Kotlin's non-short-circuit or, so every comparison
        // call runs on every pass in the same order. Switching to || would skip the remaining
        // calls once one returns true.
        composer.f(1643145800)
        val paginationInputsChanged = (composer.M(conversationItemsState) or composer.changed(shouldShowForwardPaginationState) or composer.M(forwardPaginationState)) or composer.changed(longPaginationStateChange)
        val scopeInputsChanged = paginationInputsChanged or composer.m(scope)
        val listInputsChanged = scopeInputsChanged or composer.M(density) or composer.M(lazyListState) or composer.M(receiptsState) or composer.m(messageActions) or composer.M(chatPermissions) or composer.M(chatSettings)
        val holderInputsChanged = listInputsChanged or composer.M(fullPageSwipeableState) or composer.m(conversationItemsStateHolder) or composer.changed(isUnifiedDM) or composer.M(getMessageComposerStateHolder) or composer.m(dateFormatter)
        val lookupInputsChanged = ((holderInputsChanged or composer.M(getContactStateHolder)) or composer.M(getUploadProgressStateHolder)) or composer.M(onEncryptedMessageDisplayed)
        val clickInputsChanged = lookupInputsChanged or composer.M(onMediaClicked) or composer.M(onMediaStackClicked) or composer.M(onFileClicked) or composer.M(onUrlClicked) or composer.M(onLocationClicked)
        val longClickInputsChanged = clickInputsChanged or composer.M(onLongClick)
        val layoutInputsChanged = longClickInputsChanged or composer.changed(fullPageSwipeOffset) or composer.changed(fullPageReducedOffset) or composer.M(openContactInfo) or composer.M(windowClass)
        val inputsChanged = layoutInputsChanged or composer.changed(incomingReplyLineOffset) or composer.changed(shouldShowBackPaginationState) or composer.M(backPaginationValue) or composer.changed(enabledPrivacy)
        val rememberedValue: Any? = composer.g()
        val contentEmptyMarker: Any = Composer.Empty
        // A new builder is made when any compared input differs or the slot is still empty. For
        // example, a new forwardPaginationState alone makes inputsChanged true and replaces the
        // stored ContentListLambda.
        val contentValue: Any? = if (inputsChanged or (rememberedValue === contentEmptyMarker)) {
            // Besides the compared inputs, the builder also receives scrolledToTheUnreadMarker,
            // listSize and mentionsPostProcessor. None of these three takes part in the
            // comparison, so a change limited to them keeps the previous builder.
            val newContent = ContentListLambda(shouldShowForwardPaginationState, scope, shouldShowBackPaginationState, conversationItemsState, forwardPaginationState, longPaginationStateChange, scrolledToTheUnreadMarker, density, listSize, lazyListState, receiptsState, messageActions, chatPermissions, chatSettings, fullPageSwipeableState, conversationItemsStateHolder, isUnifiedDM, getMessageComposerStateHolder, dateFormatter, getContactStateHolder, getUploadProgressStateHolder, onEncryptedMessageDisplayed, onMediaClicked, onMediaStackClicked, onFileClicked, onUrlClicked, onLocationClicked, onLongClick, mentionsPostProcessor, fullPageSwipeOffset, fullPageReducedOffset, openContactInfo, windowClass, enabledPrivacy, incomingReplyLineOffset, backPaginationValue)
            composer.F(newContent)
            newContent
        } else {
            rememberedValue
        }
        // The stored slot must hold a LazyListScope builder. userScrollEnabled is not stored here;
        // it goes straight to the list call on every pass.
        val content = contentValue as (LazyListScope) -> Unit
        composer.J()
        // Reversed layout; 3072 and 116 are the changed and default masks
        LazyDslKt.a(
            modifier,
            lazyListState,
            null,
            true,
            null,
            null,
            null,
            userScrollEnabled,
            content,
            composer,
            3072,
            116,
        )
        // Ends the trace started at the top, under the same condition.
        if (ComposerKt.g()) {
            ComposerKt.j()
        }
    }
}
