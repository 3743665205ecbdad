/*
 * Builds a modifier-producing lambda and a single-line text field lambda for the text card. The
 * field is controlled from outside: it shows the text passed in and hands every edit to the
 * callback. The new text appears only once the caller passes it back in.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Wraps the Modifier extension of the same name in a composable lambda with a Modifier receiver,
 * returning the modifier that extension builds.
 */
internal fun shaderBackground(text: String, brush: e0_2): @Composable Modifier.() -> Modifier = {
    this.shaderBackground(text, brush)
}

/**
 * The RowScope receiver is required because weight(1f) lets the field fill the row's leftover
 * width. The decorationBox draws only the inner field, so there is no placeholder, label or
 * border. Autocorrect is off.
 */
internal fun RowScope.textFieldContent(
    text: String,
    cleanState: (String) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    BasicTextField(
        value = text,
        onValueChange = cleanState,
        modifier = Modifier.weight(1.0f).padding(end = 14.dp),
        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField -> innerTextField() },
    )
}
