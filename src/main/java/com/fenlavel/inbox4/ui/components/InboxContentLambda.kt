package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable content selected by [kind]: 0 shows the boolean-driven content of an
 * animated visibility block, any other value shows [argument] as a button label.
 */
class InboxContentLambda(val argument: Any?, val kind: Int) {
  /**
   * kind is fixed at construction, so each instance always renders the same branch.
   */
  val content: @Composable Any.() -> Unit = {
    when (kind) {
      0 -> Box(modifier = Modifier.padding(start = 8.dp)) {
        // A null argument counts as false. A non-Boolean argument throws ClassCastException.
        AnimatedBooleanContent(argument as Boolean? ?: false)
      }
      else -> Text(text = argument as String)
    }
  }
}
