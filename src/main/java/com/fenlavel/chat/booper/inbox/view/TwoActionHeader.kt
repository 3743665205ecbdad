/*
 * Lays out a 48dp-high header row with a leading action, a 12dp gap, a title that fills the
 * leftover width, and two trailing actions. The caller supplies every slot as a composable lambda.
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

@Composable
fun TwoActionHeader(
    title: @Composable () -> Unit,
    startAction: @Composable () -> Unit,
    action1: @Composable () -> Unit,
    action2: @Composable () -> Unit,
) {
    // Clipping comes after the padding and height, so the rounded shape covers only the 48dp inner
    // area. A 100dp radius exceeds half the height, so the ends are fully round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(100.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        startAction()
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title all the width left after the other children are measured,
        // which pushes both actions to the end edge.
        Box(Modifier.weight(1f)) {
            title()
        }
        action1()
        action2()
    }
}
