/*
 * Forwards a one-argument composable call to ComposableSingletons.composableLambda9 with the
 * stored Koin scope first; SettingsSingleInstanceFactory wraps it as the storage destination's
 * content.
 */
package com.fenlavel.chat.booper.core.di


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer

class SettingsContentLambda(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(t: Any, composer: Composer, changed: Int) {
    var flags = changed
    // Record whether the argument changed since the last composition.
    if ((flags and 6) == 0) {
      flags = flags or if (if ((flags and 8) == 0) composer.O(t) else composer.D(t)) 4 else 2
    }
    if (composer.s(flags and 1, (flags and 0x13) != 18)) {
      // For changed 4 the O or D test is skipped and flags stays 4. Masking with 0x13 gives 0, so
      // s receives true, and 32 is forwarded.
      ComposableSingletons.composableLambda9.invoke(scope, t, composer, (flags shl 3) and 0x70)
    } else {
      composer.H()
    }
  }
}
