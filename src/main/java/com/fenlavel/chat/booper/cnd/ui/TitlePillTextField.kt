/*
 * Draws a text input shaped like a rounded pill, with a small label pill floated over its top-left
 * edge, and can hook the input into the Compose autofill system. The caller owns the text: the
 * current value comes in, and both typed edits and autofilled text go out through onValueChange.
 * When an autofill type is given, a node is remembered and registered in the autofill tree. Each
 * layout stores the node's window bounds, and gaining or losing focus requests or cancels autofill
 * for that node. A preview shows the field inside the app theme with empty text.
 */
package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * The opt-in is needed because the autofill node, type and composition locals used here are
 * experimental Compose UI APIs. The field keeps no text of its own, so edits only appear if the
 * caller stores what onValueChange reports and passes it back as value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TitlePillTextField(
    title: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    autofillType: AutofillType? = null
) {
    // This is nullable and is null when no autofill service is available, which is why the focus
    // handler checks it.
    val autofill = LocalAutofill.current

    // The 22dp top padding matches the label's -22dp offset. The label's top edge therefore lines
    // up with this box's top instead of drawing over whatever sits above.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 0.75f)
            .padding(top = 22.dp)
    ) {
        // Title pill drawn above the field, overlapping its top edge
        Box(
            modifier = Modifier
                .zIndex(10f)
                .offset(x = 32.dp, y = (-22).dp)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(100)
                )
        ) {
            Text(
                title,
                modifier = Modifier.padding(all = 8.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // Register an autofill node for the requested type so the system can fill the field
        val autofillNode = if (autofillType != null) {
            // Keyed on the type and the callback, so a caller that passes a fresh lambda on every
            // recomposition gets a new node each time. The also block writes it into the tree map
            // by its id on every composition.
            remember(autofillType, onValueChange) {
                // Autofill delivers a plain String, which replaces the whole value with the
                // default selection.
                AutofillNode(
                    autofillTypes = listOf(autofillType),
                    onFill = { fill ->
                        onValueChange(TextFieldValue(fill))
                    }
                )
            }.also { LocalAutofillTree.current.children[it.id] = it }
        } else {
            // Without a node, the bounds and focus hooks below do nothing.
            null
        }
        // The titleLarge style is reused but forced to 16sp with the onSurface color.
        val textStyle = MaterialTheme.typography.titleLarge.copy(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp
        )
        val cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .height(48.dp)
                .focusable(enabled = true)
                .fillMaxWidth()
                .onGloballyPositioned { autofillNode?.boundingBox = it.boundsInWindow() }
                .onFocusChanged {
                    // Autofill is only requested when both a service and a node exist.
                    if (autofill != null && autofillNode != null) {
                        if (it.isFocused) {
                            // The request relies on the window bounds stored by
                            // onGloballyPositioned to place the system suggestion UI.
                            autofill.requestAutofillForNode(autofillNode)
                        } else {
                            // Cancelling on blur stops an autofill session from staying tied to a
                            // field that no longer has focus.
                            autofill.cancelAutofillForNode(autofillNode)
                        }
                    }
                }
                .align(Alignment.Center),
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            cursorBrush = cursorBrush
        ) { innerTextField ->
            Box(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(100)
                    )
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = LocalContentColor.current
                        ),
                        shape = RoundedCornerShape(100)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The inner field must be called here, or no editable text is shown. The
                // surrounding box supplies the pill fill, a 1dp border in the current content
                // color, and the inner padding.
                innerTextField()
            }
        }
    }
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun PreviewTitlePillTextField() {
    // Colors and typography come from MaterialTheme, and Surface provides the LocalContentColor
    // used for the border.
    BooperTheme {
        Surface {
            // The no-op callback means typing in an interactive preview never changes the shown
            // text.
            TitlePillTextField(
                title = "Example Title",
                value = TextFieldValue(),
                onValueChange = {}
            )
        }
    }
}
