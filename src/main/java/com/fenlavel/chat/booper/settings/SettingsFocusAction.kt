package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * A text field's keyboard action on a focus manager, a minified lambda group that no file held;
 * its one caller (the poll editor's option row) takes kind 1 as the last option's Done action:
 * input is finished, so the focus is cleared (and the keyboard goes).
 */
class SettingsFocusAction(
    val focusManager: FocusManager,
    val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
