/*
 * Obscure settings for a message: an enabled flag, a writable hidden flag and a readable blur
 * amount.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

data class ObscureMessageState(
    val enabled: Boolean,
    val contentHidden: MutableState<Boolean>,
    val contentBlur: State<Float>
)
