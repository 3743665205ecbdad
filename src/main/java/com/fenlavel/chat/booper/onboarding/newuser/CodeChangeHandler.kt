/*
 * Filters text field edits before they reach the code callback. When the new text extends the
 * current code by more than five characters, only the added suffix is passed on; otherwise the
 * text goes through unchanged.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class CodeChangeHandler(
    private val state: CodeState,
    private val onCheckedCodeChanged: Function1<String, Unit>,
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(newValue: String) {
        // A paste appended to the current code keeps only the pasted part.
        if (newValue.length.minus(
                state.code.length,
            ) > 5 &&
            newValue.startsWith(state.code, ignoreCase = false)
        ) {
            onCheckedCodeChanged.invoke(newValue.removePrefix(state.code))
        } else {
            onCheckedCodeChanged.invoke(newValue)
        }
    }
}
