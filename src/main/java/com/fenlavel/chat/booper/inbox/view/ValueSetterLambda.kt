/*
 * Each kind casts its argument and writes either it or true into state. A wrong argument type
 * throws ClassCastException before the state changes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState

// Writes into [state] from a callback; [kind] picks the callback's argument type.
class ValueSetterLambda(
    @JvmField val state: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 ignore the argument's value and always store true.
                p1 as z2.j
                state.value = true
                return Unit
            }
            1 -> {
                p1 as Int
                state.value = true
                return Unit
            }
            2 -> {
                val text = p1 as String
                state.value = text
                return Unit
            }
            3 -> {
                val flag = p1 as Boolean
                state.value = flag
                return Unit
            }
            else -> {
                // This matches kind 2: the string is stored as given, an empty one included.
                val text = p1 as String
                state.value = text
                return Unit
            }
        }
    }
}
