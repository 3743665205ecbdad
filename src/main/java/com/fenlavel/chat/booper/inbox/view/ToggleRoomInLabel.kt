/*
 * Passes each room to the label state holder's toggleRoomInLabel, so UI code can hand that toggle
 * around as a plain function value.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.LabelManagedRoom
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder

internal class ToggleRoomInLabel(
    private val labelState: ManageLabelStateHolder,
) : (LabelManagedRoom) -> Unit {
    override fun invoke(room: LabelManagedRoom) {
        labelState.toggleRoomInLabel(room)
    }
}
