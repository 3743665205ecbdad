/*
 * Draws three 24dp circular badges from nested Boxes. CheckedBadge and AccentBadge place a 22dp
 * colored circle inside a white one, which leaves a thin white ring. CheckedBadge adds a tinted
 * check icon, while AccentBadge shows only the ring and the fill. RemoveBadge has no ring: its
 * icon sits directly on a single colored circle.
 */
package com.fenlavel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
@JvmName("CheckedBadge")
fun CheckedBadge(
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = Color.White
) {
    Box(
        modifier =
        Modifier
            .size(24.dp)
            .background(
                color = Color.White,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The outer circle is 24dp and this one is 22dp, and both are centered, so 1dp of white
        // shows on each side.
        Box(
            modifier =
            Modifier
                .size(22.dp)
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(id = R.drawable.checked_badge_icon),
                contentDescription = null,
                tint = contentColor
            )
        }
    }
}

@Composable
@JvmName("RemoveBadge")
fun RemoveBadge(backgroundColor: Color, contentColor: Color = Color.White) {
    Box(
        modifier =
        Modifier
            .size(24.dp)
            .background(
                color = backgroundColor,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.remove_badge_icon),
            contentDescription = null,
            tint = contentColor
        )
    }
}

@Composable
@JvmName("AccentBadge")
fun AccentBadge(backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh) {
    Box(
        modifier =
        Modifier
            .size(24.dp)
            .background(
                color = Color.White,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The inner circle holds no content, so only its fill color shows.
        Box(
            modifier =
            Modifier
                .size(22.dp)
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
        }
    }
}
