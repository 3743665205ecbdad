/*
 * Keeps ten shared composable lambda instances for the settings code. They are created together
 * the first time the object is accessed and reused after that. Each wraps a content object in
 * composableLambdaInstance with a fixed integer key and tracking off, so the runtime identifies
 * each one by its key.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.b2_2
import androidx.compose.foundation.layout.d4_2
import androidx.compose.foundation.lazy.grid.j
import androidx.compose.foundation.lazy.grid.q0_2
import androidx.compose.foundation.text.y2_2
import androidx.compose.material3.hi_2
import androidx.compose.material3.mk_2
import androidx.compose.material3.tj_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.ConnectComposableLambda

internal object SettingsComposableLambdas {

  val Lambda1 = composableLambdaInstance(346963225, false, mk_2(11, 0.toByte()))

  val Lambda2 = composableLambdaInstance(1044689794, false, hi_2(10))

  val Lambda3 = composableLambdaInstance(-1698190468, false, y2_2(12))

  /**
   * This entry reuses ConnectComposableLambda from the connect UI package rather than a class from
   * the settings imports.
   */
  val Lambda4 = composableLambdaInstance(-610051868, false, ConnectComposableLambda(9))

  val Lambda5 = composableLambdaInstance(156652257, false, v2_2(11))

  val Lambda6 = composableLambdaInstance(-972723193, false, q0_2(9, 0.toByte()))

  val Lambda7 = composableLambdaInstance(-1540775668, false, j(17))

  val Lambda8 = composableLambdaInstance(-1945386524, false, b2_2(19))

  val Lambda9 = composableLambdaInstance(-980236453, false, d4_2(19))

  val Lambda10 = composableLambdaInstance(944851068, false, tj_2(18))
}
