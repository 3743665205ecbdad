/*
 * Returns true only when sdkInt is above 2 and ReflectionChecks accepts extensionsClass for
 * ExtensionWindowAreaPresentation. Because && short-circuits, sdkInt 2 or lower skips the
 * reflection check.
 */
package window

import androidx.window.extensions.area.ExtensionWindowAreaPresentation
import reflection.ReflectionChecks

object WindowExtensionCheck {
    @JvmStatic
    fun isAreaSupported(
        sdkInt: Int,
        extensionsClass: Class<*>?,
    ): Boolean {
        return sdkInt > 2 &&
            ReflectionChecks.isValidImplementation(extensionsClass, ExtensionWindowAreaPresentation::class.java)
    }
}
