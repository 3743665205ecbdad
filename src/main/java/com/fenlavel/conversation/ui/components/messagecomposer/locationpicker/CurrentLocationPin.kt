/*
 * Draws a map pin for the current position, centered in whatever Box hosts it. Because it is
 * declared on BoxScope so it can call align, it can only be used inside a Box content lambda. The
 * outer Box stacks its children at a shared center, so the white current-location glyph is drawn
 * on top of the tinted pin icon.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.locationpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R
import com.fenlavel.theme.beepertheme.BeeperColors

@Composable
fun BoxScope.CurrentLocationPin() {
    Box(
        modifier = Modifier.align(Alignment.Center).clickable(onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_location_on_24dp),
            contentDescription = null,
            tint = BeeperColors.pinTint,
        )
        // The 36dp box gives the white glyph its own centered area, separate from the pin icon's
        // size.
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_current_location_24dp),
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

@Preview
@Composable
private fun CurrentPinLocationPreview() {
    // It is wrapped in a Box because the composable needs a BoxScope receiver.
    Box { CurrentLocationPin() }
}
