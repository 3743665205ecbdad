/*
 * Implements a one-argument function whose behavior is picked by the integer kind, with first and
 * second as captured values and p0 as the call argument. Depending on the kind, it paints
 * rich-text decorations around text in a ContentDrawScope, fills a LazyListScope with a header,
 * one row per chat and a footer, or inflates a PlayerView. Other kinds write a captured entity or
 * list through a DAO adapter on the SQLiteConnection passed as p0, or copy a Compose TextStyle
 * onto a TextView. A kind the when does not match does nothing and returns Unit.
 */
package androidx.compose.animation.core

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.core.widget.TextViewCompat
import app.chats.OtherAccountForChatInfo
import com.fenlavel.android.R
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.android.messageformat.drawEachItem
import com.fenlavel.android.messageformat.drawEachPair
import com.fenlavel.chat.booper.inbox.view.ComposableSingletons
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry
import com.fenlavel.chat.booper.inbox.view.SelectedChatItem
import com.fenlavel.chat.booper.shared.preloadChatFromRoom
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.database.persistent.chat.FullyReadMarkerDaoImpl
import com.fenlavel.database.persistent.chat.FullyReadMarkerEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDaoImpl
import com.fenlavel.database.persistent.messages.LinkPreviewFtsEntity
import com.fenlavel.database.persistent.messages.MessageDao_Impl
import com.fenlavel.database.persistent.messages.MessageDaoImpl2
import com.fenlavel.database.persistent.messages.MessageEntity
import androidx.media3.ui.PlayerView

/**
 * Function object shared by several call sites; [kind] selects the behavior and how
 * [first] and [second] are used.
 */
