package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.lowered.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsCallbackLambda
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt
import kotlin.jvm.functions.Function3

/**
 * The sticker picker grid item variant (any variant but 0) of BugReportContent, kept out of the
 * build (excluded.txt): nothing constructs BugReportContent with it, and it calls
 * StickerPickerKt.stickerPackItem, which no file of the tree holds; BugReportContent.kt keeps
 * variant 0.
 */
class BugReportContentUnbuilt(
    @JvmField val text: String,
    @JvmField val submitBugReport: Function0<Unit>,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // 0x11 keeps bits 0 and 4, so the second argument is false only for 16. The scope
                // argument is never read in this variant.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    StickerPickerKt.stickerPackItem(text, submitBugReport, composer, 0)
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}
