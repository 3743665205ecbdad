/*
 * Sets the shared shouldHide state to false, so its readers recompose.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.runtime.MutableState

internal fun clearShouldHide(shouldHide: MutableState<Boolean>) {
    shouldHide.value = false
}
