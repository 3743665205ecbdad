/*
 * Draws a single-line password field whose masking follows a saved boolean: the text is masked
 * unless the flag is true, and the password keyboard is requested in both cases.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposeLambda

@Composable
fun InputField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle,
    cursorBrush: SolidColor,
) {
    // When true the text is shown as typed; otherwise it is masked.
    val isFocused = rememberSaveable { mutableStateOf(false) }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        textStyle = textStyle,
        cursorBrush = cursorBrush,
        singleLine = true,
        decorationBox = ChatAccountsComposeLambda(
            holder = isFocused,
            kind = 1,
            callback = value,
        ),
        visualTransformation = if (isFocused.value) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )
}
