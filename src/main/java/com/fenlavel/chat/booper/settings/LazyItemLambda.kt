/*
 * Renders one lazy-list entry by index. It first fills in any change bits the caller left unset
 * for the scope and the index. Then, unless the guard says to skip, it looks up items[position]
 * and invokes itemContent with that element.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
class LazyItemLambda(
    @JvmField val items: List<*>,
    @JvmField val itemContent: ComposableLambdaImpl,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, index: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scope as androidx.compose.foundation.lazy.LazyItemScope
        val position = (index as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Bits under mask 6 (scope) and 0x30 (index) are filled only when the caller left them at
        // zero: 4 or 2 from composer.O(itemScope), and 32 or 16 from composer.e(position).
        var flags = if ((changed and 6) == 0) {
            (if (composer.O(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.e(position)) 32 else 16)
        }
        // For example, flags = 146 (0x92, that is 128, 16 and 2) makes the second argument false,
        // while having 4 instead of 2, or 32 instead of 16, makes it true.
        if (composer.s(flags and 1, (flags and 0x93) != 146)) {
            // position must be a valid index into items, or List.get throws
            // IndexOutOfBoundsException.
            val item = items[position]
            composer.P(2059025071)
            itemContent.invoke(item, composer, 0)
            composer.J()
        } else {
            composer.H()
        }
        return Unit
    }
}
