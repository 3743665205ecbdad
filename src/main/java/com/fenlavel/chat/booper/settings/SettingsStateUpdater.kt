package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import com.fenlavel.avatars.AvatarType

/**
 * Single-arg callback: writes its argument into a value state and sets a flag state.
 * Kind 0 takes the value as it comes; any other kind takes an AvatarType.
 */
class SettingsStateUpdater(
    private val kind: Int,
    private val valueState: MutableState<Any?>,
    private val flagState: MutableState<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                valueState.value = p1
                flagState.value = true
            }
            else -> {
                // Throws for null or any argument that is not an AvatarType, so callers using a
                // non-zero kind must pass one.
                val type = p1 as AvatarType
                valueState.value = type
                flagState.value = true
            }
        }
    }
}
