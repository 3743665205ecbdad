package com.fenlavel.chat.booper.onboarding

import androidx.activity.compose.r_2
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The local is static, so providing a new value recomposes the whole provided subtree.
 */
object LocalProvidersHolder {
    // Static composition local; read it with providedLocal.current inside composables.
    val providedLocal = staticCompositionLocalOf(r_2(8))
}
