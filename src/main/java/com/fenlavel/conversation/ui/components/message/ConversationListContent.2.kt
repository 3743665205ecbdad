/*
 * Builds the conversation's message list as a composable function object: invoke prepares a layout
 * modifier, then passes a ConversationListContentBuilder and lazyListState to LazyDslKt.a. The
 * modifier adds a horizontal swipe driven by fullPageSwipeableState, with anchors from
 * getSwipeAnchors, and an OnListSizeChanged callback tied to measuredListHeight. Two objects are
 * kept across passes, in order: first that callback, then the builder. Each sits between its own
 * composer.g call, which has a fixed key, and a composer.K call. Most constructor values are only
 * forwarded to the builder, and a new builder is made only when one of the tested inputs changes.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lowered.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.E0_2
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.T_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.g
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.platform.p0_2
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.fsv.LightboxMessage
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DateFormatterProvider
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.PickedLocation
import com.fenlavel.conversation.ui.modifier.ConversationModifiers
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.ui.WindowClass
import settings.ChatSettings
import androidx.paging.compose.b_2

/**
 * Captures every input of the list when it is created and is itself the (Composer, Int) -> Unit
 * function that runs it. enabledPrivacy, mentionsPostProcessor and jumpToDateMenuDelegate reach
 * only the builder, while lazyListState, userScrollEnabled and measuredListHeight never reach it.
 */
