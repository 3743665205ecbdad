// Stand-in for foundation's BasicTextField.kt facade (BasicTextFieldKt), which Kotlin source
// can't name, with the members the app's lowered code calls: `a` BasicTextField(TextFieldValue,
// ...) and `b` BasicTextField(String, ...), both with all 16 parameters (value, onValueChange,
// modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines,
// minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox;
// mask bits in that order). The lowered decoration box gets the inner field as a lowered lambda.
package androidx.compose.foundation.lowered

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

object BasicTextFieldKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: TextFieldValue, onValueChange: Function1<*, *>, modifier: Any?, enabled: Boolean,
        readOnly: Boolean, textStyle: TextStyle?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?,
        decorationBox: Function3<Function2<Composer, Int, Unit>, Composer, Int, Any?>?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        val single = if (isDefault(default, 8)) false else singleLine
        BasicTextField(
            value = value,
            onValueChange = onValueChange as (TextFieldValue) -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 3)) true else enabled,
            readOnly = if (isDefault(default, 4)) false else readOnly,
            textStyle = if (isDefault(default, 5) || textStyle == null) TextStyle.Default else textStyle,
            keyboardOptions = if (isDefault(default, 6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(default, 7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (isDefault(default, 9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (isDefault(default, 10)) 1 else minLines,
            visualTransformation = if (isDefault(default, 11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            onTextLayout = if (isDefault(default, 12) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
            interactionSource = if (isDefault(default, 13)) null else interactionSource,
            cursorBrush = if (isDefault(default, 14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            decorationBox = decorationOf(default, decorationBox),
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Any?, enabled: Boolean,
        readOnly: Boolean, textStyle: TextStyle?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?,
        decorationBox: Function3<Function2<Composer, Int, Unit>, Composer, Int, Any?>?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeLowered(composer) {
        val single = if (isDefault(default, 8)) false else singleLine
        BasicTextField(
            value = value,
            onValueChange = onValueChange as (String) -> Unit,
            modifier = modifierOf(modifier),
            enabled = if (isDefault(default, 3)) true else enabled,
            readOnly = if (isDefault(default, 4)) false else readOnly,
            textStyle = if (isDefault(default, 5) || textStyle == null) TextStyle.Default else textStyle,
            keyboardOptions = if (isDefault(default, 6) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
            keyboardActions = if (isDefault(default, 7) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
            singleLine = single,
            maxLines = if (isDefault(default, 9)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (isDefault(default, 10)) 1 else minLines,
            visualTransformation = if (isDefault(default, 11) || visualTransformation == null) VisualTransformation.None else visualTransformation,
            onTextLayout = if (isDefault(default, 12) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
            interactionSource = if (isDefault(default, 13)) null else interactionSource,
            cursorBrush = if (isDefault(default, 14) || cursorBrush == null) SolidColor(Color.Black) else cursorBrush,
            decorationBox = decorationOf(default, decorationBox),
        )
    }

    /** The decoration box: the lowered one gets the inner field as the lambda it invokes. */
    @Suppress("UNCHECKED_CAST")
    private fun decorationOf(
        default: Int,
        box: Function3<Function2<Composer, Int, Unit>, Composer, Int, Any?>?,
    ): @Composable (@Composable () -> Unit) -> Unit =
        if (isDefault(default, 15) || box == null) ({ inner -> inner() })
        else ({ inner -> box(inner as Function2<Composer, Int, Unit>, currentComposer, 0) })
}
