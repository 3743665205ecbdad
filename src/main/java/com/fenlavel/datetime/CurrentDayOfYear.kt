/*
 * Wraps a day-of-year number; equality compares that number alone.
 */
package com.fenlavel.datetime

data class CurrentDayOfYear(
  val dayOfYear: Int
)
