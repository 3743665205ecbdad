package androidx.compose.foundation.text

import checks.Requirements

/**
 * Checks whether minLines and maxLines are valid.
 *
 * Both must be greater than zero and minLines must not be greater than maxLines.
 */
object m1_2 {
  /** Assert parameter input [minLines] and [maxLines] is valid. */
  @JvmStatic
  fun a(minLines: Int, maxLines: Int) {
    // Zero fails here, e.g. minLines 0 with maxLines 5.
    if (!(minLines > 0 && maxLines > 0)) {
      Requirements.fail("both minLines $minLines and maxLines $maxLines must be greater than zero")
    }

    // Equal values such as 3 and 3 pass.
    if (!(minLines <= maxLines)) {
      Requirements.fail("minLines $minLines must be less than or equal to maxLines $maxLines")
    }
  }
}
