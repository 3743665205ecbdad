/*
 * Options callback with the same body as NavigateSingleTopOptions1: it sets b true, then calls
 * r_2.b.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.r_2
import kotlin.jvm.internal.Lambda

internal object NavigateSingleTopOptions2 : Lambda<Unit>(1), (r_2) -> Unit {
  override fun invoke(navOptions: r_2) {
    navOptions.b = true
    r_2.b(navOptions)
  }
}
