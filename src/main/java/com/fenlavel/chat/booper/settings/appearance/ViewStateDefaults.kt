/*
 * Keeps one shared value, created once at initialisation from n0_2(z9_2(7)).
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.material3.z9_2
import androidx.compose.runtime.n0_2

object ViewStateDefaults {
    @JvmField
    val defaultState = n0_2(z9_2(7))
}
