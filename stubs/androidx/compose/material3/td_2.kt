// Stand-in for material3's OutlinedTextField.kt facade under its minified name `td_2`: `b` is
// OutlinedTextField(String value, ...). The lowered copy left out five parameters that no caller
// set; mask bits keep the library's places (value 0, onValueChange 1, modifier 2, enabled 3,
// readOnly 4, textStyle 5, label 6, placeholder 7, leadingIcon 8, trailingIcon 9, prefix 10,
// suffix 11, supportingText 12, isError 13, visualTransformation 14, keyboardOptions 15,
// keyboardActions 16, singleLine 17, maxLines 18, minLines 19, interactionSource 20, shape 21,
// colors 22). `b` also has a composable form for the callers that name their arguments.
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

object td_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Any?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: ((Composer, Int) -> Any?)?, placeholder: ((Composer, Int) -> Any?)?,
        trailingIcon: ((Composer, Int) -> Any?)?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        fun slot(bit: Int, lowered: ((Composer, Int) -> Any?)?): (@Composable () -> Unit)? =
            if (isDefault(default, bit) || lowered == null) null else ({ lowered(currentComposer, 0) })
        val single = if (isDefault(default, 17)) false else singleLine
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange as (String) -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 3)) true else enabled,
            readOnly = if (isDefault(default, 4)) false else readOnly,
            textStyle = if (isDefault(default, 5) || textStyle == null) LocalTextStyle.current else textStyle,
            label = slot(6, label),
            placeholder = slot(7, placeholder),
            trailingIcon = slot(9, trailingIcon),
            isError = if (isDefault(default, 13)) false else isError,
            visualTransformation = if (isDefault(default, 14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            keyboardOptions = if (isDefault(default, 15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(default, 16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (isDefault(default, 18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (isDefault(default, 19)) 1 else minLines,
            shape = if (isDefault(default, 21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
            colors = if (isDefault(default, 22) || colors == null) OutlinedTextFieldDefaults.colors() else colors,
        )
    }

    @Composable
    @JvmName("bComposable")
    fun b(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle = LocalTextStyle.current,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        prefix: @Composable (() -> Unit)? = null,
        suffix: @Composable (() -> Unit)? = null,
        supportingText: @Composable (() -> Unit)? = null,
        isError: Boolean = false,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = false,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        minLines: Int = 1,
        interactionSource: MutableInteractionSource? = null,
        shape: Shape = OutlinedTextFieldDefaults.shape,
        colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    ) = OutlinedTextField(
        value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
        prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine,
        maxLines, minLines, interactionSource, shape, colors,
    )
}
