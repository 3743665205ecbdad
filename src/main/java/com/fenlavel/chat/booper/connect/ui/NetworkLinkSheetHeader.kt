/*
 * Lays out a header of three images in a row: the app logo, a double-arrow glyph tinted from the
 * theme, and the logo of the network being linked. The compact flag shrinks both logos from 60dp
 * to 32dp and scales the arrow to 60%. It also replaces the fixed 7dp gap with centred items and a
 * 32dp start padding.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
fun NetworkLinkSheetHeader(
    networkIcon: Int,
    compact: Boolean = false,
) {
    Row(
        modifier = if (compact) Modifier.padding(start = 32.dp) else Modifier,
        horizontalArrangement = if (compact) Arrangement.Center else Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_app_beeper),
            contentDescription = stringResource(R.string.cd_beeper_logo),
            modifier = Modifier.size(if (compact) 32.dp else 60.dp),
        )
        // scale only changes how the arrow is drawn, not its measured size, so in compact mode it
        // still takes its full layout slot.
        Image(
            painter = painterResource(R.drawable.ic_double_arrow),
            contentDescription = stringResource(R.string.cd_double_arrow_icon),
            modifier = if (compact) Modifier.scale(0.6f) else Modifier,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
        // networkIcon is passed straight to painterResource, so it has to be a drawable resource
        // id.
        Image(
            painter = painterResource(networkIcon),
            contentDescription = stringResource(R.string.cd_other_network_logo),
            modifier = Modifier.size(if (compact) 32.dp else 60.dp),
        )
    }
}
