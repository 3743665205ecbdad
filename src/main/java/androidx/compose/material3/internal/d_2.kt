package androidx.compose.material3.internal

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Registers an effect keyed on [lifecycleOwner], built from [onEvent] and [onDispose].
 */
@Composable
fun a(
    lifecycleOwner: LifecycleOwner,
    onEvent: (Any?) -> Any?,
    onDispose: () -> Any?,
) {
    // The effect is rebuilt whenever any of the three values changes.
    val effect = remember(onEvent, lifecycleOwner, onDispose) {
        androidx.compose.foundation.text.q2_2(lifecycleOwner, 1, onEvent, onDispose)
    }

    // The effect is keyed on lifecycleOwner, so a new owner disposes the old registration and
    // registers again.
    androidx.compose.runtime.p0_2.a(lifecycleOwner, effect)
}

/**
 * Remembers an [m1_2] and registers its lifecycle effect with the system accessibility manager.
 */
@Composable
internal fun b(
    isEnabled: Boolean = true,
    isSelected: Boolean = true,
): m1_2 {
    // Looked up on every composition; only the state and callbacks are remembered
    val accessibilityManager =
            LocalContext.current.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The first key is constant, so the state is recreated only when isEnabled or isSelected
    // change.
    val state = remember(true, isEnabled, isSelected) { m1_2(true, isEnabled, isSelected) }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Both callbacks are keyed on the state and the manager, so a new instance of either produces
    // new callbacks and a new effect.
    a(
            lifecycleOwner,
            remember(state, accessibilityManager) {
                androidx.compose.animation.core.v1_2(state, 2, accessibilityManager)
            },
            remember(state, accessibilityManager) {
                androidx.compose.foundation.text.i3_2(state, 2, accessibilityManager)
            }
    )

    return state
}
