package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.IntSize
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia

/**
 * One class serves three callbacks, picked by mode. p1 must have the type that mode expects, or
 * the cast throws.
 */
class DispatchingFunction(
    val delegate: ((Any?) -> Any?)?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Resolves the item at the given index and returns its class name
            0 -> {
                val index = p1 as Int
                // Modes 0 and 1 require a non-null delegate. A null item gives a null name.
                val item = delegate!!.invoke(index) as ConversationItem?
                item?.javaClass?.canonicalName
            }
            1 -> {
                delegate!!.invoke(p1 as LocalMedia)
                Unit
            }
            // Forwards only the height of the reported size
            else -> {
                val height = (p1 as IntSize).height
                // In the remaining modes, a null delegate is simply skipped.
                delegate?.invoke(height)
                Unit
            }
        }
    }
}
