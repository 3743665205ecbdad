/*
 * Fills a lazy list item by passing ag.m_2.b a modifier whose height is the header height less
 * selectedChatsBarHeight.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.theme.BeeperDimens

class SpacerItem : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // For a header of 56 and a bar of 40, the item is 16 high. The difference is
            // recomputed each time the body runs.
            val height = BeeperDimens.headerHeight - selectedChatsBarHeight
            ag.m_2.b(composer, SizeKt.s(Modifier, height))
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
