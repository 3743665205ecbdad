/*
 * Wraps the view model as a no-argument callback that reports the default room picker being
 * opened.
 */
package com.fenlavel.conversation.ui.components.details

import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel

internal class DefaultRoomPickerOpenedRef(
    private val receiver: MergedChatInfoViewModel,
) : () -> Unit {
    override fun invoke() = receiver.trackDefaultRoomPickerOpened()
}