class k1_2(val first: Any, val kind: Int, val second: Any) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind; each branch casts first, second and p0 to the types it needs. Kinds 0, 1
     * and the last are library lambdas (k1_2Library.kt). Only kinds 5 and 10 return a value; all
     * others return Unit.
     */
    override fun invoke(p0: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 2 paints in a fixed order, so later layers cover earlier ones: block code,
            // inline code, mentions, span backgrounds, details summary lines, quotes and rules,
            // then the text itself, then overlays above spans.
            2 -> {
                val state = first as MatrixBodyRenderState
                val interactionState = second as MatrixFormatInteractionState
                val scope = p0 as ContentDrawScope
                // renderResult is read on every draw, and while it is still null the text is drawn
                // with no decoration at all.
                val renderData = state.renderResult.value
                val spanStyle = state.style
                if (renderData == null) {
                    scope.drawContent()
                } else {
                    // The same span boxes feed both the behind pass and the above pass, so
                    // backgrounds and overlays line up on identical rectangles.
                    val spanBoxes = renderData.spanBoxes

                    scope.drawEachItem(spanStyle.drawBehindBlockCode, renderData.blockCodes)
                    scope.drawEachItem(spanStyle.drawBehindInlineCode, renderData.inlineCodes)
                    // A null mention drawer skips every mention box instead of failing.
                    spanStyle.drawBehindUserMention?.let { drawMentionPill ->
                        for (item in renderData.userMentions) {
                            drawMentionPill(scope, item)
                        }
                    }
                    // Span boxes and details summary lines go through drawEachPair with the
                    // interaction state, while code, quotes and rules are drawn without it.
                    scope.drawEachPair(
                        spanStyle.drawBehindSpan,
                        spanBoxes,
                        interactionState
                    )

                    scope.drawEachPair(
                        spanStyle.drawBehindDetailsSummaryFirstLine,
                        renderData.detailsSummaryLines,
                        interactionState
                    )
                    // Block quotes follow the same rule as mentions, so a null drawer draws no
                    // quote backgrounds.
                    spanStyle.drawBehindBlockQuote?.let { drawBlockQuoteBackground ->
                        for (item in renderData.blockQuotes) {
                            drawBlockQuoteBackground(scope, item)
                        }
                    }
                    scope.drawEachItem(
                        spanStyle.drawBehindHorizontalRule,
                        renderData.horizontalRules
                    )
                    // This call splits the layers: everything drawn before it sits under the
                    // glyphs and drawAboveSpan paints over them, so moving it changes the
                    // stacking.
                    scope.drawContent()
                    scope.drawEachPair(
                        spanStyle.drawAboveSpan,
                        spanBoxes,
                        interactionState
                    )
                }
            }
            // Kind 3 receives the list builder's scope as p0 and emits one fixed item, one row per
            // entry in chatList, then a second fixed item.
            3 -> {
                val chatList = first as kotlinx.collections.immutable.ImmutableList<Any?>
                val onChatSelect = second as (Any?) -> Unit
                (p0 as LazyListScope).apply {
                    item(content = ComposableSingletons.SelectedChatsKt.lambda1 as @androidx.compose.runtime.Composable LazyItemScope.() -> Unit)

                    // Row keys come from the function j2_2(14), and Compose rejects duplicate keys
                    // in one lazy list. Each entry is cast to InboxEntry, so an element of any
                    // other type fails with ClassCastException when its row is composed.
                    items(
                        chatList,
                        key = j2_2(14) as (Any?) -> Any,
                    ) { chatInfo ->
                        SelectedChatItem(chatInfo as InboxEntry, onChatSelect)
                    }

                    item(content = ComposableSingletons.SelectedChatsKt.lambda2 as @androidx.compose.runtime.Composable LazyItemScope.() -> Unit)
                }
            }
            // These kinds fail at once with IllegalArgumentException instead of falling through to
            // the Unit return.
            4, 10, 13 -> throw IllegalArgumentException("k1_2: cases 4, 10, 13 are built by nothing (k1_2Unbuilt.kt)")
            // Kind 5 inflates fixed_player with no parent and attachToRoot false, then binds the
            // player, turns off the on-screen controller and makes the shutter transparent. It
            // returns the PlayerView, the only non-Unit value produced by the shown branches.
            5 -> {
                val context = first as Context
                val player = second as androidx.media3.common.Player
                return (LayoutInflater.from(context).inflate(
                    R.layout.fixed_player, null, false
                ) as PlayerView).apply {
                    (this as PlayerView).player = player
                    (this as PlayerView).useController = false
                    (this as PlayerView).setShutterBackgroundColor(Color.TRANSPARENT)
                }
            }
            // Kinds 6, 7, 8, 9 and 11 write their captured data through a generated adapter on the
            // connection p0. Kinds 6 and 8 upsert, and 7, 9 and 11 insert.
            6 -> {
                val dao = first as FullyReadMarkerDaoImpl
                val entity = second as FullyReadMarkerEntity
                dao.__fullyReadMarkerEntityAdapter.upsert(p0 as androidx.sqlite.SQLiteConnection, entity)
            }
            7 -> {
                val dao = first as RoomLabelDaoImpl
                // Only the List type is checked here, and the element cast is unchecked, so a
                // wrong element type surfaces later inside the adapter.
                val entity = second as List<*>
                @Suppress("UNCHECKED_CAST")
                dao.__insertAdapterOfRoomLabelEntity.insert(p0 as androidx.sqlite.SQLiteConnection, entity as List<com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity>)
            }
            8 -> {
                val dao = first as RoomDaoImpl
                val entity = second as List<*>
                dao.__upsertAdapterOfBeeperRoomEntity.upsert(p0 as androidx.sqlite.SQLiteConnection, entity as List<com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity>)
            }
            9 -> {
                val converter = first as MessageDao_Impl
                val entity = second as MessageEntity
                converter.__insertAdapterOfMessageEntity.insert(p0 as androidx.sqlite.SQLiteConnection, entity)
            }
            11 -> {
                val dao = first as MessageDaoImpl2
                val entity = second as LinkPreviewFtsEntity
                dao.queryAdapter.insert(p0 as androidx.sqlite.SQLiteConnection, entity)
            }
            // Kind 12 styles the TextView p0 from a Compose TextStyle, using the already resolved
            // Typeface in second instead of the style's font family.
            12 -> {
                val spanStyle = first as TextStyle
                val fontResult = second as Typeface
                val textView = p0 as TextView

                val paragraphStyle = spanStyle.toParagraphStyle()
                val textSpanStyle = spanStyle.toSpanStyle()
                val textDirection = paragraphStyle.textDirection
                // Directions other than Ltr, Rtl, ContentOrLtr and ContentOrRtl fall back to
                // TEXT_DIRECTION_FIRST_STRONG.
                val textDirectionVal = when (textDirection) {
                    TextDirection.Ltr -> View.TEXT_DIRECTION_LTR
                    TextDirection.Rtl -> View.TEXT_DIRECTION_RTL
                    TextDirection.ContentOrLtr -> View.TEXT_DIRECTION_FIRST_STRONG_LTR
                    TextDirection.ContentOrRtl -> View.TEXT_DIRECTION_FIRST_STRONG_RTL
                    else -> View.TEXT_DIRECTION_FIRST_STRONG
                }

                textView.textDirection = textDirectionVal
                textView.setTypeface(fontResult)

                val fontSize = textSpanStyle.fontSize
                val letterSpacing = textSpanStyle.letterSpacing

                // The font size value is passed as sp without checking which unit the TextUnit
                // carries.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)

                val lineHeight = paragraphStyle.lineHeight
                // Line height is given in sp: an sp value is passed through, and an em value is
                // scaled by an sp font size, for example 1.5em at 16sp gives 24sp. In any other
                // case the TextView's line height is left as it was.
                if (lineHeight.isSp) {
                    TextViewCompat.setLineHeight(
                        textView,
                        TypedValue.COMPLEX_UNIT_SP,
                        lineHeight.value
                    )
                } else if (lineHeight.isEm && fontSize.isSp) {
                    TextViewCompat.setLineHeight(
                        textView,
                        TypedValue.COMPLEX_UNIT_SP,
                        lineHeight.value * fontSize.value
                    )
                }

                // Letter spacing is set only when it is given in ems, the TextView's unit. Otherwise
                // the TextView keeps whatever spacing it already had.
                if (letterSpacing.isEm) {
                    textView.letterSpacing = letterSpacing.value
                }
            }
        }
        // Every kind except 5 and the throwing kinds ends here, including kinds the when does not
        // list.
        return Unit
    }
}
