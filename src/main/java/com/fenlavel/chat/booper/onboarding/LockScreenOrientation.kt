/*
 * Composables that control the hosting activity's requested screen orientation.
 * LockScreenInDefaultDisplayOrientation works out whether the device is naturally landscape and
 * passes the matching orientation to LockScreenOrientation. That function sets it while in
 * composition and puts back the previous request when it leaves. ReleaseScreenOrientation clears
 * the request with nothing to restore.
 */
package com.fenlavel.chat.booper.onboarding

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.Display
import android.view.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.util.findActivity

@Composable
fun LockScreenInDefaultDisplayOrientation() {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Context.display needs API 30; older versions use the activity's window manager, giving null
    // when no activity is found.
    val activityDisplay: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.display
    } else {
        @Suppress("DEPRECATION")
        context.findActivity()?.windowManager?.defaultDisplay
    }
    val activityRotation: Int = configuration.orientation
    val defaultOrientation = remember(activityDisplay, activityRotation) {
        // The device's natural orientation is landscape when an unrotated display is landscape
        // or a quarter-turned display is portrait.
        val isNaturallyLandscape = activityDisplay?.let { display ->
            val rotation = display.rotation
            val orientation = configuration.orientation
            val isNaturalRotation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180
            val isQuarterRotation = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
            (isNaturalRotation && orientation == Configuration.ORIENTATION_LANDSCAPE) ||
                    (isQuarterRotation && orientation == Configuration.ORIENTATION_PORTRAIT)
        } ?: false
        // Example: a phone held sideways reports ROTATION_90 with landscape, so this is false and
        // portrait is chosen; a null display also yields portrait.
        if (isNaturallyLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    LockScreenOrientation(defaultOrientation)
}

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        // Without an activity there is nothing to lock, so an empty disposer is returned.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose { }
        val oldOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        // On an orientation change this runs before the effect restarts, so the next captured old
        // value is still the pre-lock request.
        onDispose { activity.requestedOrientation = oldOrientation }
    }
}

@Composable
fun ReleaseScreenOrientation() {
    val context = LocalContext.current
    val activity = context.findActivity() ?: return
    // Runs directly during composition rather than in an effect, so it repeats on each
    // recomposition.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
