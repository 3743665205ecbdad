package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.fenlavel.bridge.BridgeType

/** A network entry's icon: the logo at [logoUrl] when there is one, else its network's app icon. */
@Composable
fun PlatformIcon(bridgeType: BridgeType, logoUrl: String?, modifier: Modifier = Modifier) {
    val appIcon = painterResource(BridgeType.getConnector(bridgeType).getAppIcon())
    if (logoUrl != null) {
        AsyncImage(model = logoUrl, contentDescription = null, modifier = modifier, placeholder = appIcon, error = appIcon)
    } else {
        Image(appIcon, contentDescription = null, modifier = modifier)
    }
}
