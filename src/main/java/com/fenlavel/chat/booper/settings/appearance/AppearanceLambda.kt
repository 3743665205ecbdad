/*
 * Builds composable content and callback lambdas for appearance settings. bubbleColorsCard returns
 * content that stacks a header above one ColoredTextContent per entry in
 * AppearancePrefs.MessageBubbleColorPrefs.bubbleColors, over a rounded surface card. The two
 * forward helpers wrap a callback in a new lambda that passes its arguments through unchanged.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.prefs.AppearancePrefs

internal fun bubbleColorsCard(header: @Composable () -> Unit): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Card background drawn behind the column, inset by 4dp
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(4.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)),
        )
        // The background Box is declared first so it draws beneath the Column, and matchParentSize
        // makes it follow the Column's size instead of enlarging the outer Box.
        Column {
            header()
            for (value in AppearancePrefs.MessageBubbleColorPrefs.bubbleColors) {
                ColoredTextContent(value)
            }
        }
    }
}

internal fun forwardIntPair(target: (Int, Int) -> Unit): (Int, Int) -> Unit = { first, second ->
    target(first, second)
}

internal fun forwardSenderToggle(target: (String, Boolean) -> Unit): (String, Boolean) -> Unit = { senderId, value ->
    target(senderId, value)
}
