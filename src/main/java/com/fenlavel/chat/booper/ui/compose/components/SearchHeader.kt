/*
 * Draws a pill-shaped, clickable search bar. SearchHeaderRow paints the rounded surface and lays
 * out a leading slot, caller content and a trailing slot in one row. The SearchHeaderTextField
 * overloads fill the content slot with a single-line field that shows a hint while it is empty.
 * The String overload keeps a remembered TextFieldValue, so cursor and selection persist while the
 * visible text comes from the caller's string, and it forwards to the TextFieldValue overload.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.ThemeConfig

/**
 * Held as a plain Float rather than Dp, so callers convert it themselves.
 */
val SearchHeaderHeight = 56f

@Composable
internal fun SearchHeaderRow(
    onClick: () -> Unit,
    leading: @Composable () -> Unit,
    content: @Composable RowScope.() -> Unit,
    trailing: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    topPadding: Float = 8f,
) {
    // The bar is always 46dp tall, with topPadding added above it, so the default takes 54dp of
    // vertical space plus 16dp side insets.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = topPadding.dp, end = 16.dp)
            .height(46.dp),
        shape = CircleShape,
        color = if (ThemeConfig.useSurfaceContainer()) {
            MaterialTheme.colorScheme.surfaceContainerHighest
        } else {
            MaterialTheme.colorScheme.secondaryContainer
        },
        onClick = onClick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the leading and trailing slots get onSurface as their content color, so icons
            // placed there take that tint unless they set their own; the middle content does not.
            CompositionLocalProvider(
                value = LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                content = leading,
            )
            // Runs in RowScope, so a weighted child such as the text field takes the width left
            // between the two slots.
            content()
            CompositionLocalProvider(
                value = LocalContentColor provides MaterialTheme.colorScheme.onSurface,
                content = trailing,
            )
        }
    }
}

@Composable
internal fun RowScope.SearchHeaderTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
) {
    BasicTextField(
        modifier = modifier.weight(1f),
        value = value,
        onValueChange = onValueChange,
        enabled = true,
        readOnly = false,
        singleLine = true,
        textStyle = MaterialTheme.typography.titleSmall.copy(
            color = MaterialTheme.colorScheme.onSurface
        ),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text),
        onTextLayout = {},
        decorationBox = {
            Box(
                modifier = Modifier.align(Alignment.CenterVertically).fillMaxWidth(),
            ) {
                // The editable text is drawn first, and the hint is layered over it only while the
                // text is empty. The 24dp end padding keeps the ellipsized hint clear of the right
                // edge.
                it()
                if (value.text.isEmpty()) {
                    Text(
                        text = hint,
                        modifier = Modifier.padding(end = 24.dp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    )
}

@Composable
internal fun RowScope.SearchHeaderTextField(
    searchText: String,
    onSearchValueChanged: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
) {
    // Keeps selection and composition across recompositions while the text follows searchText.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(searchText)) }
    // The caller's searchText always overrides the stored text, while selection and composition
    // come from the remembered state. On each edit the caller is notified first, and then the full
    // value is stored locally.
    SearchHeaderTextField(
        value = textFieldValue.copy(text = searchText),
        onValueChange = {
            onSearchValueChanged(it.text)
            textFieldValue = it
        },
        hint = hint,
        modifier = modifier,
    )
}
