/*
 * Adapts a sticker pack selection callback into a plain one-argument function. Each call passes
 * onPackSelected the chosen pack, together with a new TargetPackAction built from that pack, the
 * held usage, the pack state and both mutable states.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.MutableState
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import state.StickerPackState

class StickerPackSelectHandler(
    private val onPackSelected: (StickerPackSection, () -> Unit) -> Unit,
    private val imagePackUsage: ImagePackUsage,
    private val packState: StickerPackState,
    private val loadingState: MutableState,
    private val sendingState: MutableState,
) : (StickerPackSection) -> Unit {
    override fun invoke(targetPack: StickerPackSection) {
        // A new TargetPackAction is created on every invocation, so each selection gets an action
        // bound to its own target pack.
        onPackSelected(
            targetPack,
            TargetPackAction(
                targetPack,
                imagePackUsage,
                packState,
                loadingState,
                sendingState,
            ),
        )
    }
}
