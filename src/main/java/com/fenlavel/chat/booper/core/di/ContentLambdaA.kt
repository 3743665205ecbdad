/*
 * Adapts a one-argument composable call into a call to blankStepLambda, with the stored Koin scope
 * first and t second, after filling in t's change bits and shifting them three places into t's new
 * slot.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.*

class ContentLambdaA(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
  override fun invoke(t: Any, composer: Composer, changed: Int) {
    var flags = changed
    // Record whether the argument changed since the last composition.
    if ((flags and 6) == 0) {
      flags = flags or if (if ((flags and 8) == 0) composer.O(t) else composer.D(t)) 4 else 2
    }
    if (composer.s(flags and 1, (flags and 0x13) != 18)) {
      blankStepLambda.invoke(scope, t, composer, (flags shl 3) and 0x70)
    } else {
      composer.H()
    }
  }
}
