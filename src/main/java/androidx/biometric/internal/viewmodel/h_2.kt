/*
 * Groups stateless helpers in a companion object: matching a navigation route to a chat id,
 * unpacking two packed-float Longs into a rectangle, and null-safe list and id checks, with no
 * shared state or call order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.biometric.internal.viewmodel

import com.fenlavel.chat.booper.ui.navigation.ConversationSearchDestination
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import geometry.RectF2
import app.ipc.model.SdkState

class h_2 {
    companion object {
        /**
         * Only conversation and conversation-search destinations can match, and any other route
         * gives false.
         */
        fun q(route: NavigationRoute, chatId: String): Boolean {
            return when (route) {
                is ConversationDestination -> route.chatId == chatId
                is ConversationSearchDestination -> route.chatId == chatId
                else -> false
            }
        }

        // Each Long packs two floats as raw bits (high 32 bits left or width, low 32 bits top or
        // height); the right/bottom components are offsets from left/top.
        fun d(topLeft: Long, widthHeight: Long): RectF2 {
            val left = Float.fromBits((topLeft shr 32).toInt())
            // The mask keeps the low 32 bits, so topLeft 0x3F800000_40000000 gives left 1.0 and
            // top 2.0.
            val top = Float.fromBits((topLeft and 4294967295L).toInt())
            val width = Float.fromBits((widthHeight shr 32).toInt())
            val height = Float.fromBits((widthHeight and 4294967295L).toInt())
            // With width 3.0 and height 4.0 this yields right 4.0 and bottom 6.0.
            return RectF2(left, top, left + width, top + height)
        }

        /**
         * A null list counts as empty.
         */
        fun m(list: List<*>?): Boolean = list?.isEmpty() == false

        /**
         * An id made only of whitespace counts as absent.
         */
        fun o(state: SdkState): Boolean = !state.userId.isBlank()
    }
}
