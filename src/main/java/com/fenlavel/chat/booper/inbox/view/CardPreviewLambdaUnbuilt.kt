package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.fenlavel.conversation.ui.components.content.util.debugAttachmentStateOverlay

// CardPreviewLambda's kind 0 (the card preview overlay), moved unchanged and kept out of the build
// (excluded.txt, README): nothing constructs that kind (the inbox items build kind 2, the card's back),
// and it names CustomCardPreviewModel, which no file holds. CardPreviewLambda.kt keeps kinds 1 and 2.
class CardPreviewLambdaUnbuilt(
    @JvmField val captured: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val entry = captured as CustomCardPreviewModel.Entry
        val scope = p1 as BoxScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1-2 are 0 the caller gave no change info for the scope, so it is
        // compared here: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // 0x13 covers the force bit, the scope bits and bit 16; a result of 18 (16 plus 2)
        // means the scope is unchanged.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            // (changed and 0xe) forwards the scope's change bits to the overlay.
            debugAttachmentStateOverlay(
                scope, entry.attachment, Alignment.Companion.c,
                2, composer, (changed and 0xe) or 0xd80, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
