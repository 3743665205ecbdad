/*
 * Turns a changing trigger into a nudge on any composable. The modifier keeps four Animatables,
 * runs runNudgeShake whenever trigger changes and draws their values through a graphics layer. The
 * reduced-motion flag lives in Compose state and is refreshed by an accessibility listener and by
 * LifecycleEffect.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.LifecycleEffect

fun Modifier.nudgeShake(
    trigger: Int,
    mirrored: Boolean,
) = composed {
    val reducedMotion = rememberReducedMotion()
    val density = LocalDensity.current
    val translateX = remember { Animatable(0f) }
    val translateY = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }
    val pulseAlpha = remember { Animatable(0f) }
    // At density 2.0, -6 becomes -12 px, or 12 px when mirrored.
    val toPx: (Float) -> Float = { value ->
        with(density) { value.dp.toPx() } * if (mirrored) -1f else 1f
    }
    // A new trigger cancels the running effect and starts another, and reducedMotion is read as it
    // stood when that effect began.
    LaunchedEffect(trigger) {
        runNudgeShake(trigger, translateX, pulseAlpha, reducedMotion, translateY, rotation, toPx)
    }
    graphicsLayer {
        translationX = translateX.value
        translationY = translateY.value
        rotationZ = rotation.value
        // Pulse 0 keeps full opacity, and pulse 1 gives alpha 0.5.
        alpha = 1f - 0.5f * pulseAlpha.value
    }
}

@Composable
fun rememberReducedMotion(): Boolean {
    val context = LocalContext.current
    val reducedMotion = remember { mutableStateOf(isReducedMotionEnabled(context)) }
    DisposableEffect(context) {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Below API 34, or without the service, no listener is registered and only the initial
        // read applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || manager == null) {
            return@DisposableEffect onDispose {}
        }

        val listener = AccessibilityManager.AccessibilityServicesStateChangeListener {
            reducedMotion.value = isReducedMotionEnabled(context)
        }
        // Re-reads the setting on the main executor when accessibility services change state. It
        // is removed on dispose or when context changes.
        manager.addAccessibilityServicesStateChangeListener(context.mainExecutor, listener)
        onDispose {
            manager.removeAccessibilityServicesStateChangeListener(listener)
        }
    }
    // The first lambda re-reads the setting, and the second does nothing.
    LifecycleEffect(
        { reducedMotion.value = isReducedMotionEnabled(context) },
        {},
    )
    return reducedMotion.value
}

fun isReducedMotionEnabled(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Looked up reflectively so the call also works where the method is not in the compile SDK.
        val isReducedEnabled = runCatching {
            // Any failure in the lookup or call yields null and falls through to the scale check.
            accessibilityManager?.javaClass?.getMethod("isReducedMotionEnabled")?.invoke(accessibilityManager) as? Boolean
        }.getOrNull()
        if (isReducedEnabled == true) return true
    }
    // Defaults to 1 when unset, so only an exact 0 counts and a scale of 0.5 returns false.
    val animatorDurationScale = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f,
    )
    return animatorDurationScale == 0f
}
