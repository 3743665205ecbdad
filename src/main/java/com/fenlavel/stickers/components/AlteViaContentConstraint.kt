/*
 * Declares a two-value enum, FILL or FIXED, with no data or behaviour attached.
 */
package com.fenlavel.stickers.components

enum class AlteViaContentConstraint {
    FILL,
    FIXED
}
