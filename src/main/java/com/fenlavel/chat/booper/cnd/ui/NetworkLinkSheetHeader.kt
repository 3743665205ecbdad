/*
 * Draws one horizontal row of three images: a fixed app image, a theme-tinted at-sign glyph, and
 * the network icon the caller passes in. The forWebView flag switches the row to a compact form.
 * In that form the images are centered with no gaps, the outer images shrink from 60dp to 32dp,
 * and the middle glyph fades to 60% opacity.
 */
package com.fenlavel.chat.booper.cnd.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.cnd.R

@Composable
fun NetworkLinkSheetHeader(
    @DrawableRes iconId: Int, forWebView: Boolean = false
) {
    // Arrangement.Center packs the three images together in the middle; otherwise each
    // neighbouring pair is separated by 7dp.
    val spacing = if (forWebView) Arrangement.Center else Arrangement.spacedBy(7.dp)
    Row(
        horizontalArrangement = spacing,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.unaboop),
            contentDescription = stringResource(R.string.change_event_unabridged_title),
            modifier = Modifier
                .size(if (forWebView) 32.dp else 60.dp)
        )
        // This glyph has no size modifier, so it takes its painter's intrinsic size; its tint
        // follows the theme's onSecondaryContainer color.
        Image(
            painter = painterResource(id = R.drawable.at_sign),
            contentDescription = stringResource(com.fenlavel.chat.booper.crm.R.string.booper_gateway_name),
            modifier = (if (forWebView) Modifier.alpha(0.6f) else Modifier),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondaryContainer)
        )
        // iconId must be a drawable resource id; this image is sized exactly like the first image.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = stringResource(R.string.network_icon_description),
            modifier = Modifier
                .size(if (forWebView) 32.dp else 60.dp)
        )
    }
}
