/*
 * Lays out a single pill-shaped row with four composable slots. The header slot sits at the start,
 * followed by a 12dp gap. The content slot takes the width that the other slots leave free. The
 * footer and trailing slots follow content at the end of the row.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ContentLayout {

    @Composable
    fun TwoColumnContent(content: @Composable () -> Unit, header: @Composable () -> Unit, footer: @Composable () -> Unit, trailing: @Composable () -> Unit) {
    // Padding comes before height, so the row occupies 56dp vertically: an 8dp top gap plus a 48dp
    // bar. The clip comes last, so only the 48dp bar is rounded. RoundedCornerShape(100) is a
    // percentage, which turns the bar's ends into full semicircles.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 8.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(100)),
        verticalAlignment = Alignment.CenterVertically,
        ) {
            header()
            Spacer(Modifier.width(12.dp))
            // With weight(1f), this Box is measured after the other children. Its width is
            // whatever remains after header, spacer, footer and trailing.
            Box(Modifier.weight(1f)) {
                content()
            }
            footer()
            trailing()
        }
    }
}