internal class ConversationListContent(
	private val fullPageSwipeableState: SwipeableState<Int>,
	private val lazyListState: LazyListState,
	private val userScrollEnabled: Boolean,
	private val conversationItemsState: ConversationItemsState,
	private val networkBackPaginationState: PaginationState,
	private val pagingItems: b_2<ConversationItem>,
	private val bottomMessageInMemory: Boolean,
	private val chatSettings: ChatSettings,
	private val nonEchoBottomMessage: ConversationItem.MessageItem?,
	private val nonEchoBottomMessageIndex: Int?,
	private val peek: (Int) -> ConversationItem?,
	private val itemCount: Int,
	private val getItem: (Int) -> ConversationItem?,
	private val context: Context,
	private val dateFormatterProvider: DateFormatterProvider,
	private val showPagingDebugInfo: Boolean,
	private val conversationItemsStateHolder: ConversationItemsStateHolder,
	private val snapshotItemCount: Int,
	private val receiptsState: ReceiptsState,
	private val bottomMessageIndex: Int?,
	private val bottomMessage: ConversationItem.MessageItem?,
	private val messageActions: MessageActions,
	private val chatPermissions: ChatPermissions,
	private val isUnifiedDM: Boolean,
	private val getMessageComposerStateHolder: () -> MessageComposerStateHolder?,
	private val getContactStateHolder: (String) -> ContactsStateHolder,
	private val getUploadProgressStateHolder: (String) -> UploadProgressState,
	private val onEncryptedMessageDisplayed: (Message2) -> Unit,
	private val onMediaClicked: (LightboxMessage) -> Unit,
	private val onMediaStackClicked: (List<Message2>) -> Unit,
	private val onFileClicked: (Message2) -> Unit,
	private val onUrlClicked: (String) -> Boolean,
	private val onLocationClicked: (PickedLocation) -> Unit,
	private val onLongClick: (BubbleCoordinates, androidx.compose.ui.unit.Dp, Message2, Boolean) -> Unit,
	private val fullPageSwipeOffset: Long,
	private val fullPageReducedOffset: Long,
	private val openContactInfo: (String, Boolean) -> Unit,
	private val windowClass: WindowClass,
	private val incomingReplyLineOffset: Long,
	private val density: s0.c_2,
	private val allowJumpToDate: Boolean,
	private val measuredListHeight: T_2,
	private val enabledPrivacy: MutableState<Boolean>,
	private val mentionsPostProcessor: () -> MentionsPostProcessor,
	private val jumpToDateMenuDelegate: MutableState<JumpToDateMenuState>,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
		val localChange: Int = changed
		// The short path needs two things: the two lowest bits of changed must equal 0b10, and
		// composer.u() must be true. For changed = 6 (0b110) the bits are 0b10, so u() decides;
		// for changed = 1 the bits are 0b01, so the full body always runs.
		if ((localChange and 0b0011 == 0b0010) && composer.u()) {
			composer.y()
		} else {
			// This call and the one at 204 run under the same h_2.g() check, so within one pass
			// either both run or neither does. The key is a fixed integer, and the string names
			// ConversationList.kt:397.
			if (androidx.compose.runtime.h_2.g()) {
				val key: Int = (-1774540683)
				val flag: String = "com.fenlavel.conversation.ui.components.message.ConversationList.<anonymous>.<anonymous> (ConversationList.kt:397)"
				androidx.compose.runtime.h_2.k(key, localChange, -1, flag)
			}
			// The L_2 built here is passed to LazyDslKt.a as its third argument.
			val flag: L_2 = PaddingKt.c(0f,
				0f,
				0f,
				4,
				7)
			val defaultValue: g =
				p0_2.a()
			// The anchors come from the s0.c_2 value read through CompositionLocalsKt.e on each
			// pass, not from the density constructor value. The Float keys map to the Int states
			// of fullPageSwipeableState.
			val anchors: Map<Float, Int> =
				getSwipeAnchors(composer.z(CompositionLocalsKt.e) as s0.c_2)
			val swipeableState: SwipeableState<Int> = fullPageSwipeableState
			val sizeModifier: Orientation = Orientation.Horizontal
			// Horizontal full-page swipe over the whole list area
			val adaptivePadding: g = ConversationModifiers
				.withPadding(E0_2.e(defaultValue,
					swipeableState,
					anchors,
					sizeModifier,
					false,
					false,
					SwipeThresholdLambda,
					null,
					0f,
					440), 0f, 7)
				.U(SizeKt.c)
			// Remembered callback that records the measured list height
			composer.g(-49160027)
			// If the slot value is the Composer.a_2.a marker, a new OnListSizeChanged around
			// measuredListHeight is made, passed to composer.F and used. Otherwise the stored
			// object is reused as it is, so it keeps the measuredListHeight it was first made
			// with.
			var modifierWithContentHeight: Any? = composer.h()
			if (modifierWithContentHeight === androidx.compose.runtime.Composer.a_2.a) {
				val pagingItems: Any = OnListSizeChanged(measuredListHeight)
				composer.F(pagingItems)
				modifierWithContentHeight = pagingItems
			}
			val onSizeChanged: OnListSizeChanged =
				modifierWithContentHeight as OnListSizeChanged
			composer.K()
			// The value M_2.a returns for the swipe-and-padding modifier plus the size callback
			// becomes the first argument of LazyDslKt.a.
			val modifier: g = M_2.a(adaptivePadding, onSizeChanged)
			val skipToLookaheadSize: androidx.compose.runtime.Composer = composer
			// The list content is rebuilt only when one of its inputs changed
			skipToLookaheadSize.g(-49107765)
			// Each input is tested by a method chosen by its type: Booleans by e, Int by j, Long
			// by k, and objects by N or m. Every result is stored before the decision below, so
			// all the tests run on each pass.
			val statesChanged: Boolean = skipToLookaheadSize.N(conversationItemsState) or skipToLookaheadSize.N(
				networkBackPaginationState)
			val pagingItemsChanged: Boolean = skipToLookaheadSize.m(pagingItems)
			val bottomMessageInMemoryChanged: Boolean = skipToLookaheadSize.e(bottomMessageInMemory)
			val chatSettingsChanged: Boolean = skipToLookaheadSize.N(chatSettings)
			val nonEchoBottomMessageChanged: Boolean = skipToLookaheadSize.N(nonEchoBottomMessage)
			val nonEchoBottomMessageIndexChanged: Boolean = skipToLookaheadSize.N(nonEchoBottomMessageIndex)
			val peekChanged: Boolean = skipToLookaheadSize.N(peek)
			val itemCountChanged: Boolean = skipToLookaheadSize.j(itemCount)
			val getItemChanged: Boolean = skipToLookaheadSize.N(getItem)
			val contextChanged: Boolean = skipToLookaheadSize.m(context)
			val dateFormatterProviderChanged: Boolean = skipToLookaheadSize.m(dateFormatterProvider)
			val showPagingDebugInfoChanged: Boolean = skipToLookaheadSize.e(showPagingDebugInfo)
			val conversationItemsStateHolderChanged: Boolean = skipToLookaheadSize.m(conversationItemsStateHolder)
			val snapshotItemCountChanged: Boolean = skipToLookaheadSize.j(snapshotItemCount)
			val receiptsStateChanged: Boolean = skipToLookaheadSize.N(receiptsState)
			val bottomMessageIndexChanged: Boolean = skipToLookaheadSize.N(bottomMessageIndex)
			val bottomMessageChanged: Boolean = skipToLookaheadSize.N(bottomMessage)
			val messageActionsChanged: Boolean = skipToLookaheadSize.m(messageActions)
			val chatPermissionsChanged: Boolean = skipToLookaheadSize.N(chatPermissions)
			val fullPageSwipeableStateChanged: Boolean = skipToLookaheadSize.N(fullPageSwipeableState)
			val isUnifiedDMChanged: Boolean = skipToLookaheadSize.e(isUnifiedDM)
			val getMessageComposerStateHolderChanged: Boolean = skipToLookaheadSize.N(getMessageComposerStateHolder)
			val getContactStateHolderChanged: Boolean = skipToLookaheadSize.N(getContactStateHolder)
			val getUploadProgressStateHolderChanged: Boolean = skipToLookaheadSize.N(getUploadProgressStateHolder)
			val onEncryptedMessageDisplayedChanged: Boolean = skipToLookaheadSize.N(onEncryptedMessageDisplayed)
			val onMediaClickedChanged: Boolean = skipToLookaheadSize.N(onMediaClicked)
			val onMediaStackClickedChanged: Boolean = skipToLookaheadSize.N(onMediaStackClicked)
			val onFileClickedChanged: Boolean = skipToLookaheadSize.N(onFileClicked)
			val onUrlClickedChanged: Boolean = skipToLookaheadSize.N(onUrlClicked)
			val onLocationClickedChanged: Boolean = skipToLookaheadSize.N(onLocationClicked)
			val onLongClickChanged: Boolean = skipToLookaheadSize.N(onLongClick)
			val fullPageSwipeOffsetChanged: Boolean = skipToLookaheadSize.k(fullPageSwipeOffset)
			val fullPageReducedOffsetChanged: Boolean = skipToLookaheadSize.k(fullPageReducedOffset)
			val openContactInfoChanged: Boolean = skipToLookaheadSize.N(openContactInfo)
			val windowClassChanged: Boolean = skipToLookaheadSize.N(windowClass)
			val incomingReplyLineOffsetChanged: Boolean = skipToLookaheadSize.k(incomingReplyLineOffset)
			val densityChanged: Boolean = skipToLookaheadSize.N(density)
			val allowJumpToDateChanged: Boolean = skipToLookaheadSize.e(allowJumpToDate)
			// Holds either the builder stored earlier or the Composer.a_2.a marker, and the marker
			// forces a new builder.
			var modifierValue: Any? = skipToLookaheadSize.h()
			// A new builder is made when any single test is true or when the stored value is the
			// marker; a changed itemCount alone is enough. enabledPrivacy, mentionsPostProcessor
			// and jumpToDateMenuDelegate are given to the builder but are not tested, so a change
			// only to them keeps the stored builder.
			if (statesChanged or pagingItemsChanged or bottomMessageInMemoryChanged or chatSettingsChanged or
				nonEchoBottomMessageChanged or nonEchoBottomMessageIndexChanged or peekChanged or itemCountChanged or
				getItemChanged or contextChanged or dateFormatterProviderChanged or showPagingDebugInfoChanged or
				conversationItemsStateHolderChanged or snapshotItemCountChanged or receiptsStateChanged or
				bottomMessageIndexChanged or bottomMessageChanged or messageActionsChanged or chatPermissionsChanged or
				fullPageSwipeableStateChanged or isUnifiedDMChanged or getMessageComposerStateHolderChanged or
				getContactStateHolderChanged or getUploadProgressStateHolderChanged or
				onEncryptedMessageDisplayedChanged or onMediaClickedChanged or onMediaStackClickedChanged or
				onFileClickedChanged or onUrlClickedChanged or onLocationClickedChanged or onLongClickChanged or
				fullPageSwipeOffsetChanged or fullPageReducedOffsetChanged or openContactInfoChanged or
				windowClassChanged or incomingReplyLineOffsetChanged or densityChanged or allowJumpToDateChanged ||
				modifierValue === androidx.compose.runtime.Composer.a_2.a) {
				// The arguments follow the builder's constructor order, which differs from the
				// order of the tests above. enabledPrivacy sits after chatPermissions, and
				// mentionsPostProcessor sits after onLongClick. An input added here produces a new
				// builder only if it also gets a test above.
				val decayAnimationSpec: ConversationListContentBuilder =
					ConversationListContentBuilder(conversationItemsState, networkBackPaginationState, pagingItems, bottomMessageInMemory, chatSettings, nonEchoBottomMessage, nonEchoBottomMessageIndex, peek, itemCount, getItem, context, dateFormatterProvider, showPagingDebugInfo, conversationItemsStateHolder, snapshotItemCount, receiptsState, bottomMessageIndex, bottomMessage, messageActions, chatPermissions, enabledPrivacy, fullPageSwipeableState, isUnifiedDM, getMessageComposerStateHolder, getContactStateHolder, getUploadProgressStateHolder, onEncryptedMessageDisplayed, onMediaClicked, onMediaStackClicked, onFileClicked, onUrlClicked, onLocationClicked, onLongClick, mentionsPostProcessor, fullPageSwipeOffset, fullPageReducedOffset, openContactInfo, windowClass, incomingReplyLineOffset, density, allowJumpToDate, jumpToDateMenuDelegate)
				// The same object is both stored through composer.F and used right away, so later
				// passes reuse it until some test returns true.
				composer.F(decayAnimationSpec)
				modifierValue = decayAnimationSpec
			}
			val listContent: ConversationListContentBuilder =
				modifierValue as ConversationListContentBuilder
			skipToLookaheadSize.K()
			// The builder is the list content. lazyListState and userScrollEnabled reach the list
			// only here, so a change to either never forces a new builder.
			LazyDslKt.a(modifier, lazyListState, flag, true, null, null, null, userScrollEnabled, listContent, composer, 3456, 112)
			// This call pairs with the h_2.k call at 102 and runs under the same check.
			if (androidx.compose.runtime.h_2.g()) androidx.compose.runtime.h_2.j()
		}
	}
}
