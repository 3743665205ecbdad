/*
 * Holds four composable lambdas used as slot content in the composer's top panel: a divider, two
 * button labels and a theme-dependent icon. Each receiver type limits where a lambda can be
 * passed. The divider runs only inside an AnimatedVisibilityScope, and both labels run only inside
 * a RowScope.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.theme.beepertheme.BeeperColors
import com.fenlavel.theme.beepertheme.isLightTheme

object `ComposableSingletons$MessageComposerTopPanelKt` {
    @JvmField
    val divider: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider()
    }

    /**
     * Kotlin's uppercase() is locale-invariant, so the resource text is uppercased the same way in
     * every locale.
     */
    @JvmField
    val outlinedButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(2131886134).uppercase(),
            color = BeeperColors.contentColor,
            fontSize = 10.sp,
        )
    }

    /**
     * Nests its own Row inside the RowScope receiver so the text and icon are centered vertically
     * against each other.
     */
    @JvmField
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Same 10 sp size as outlinedButtonLabel.
            Text("RETRY", fontSize = 10.sp)
            // A null content description leaves the text as the only label. The white tint is
            // fixed and does not follow the theme.
            Icon(painterResource(2131231243), null, Modifier.size(16.dp), tint = Color.White)
        }
    }

    /**
     * The modifier order gives a 28 dp square. It is clipped by M.h_2.a before the fill, so the
     * background takes the clipped outline, and then padded by 6 dp inside the fill, which leaves
     * 28 − 2×6 = 16 dp for the glyph.
     */
    @JvmField
    val cancelInviteIcon: @Composable () -> Unit = {
        // Background of the cancel button depends on the theme.
        val background = if (isLightTheme()) Color(0xFFF7EBEB) else Color(0xFF26262D)
        Icon(
            painterResource(2131231179),
            null,
            Modifier.size(28.dp).clip(M.h_2.a).background(background).padding(6.dp),
            tint = BeeperColors.contentColor,
        )
    }
}
