/*
 * Builds the image part of a message inside a box scope by passing the caller's imageContent a
 * width and a modifier chain. A nullable BubbleCoordinates state is kept across calls and filled
 * by ConversationMessageImageCoordinates through the callback given to M_2.a.
 * ConversationMessageClickAction reads that state and uses the shared message coordinates while it
 * is still null. Long clicks report only the message coordinates.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.ClickableKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.R0
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.ui.g
import androidx.compose.ui.layout.M_2
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

/**
 * Content of the image box: clips the image to the bubble shape, remembers where it is
 * positioned and handles clicks and long clicks on it.
 */
internal class ConversationMessageImageContent(
    private val imageContent: (androidx.compose.ui.unit.Dp, g, Composer, Int) -> Unit,
    private val onLongClick: (BubbleCoordinates) -> Unit,
    private val onClick: (BubbleCoordinates) -> Unit,
    private val coordinates: MutableState<BubbleCoordinates>
): (k_2, Composer, Int) -> Unit {
    /**
     * If neither bit of 0x6 is set in flags, 0x4 or 0x2 is added depending on composer.N(scope);
     * for example flags 0 becomes 4 or 2.
     */
    override fun invoke(scope: k_2, composer: Composer, flags: Int) {
        var changed = flags
        if (changed and 0x6 == 0) {
            changed = changed or (if (composer.N(scope)) 0x4 else 0x2)
        }
        if (changed and 0x13 == 0x12 && composer.u()) {
            composer.y()
        } else {
            if (h_2.g()) {
                h_2.k(412959243, changed, -0x1, "com.fenlavel.conversation.ui.components.message.ConversationMessage.<anonymous>.<anonymous> (ConversationMessage.kt:293)")
            }
            val maxWidth = scope.c()
            composer.g(-1776724723)
            // The image state starts as null and is built only when composer.h() yields
            // Composer.a_2.a; otherwise the returned value is cast and reused.
            val imageCoordinates = composer.h().let { if (it == Composer.a_2.a) J0_2.f(null, R0.a).also(composer::F) else it } as MutableState<BubbleCoordinates?>
            composer.K()
            val content = imageContent
            val width = androidx.compose.ui.unit.Dp(maxWidth)
            val clipped = v8.c_2.o(g.a_2.c, MessageBubbleShape)
            composer.g(-1776716922)
            // This callback has no key check, so it stays bound to the image state from the call
            // that created it, which is the same state the click action reads.
            val onPositioned = composer.h().let { if (it == Composer.a_2.a) ConversationMessageImageCoordinates(imageCoordinates).also(composer::F) else it } as (androidx.compose.ui.layout.l_2) -> Unit
            composer.K()
            val positioned = M_2.a(clipped, onPositioned)

            val imageLongClickCallback = onLongClick
            val imageClickCallback = onClick
            val imageCoordinates2 = coordinates

            composer.g(-1776701004)
            val imageLongClick = composer.N(imageLongClickCallback)
            val cachedLongClick = composer.h()
            // Rebuilt when composer.N returns true for onLongClick or composer.h() yields
            // Composer.a_2.a; the click action below follows the same rule, keyed on onClick.
            val longClick: () -> Unit = if (imageLongClick || cachedLongClick == Composer.a_2.a) ConversationMessageLongClickAction(imageLongClickCallback, imageCoordinates2).also(composer::F) else cachedLongClick as () -> Unit
            composer.K()

            composer.g(-1776704246)
            val imageClick = composer.N(imageClickCallback)
            val cachedClick = composer.h()
            val click: () -> Unit = if (imageClick || cachedClick == Composer.a_2.a) ConversationMessageClickAction(imageClickCallback, imageCoordinates, imageCoordinates2).also(composer::F) else cachedClick as () -> Unit
            composer.K()

            // The positioning callback is attached to the clipped modifier before ClickableKt.f
            // wraps it, and the value from scope.c() reaches imageContent as Dp.
            content.invoke(width, ClickableKt.f(positioned, false, longClick, click, 47), composer, 0)
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}
