/*
 * Configures a received f_2: it passes null to a, stores s_2.k in a.a, and sets a.b to true.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.f_2
import androidx.navigation.s_2
import kotlin.jvm.internal.Lambda

internal object NavArgumentNullableType : Lambda<Unit>(1), (f_2) -> Unit {
  override fun invoke(it: f_2) {
    it.a(null)
    val navType: s_2<*> = s_2.k
    it.a.a = navType as s_2<Any?>
    it.a.b = true
  }
}
