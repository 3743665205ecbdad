/*
 * Holds whether a warning is shown and the action that goes with it.
 */
package com.fenlavel.chat.booper.settings

data class DisplayableWarning(
    val display: Boolean = false,
    val callback: () -> Unit = {},
)
