/*
 * Holds a shared size value as a bare float with no unit.
 */
package com.fenlavel.chat.booper.inbox.view

object DimensionConstants {
    const val defaultSize = 80f
}
