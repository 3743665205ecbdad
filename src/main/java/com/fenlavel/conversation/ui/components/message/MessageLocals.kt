/*
 * Holds one value, built once on first access from t3_2 and h3_2.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.text.h3_2
import androidx.compose.runtime.t3_2

object MessageLocals {
  val defaultTextStyle = t3_2(h3_2(9))
}
