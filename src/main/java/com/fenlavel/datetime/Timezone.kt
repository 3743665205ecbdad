/*
 * Wraps a time-zone ID string; equality compares the ID alone.
 */
package com.fenlavel.datetime

data class Timezone(
  val zoneId: String
)
