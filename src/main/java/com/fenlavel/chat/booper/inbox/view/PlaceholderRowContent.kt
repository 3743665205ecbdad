/*
 * Emits a single layout.s.a element whose only input is the incoming modifier, wrapped by
 * PlaceholderModifiers.placeholder with a1.f_2.a and 2. It has no child content or text. The
 * changed-flag handling matches PhonePlaceholderText.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.ui.compose.components.placeholder.PlaceholderModifiers

class PlaceholderRowContent : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val modifier = p0 as Modifier
        val composer = p1 as Composer
        var changed = p2 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.O(modifier)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            // The flags passed here are 0, so none of the bits worked out from changed reach this
            // call.
            androidx.compose.foundation.layout.s.a(
                PlaceholderModifiers.placeholder(modifier, a1.f_2.a, 2),
                composer,
                0
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
