/*
 * Renders a floating action button with a single text label. The enabled flag both gates whether
 * clicks reach the caller and picks the container color.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.unit.dp
import insets.imePadding
import insets.navigationBarsPadding
import textstyle.TextStyles

/**
 * Disabling keeps the button tappable: taps are received but dropped, so callers need not guard
 * onClick themselves.
 */
@Composable
internal fun StartNewChatFab(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        modifier = Modifier.navigationBarsPadding().imePadding(),
        onClick = { if (enabled) onClick() },
        containerColor = if (enabled) MaterialTheme.colorScheme.a else MaterialTheme.colorScheme.m,
    ) {
        // Padding comes before background in the chain, so the background fills only the area
        // inside the 20dp horizontal inset.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(F_2.j, e0_2.a),
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.b,
                fontWeight = androidx.compose.ui.text.font.r_2.v,
                style = TextStyles.build(TextStyles.adjust(MaterialTheme.typography.k)),
            )
        }
    }
}
