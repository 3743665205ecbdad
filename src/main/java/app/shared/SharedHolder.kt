/*
 * Global mutable slot holding an optional SharedDelegate, null until something assigns it.
 */
package app.shared

import shared.SharedDelegate

object SharedHolder {
    @JvmField
    var delegate: SharedDelegate? = null
}
