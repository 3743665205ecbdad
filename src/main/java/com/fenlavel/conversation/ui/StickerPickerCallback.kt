/*
 * Holds two callbacks that share one class, with the constructor's kind choosing which runs. Kind
 * 0 takes a picked StickerPickerItem, maps it to attachment data and sets it as shared data on the
 * composer state holder. It passes along the permissions' file and then dismisses the image pack
 * preview. Any other kind is a DisposableEffect body. It adds a LifecycleCallbacksObserver, built
 * from the two boolean states, to the owner's lifecycle. It returns a LifecycleObserverDisposable
 * that holds the owner and that observer.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StickerAttachmentMapper
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

internal class StickerPickerCallback(
    private val target: Any,
    private val kind: Int,
    private val source: Any,
    private val viewModel: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val viewModelLocal = target as MessageComposerStateHolder
                val state = source as ChatPermissions
                val vm = viewModel as ImagePackPreviewViewModel
                val item = p1 as StickerPickerItem
                viewModelLocal.setSharedData(
                    StickerAttachmentMapper.toAttachmentData(item),
                    state.file,
                )
                // The preview is dismissed only after the sticker is set as shared data.
                vm.dismissPreview()
                Unit
            }
            else -> {
                val target = target as LifecycleOwner
                val source = source as MutableState<Boolean>
                val viewModel = viewModel as MutableState<Boolean>
                val p1 = p1 as DisposableEffectScope
                // A new observer is created each time the effect starts. The same instance is
                // handed to the returned disposable.
                val value = LifecycleCallbacksObserver(source, viewModel)
                target.lifecycle.addObserver(value)
                LifecycleObserverDisposable(target, value)
            }
        }
    }
}
