/*
 * Sets the shared shouldHide state to true, so its readers recompose.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.runtime.MutableState

internal fun markShouldHide(shouldHide: MutableState<Boolean>) {
    shouldHide.value = true
}
