/*
 * Lays out loading placeholders as a Column padded by titleWidth that holds one single-line Text
 * per entry in lines. Each Text is padded by subtitleWidth and covered by the placeholder
 * modifier, using the same textStyle and shimmerAlpha for every line.
 */
package com.fenlavel.compose.listitems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.fenlavel.chat.booper.ui.compose.components.placeholder.placeholder
import kotlinx.collections.immutable.ImmutableList

class PlaceholderLines(
    val titleWidth: PaddingValues,
    val lines: ImmutableList<String>,
    val subtitleWidth: PaddingValues,
    val textStyle: TextStyle,
    val shimmerAlpha: Float,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(titleWidth)) {
            // An empty lines list gives an empty Column that still applies the outer padding.
            for (line in lines) {
                // textStyle is passed to both the Text and the placeholder, so the covered block
                // follows the text's size. maxLines = 1 keeps each entry to a single line.
                Text(
                    text = line,
                    modifier =
                        Modifier
                            .padding(subtitleWidth)
                            .placeholder(textStyle, shimmerAlpha),
                    maxLines = 1,
                    style = textStyle,
                )
            }
        }
    }
}
