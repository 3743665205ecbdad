/*
 * Holds one mutable integer count, starting at zero by default.
 */
package app.counter

data class DeltaCounter(
  var count: Int = 0
)
