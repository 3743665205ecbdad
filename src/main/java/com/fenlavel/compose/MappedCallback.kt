/*
 * A one-argument callback that switches on `kind`, casting `receiver` and `source` to match. When
 * `kind` is 0, the argument is an index into the `source` list, and the element found there is
 * passed to the `receiver` function. Any other `kind` treats the argument as an emoji and adds it
 * as a reaction to the message in `source`.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.t2_2
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity

class MappedCallback(
    val receiver: Any,
    val kind: Int,
    val source: Any,
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val cached = source as List<*>
                // An index outside the list throws instead of returning null.
                val value = cached[index]
                val lambda = receiver as t2_2
                // Whatever the receiver returns is passed back unchanged.
                lambda.invoke(value)
            }

            else -> {
                val emoji = p1 as String
                val actions = receiver as MessageActions
                val message = source as MessageEntity
                // Returns `Unit` whether or not the reaction was stored.
                actions.addReaction(message, emoji)
                Unit
            }
        }
    }
}
