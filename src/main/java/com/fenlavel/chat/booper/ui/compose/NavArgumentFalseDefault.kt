/*
 * Configures a received f_2: it passes false to its a method, then stores s_2.i in its a.a field.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.f_2
import androidx.navigation.s_2
import kotlin.jvm.internal.Lambda

internal object NavArgumentFalseDefault : Lambda<Unit>(1), (f_2) -> Unit {
  override fun invoke(it: f_2) {
    it.a(false)
    it.a.a = s_2.i as s_2<Any?>
  }
}
