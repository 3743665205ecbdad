/*
 * Pins compact windows to the device's natural orientation and frees rotation on larger windows.
 * LockOrientation classifies the window by its adaptive size classes. For compact windows it
 * infers the natural orientation from the display rotation and the configuration's orientation,
 * then hands the result to ApplyOrientation. That function sets the orientation inside a
 * DisposableEffect, so the previous request returns when it leaves composition or the value
 * changes.
 */
package com.fenlavel.chat.booper.onboarding

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.Surface
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import com.fenlavel.util.AppUtils

/**
 * Locks the activity orientation based on the current adaptive state.
 * Windows that are not compact in either dimension are left unlocked.
 */
@Suppress("DEPRECATION")
@Composable
fun LockOrientation() {
    val currentContext = LocalContext.current
    val currentConfiguration = LocalConfiguration.current

    val adaptiveSize = currentWindowAdaptiveInfo().windowSizeClass
    // A window that is compact in just one dimension still counts as small and gets locked.
    val isLargeScreen = adaptiveSize.windowWidthSizeClass != WindowWidthSizeClass.COMPACT &&
            adaptiveSize.windowHeightSizeClass != WindowHeightSizeClass.COMPACT
    if (isLargeScreen) {
        AppUtils.findActivity(currentContext)?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // large windows (tablet/foldable) may rotate freely;
        // compact ones get their orientation locked below
        return
    }

    // Context.display needs API 30, so older versions read the deprecated default display through
    // the activity's window manager.
    val currentDisplay = if (Build.VERSION.SDK_INT >= 30) {
        currentContext.display
    } else {
        AppUtils.findActivity(currentContext)?.windowManager?.defaultDisplay
    }

    val activityOrientation = remember(currentDisplay, currentConfiguration.orientation) {
        // Portrait is the fallback, also used when no display is found. For example, rotation 90
        // with a portrait configuration yields landscape, while rotation 0 with portrait stays
        // portrait.
        var newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (currentDisplay != null) {
            val currentRotation = currentDisplay.rotation
            // Unrotated display showing landscape: the device's natural orientation is landscape.
            if ((currentRotation == Surface.ROTATION_0 || currentRotation == Surface.ROTATION_180) &&
                currentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            // Quarter-turned display showing portrait: the natural orientation is landscape as well.
            if ((currentRotation == Surface.ROTATION_90 || currentRotation == Surface.ROTATION_270) &&
                currentConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        newOrientation
    }

    ApplyOrientation(activityOrientation)
}

@Suppress("DEPRECATION")
@Composable
fun ApplyOrientation(
    activityOrientation: Int
) {
    val activity = LocalActivity.current ?: return

    DisposableEffect(activityOrientation) {
        // When the key changes, the old effect's onDispose has already restored its original
        // value, so this captures that value.
        val originalOrientation = activity.requestedOrientation

        activity.requestedOrientation = activityOrientation

        onDispose { activity.requestedOrientation = originalOrientation }
    }
}
