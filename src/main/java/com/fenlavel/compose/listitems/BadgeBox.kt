/*
 * Draws a small rounded badge around horizontally laid-out content, styled by isMuted with the
 * color from getIndicatorColor: muted badges get a 1.dp outline, others a solid fill.
 */
package com.fenlavel.compose.listitems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlavel.compose.getIndicatorColor

@Composable
fun BadgeBox(
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    content: @Composable () -> Unit,
) {
    val indicatorColor = getIndicatorColor(isMuted = isMuted)
    // Both branches use the same 4.dp corner, so outlined and filled badges share one shape; the
    // caller's modifier comes first, so its padding falls outside the drawn badge.
    Box(
        modifier = if (isMuted) {
            modifier
                .border(BorderStroke(1.dp, indicatorColor), RoundedCornerShape(4.dp))
        } else {
            modifier
                .background(color = indicatorColor, shape = RoundedCornerShape(4.dp))
        },
        contentAlignment = Alignment.Center,
    ) {
        // Adds only 4.dp horizontal padding, so the badge height follows the content.
        Row(modifier = Modifier.padding(horizontal = 4.dp)) {
            content()
        }
    }
}
