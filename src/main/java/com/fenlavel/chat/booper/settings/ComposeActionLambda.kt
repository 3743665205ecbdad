/*
 * Wraps a (Bitmap, Int) callback that forwards each bitmap and width to saveAvatar with the
 * dismiss callback.
 */
package com.fenlavel.chat.booper.settings

import android.graphics.Bitmap

internal class ComposeActionLambda(
    private val viewModel: AvatarEditorViewModel,
    private val dismiss: () -> Unit,
) : (Bitmap, Int) -> Unit {
    override operator fun invoke(bitmap: Bitmap, width: Int) {
        viewModel.saveAvatar(bitmap, width, dismiss)
    }
}
