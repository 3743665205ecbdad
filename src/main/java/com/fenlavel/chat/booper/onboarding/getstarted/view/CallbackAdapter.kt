/*
 * Forwards its argument to callback after a cast: to String when kind is 0, and to Float for any
 * other kind.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.view

class CallbackAdapter(
  val callback: (Any?) -> Unit,
  val kind: Int
) : Function1<Any?, Unit> {
  override fun invoke(o: Any?) {
    when (kind) {
      0 -> {
        val updated = o as String
        callback(updated)
      }

      else -> {
        val value = o as Float
        callback(value)
      }
    }
  }
}
