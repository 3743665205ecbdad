/*
 * Renders a visual comparison of the bubble shapes by stacking eight filled boxes in one
 * fixed-width column. Each shape class is drawn once with false and once with true. The false
 * variants use one ARGB colour, and the true variants use H_2.e, so the two groups are easy to
 * tell apart.
 */
package com.fenlavel.conversation.ui.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.unit.dp

import colorutil.ColorValues

@Composable
internal fun BubblePreview() {
    // With 200dp width, eight 50dp boxes and seven 4dp gaps, the column is 8×50 + 7×4 = 428dp
    // tall.
    Column(
        modifier = Modifier.width(200.dp), // Set a fixed width
        horizontalAlignment = Alignment.m,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The first three boxes pass false to BubbleShape, MergedBubbleShape and
        // SingleBubbleShape, all in the same colour, so only the outline differs.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = ColorValues.fromArgb(4281694207), shape = BubbleShape(false))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = ColorValues.fromArgb(4281694207), shape = MergedBubbleShape(false))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = ColorValues.fromArgb(4281694207), shape = SingleBubbleShape(false))
        )
        // These three repeat the same shapes with true and the H_2.e colour, so each pairs with
        // the box three rows above.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = H_2.e, shape = BubbleShape(true))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = H_2.e, shape = MergedBubbleShape(true))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = H_2.e, shape = SingleBubbleShape(true))
        )
        // BubbleShapeD is placed last, as a false/true pair, instead of being included in the two
        // groups above.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = ColorValues.fromArgb(4281694207), shape = BubbleShapeD(false))
        )
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(50.dp)
                .background(color = H_2.e, shape = BubbleShapeD(true))
        )
    }
}
