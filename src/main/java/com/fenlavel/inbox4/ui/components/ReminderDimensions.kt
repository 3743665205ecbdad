/*
 * Holds two fixed float spacing values, one small, one large.
 */
package com.fenlavel.inbox4.ui.components

object ReminderDimensions {
    val smallSpacing = 4f
    val largeSpacing = 32f
}
