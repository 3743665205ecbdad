/*
 * Dispatches one generic callback to a behaviour picked by kind, casting target and argument to
 * what that kind expects. Kind 1 forwards a contact string to a two-argument callback with false.
 * Kind 2 stores layout coordinates in a BubbleCoordinates state. Any kind above 2 turns a
 * swipeable offset into an IntOffset, and kind 0 throws.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlin.math.roundToInt

class ConversationLambdaAdapter(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> throw IllegalArgumentException("ConversationLambdaAdapter: kind 0 is built by nothing (ConversationLambdaAdapterUnbuilt.kt)")
            1 -> {
                // A target or argument of the wrong type fails here with ClassCastException at
                // call time.
                val onContact = target as (String, Boolean) -> Unit
                val contact = p1 as String
                onContact.invoke(contact, false)
                Unit
            }
            2 -> {
                val coordinatesState = target as MutableState<BubbleCoordinates?>
                val coordinates = p1 as LayoutCoordinates
                coordinatesState.value = BubbleCoordinates(coordinates, 0)
                Unit
            }
            else -> {
                val swipeableState = target as SwipeableState<*>
                // Rounds the horizontal swipe position, so 12.6 becomes 13, and keeps y at zero.
                val offset = swipeableState.offset.value.roundToInt()
                IntOffset(x = offset, y = 0)
            }
        }
    }
}
