/*
 * Content block for the emoji search sheet, invoked with dismiss, accept, a composer and a change
 * mask. Unless the mask shows no change, it hands p0_2.d a PreferencesSettingDetailScreen block
 * tied to the view model, with Unit as key. It then passes an EmojiSearchSheetBody, under the
 * modifier SizeKt.e(Modifier, 1.0f), to b0_2.a. Otherwise it calls H().
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel

class EmojiSearchSheetContent(
    val viewModel: EmojiSearchViewModel,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val dismiss = p1 as () -> Unit
        val accept = p2 as Function1<*, *>
        val composer = p3 as Composer
        var changed = p4 as Int
        // Only accept's slot, bits 4 and 5, is filled in here, and only when changed leaves it at
        // 0.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.D(accept)) 32 else 16
        }
        // Skips only when bit 0 is clear and bits 4 and 7 are set. For example, changed 128 with
        // D(accept) false gives 128|16 = 144.
        if (composer.s(changed and 1, (changed and 0x91) != 144)) {
            val effectKey = Unit
            val viewModel = this.viewModel
            val invalid = composer.D(viewModel)
            var effect = composer.B()
            // A new block is built and given to t() only when D(viewModel) is true or B() returned
            // Composer.Empty.
            if (invalid || effect == Composer.Empty) {
                effect = `PreferencesSettingDetailScreenKt$PreferencesSettingDetailScreen$2$8$1$1`(viewModel, null)
                composer.t(effect)
            }
            androidx.compose.runtime.p0_2.d(composer, effect as Function2<*, *, *>, effectKey)
            val modifier = SizeKt.e(Modifier, 1.0f)
            val content: ComposableLambdaImpl =
                androidx.compose.runtime.internal.k_2.c(1862796503, EmojiSearchSheetBody(viewModel, 2, accept), composer)
            androidx.compose.foundation.layout.b0_2.a(modifier, androidx.compose.ui.d_2.a_2.e, false, content, composer, 3126, 4)
        } else {
            composer.H()
        }
        return Unit
    }
}
