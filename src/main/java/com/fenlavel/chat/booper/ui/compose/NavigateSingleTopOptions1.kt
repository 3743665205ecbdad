/*
 * Options callback: it sets b to true on the received r_2, then passes that object to r_2.b.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.r_2
import kotlin.jvm.internal.Lambda

internal object NavigateSingleTopOptions1 : Lambda<Unit>(1), (r_2) -> Unit {
  override fun invoke(navOptions: r_2) {
    navOptions.b = true
    r_2.b(navOptions)
  }
}
