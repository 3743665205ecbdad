/*
 * Acts as one of two callbacks chosen by kind. Kind 0 reads element arg of a list target and
 * returns null. Any other kind needs a KeyboardActionScope argument, calls a(6) on a p_2 target
 * and returns Unit.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.focus.lowered.a

class DetailsSwitchLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                null
            }
            else -> {
                arg as KeyboardActionScope
                (target as p_2).a(6)
                Unit
            }
        }
    }
}
