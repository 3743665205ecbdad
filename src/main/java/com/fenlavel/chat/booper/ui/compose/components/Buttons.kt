/*
 * Three pill-shaped Material 3 buttons, each at least 50dp tall. VectorButton turns an ImageVector
 * into a painter and passes everything to PainterButton. PainterButton draws on the theme's
 * primary colors with an optional leading icon before its text. TextButton is an outlined version
 * on surface colors with primary-colored text.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

@Composable
fun PainterButton(
    modifier: Modifier,
    text: String,
    painter: Painter? = null,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // A corner radius of 100 percent rounds each corner by half the shorter side, so the button
    // stays a full pill at any width. The minimum height keeps 50dp for short labels but lets the
    // button grow for large font scales.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 50.dp),
        enabled = enabled,
        shape = RoundedCornerShape(percent = 100),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) {
        Row {
            // When no painter is given, neither the icon nor the 8dp spacer is emitted, so the
            // text starts at the content edge. The icon has no content description because the
            // text already labels the button.
            if (painter != null) {
                Icon(painter, contentDescription = null)
                Spacer(Modifier.width(8.dp))
            }
            Text(text)
        }

    }
}
@Composable
fun VectorButton(
    modifier: Modifier,
    text: String,
    vector: ImageVector,
    onClick: () -> Unit,
    enabled: Boolean = true,

) {
    // The vector painter is remembered per vector, so recomposition reuses it instead of
    // rebuilding it.
    PainterButton(
        modifier = modifier,
        text = text,
        painter = rememberVectorPainter(vector),
        onClick = onClick,
        enabled = enabled)
}
/**
 * Takes no enabled flag and passes none to OutlinedButton, so it keeps that default. The border is
 * 1dp in the theme's outline color.
 */
@Composable
fun TextButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.heightIn(min = 50.dp),
    shape = RoundedCornerShape(percent = 100),
    colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ),
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary
    )
}
