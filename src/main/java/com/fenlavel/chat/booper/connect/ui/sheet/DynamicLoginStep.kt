/*
 * Lists the three stages a dynamic login can be in.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

internal sealed interface DynamicLoginStep {
    data object UserInput : DynamicLoginStep
    data object DisplayAndWait : DynamicLoginStep
    data object DisplayAndWaitSignal : DynamicLoginStep
}
