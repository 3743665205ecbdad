package com.fenlavel.chat.booper.settings.appearance

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Composable slots the appearance screen passes to its rows. The shipped holder's ten lambdas stand
 * in AppearancePreviewComposablesUnbuilt.kt (out of the build: their bodies are in no file).
 */
object AppearancePreviewComposables {

    /** The reset row's trailing icon. */
    val resetRowIcon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, contentDescription = null) }

    /**
     * A theme mode card's sample: the primary, secondary and tertiary colours the mode gives (the
     * wallpaper-based scheme for the dynamic modes, where the system offers one; else the app's).
     */
    val themeModePreview: @Composable (Int) -> Unit = { mode ->
        val context = LocalContext.current
        val dark = isSystemInDarkTheme()
        val scheme = if ((mode == 3 || mode == 4) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            MaterialTheme.colorScheme
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            listOf(scheme.primary, scheme.secondary, scheme.tertiary).forEach { color ->
                Box(Modifier.size(16.dp).clip(CircleShape).background(color))
            }
        }
    }
}
