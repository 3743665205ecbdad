/*
 * Returns the platform's WindowExtensions when the provider class loads through the given
 * ClassLoader and ReflectionGuard accepts the provider method check, and returns null otherwise. A
 * missing class is caught as ClassNotFoundException or NoClassDefFoundError, and any other
 * Exception is swallowed, so callers only need a null check.
 */
package app.window

import androidx.biometric.internal.viewmodel.ValueActionInvoker
import androidx.window.extensions.WindowExtensions
import androidx.window.extensions.WindowExtensionsProvider
import reflection.ReflectionGuard

class WindowExtensionsLoader(val loader: ClassLoader) {

    fun loadExtensions(): WindowExtensions? {
        val windowExtensionsProvider = "androidx.window.extensions.WindowExtensionsProvider"
        try {
            var providerDefined = false
            try {
                loader.loadClass(windowExtensionsProvider)
                providerDefined = true
            } catch (ignore: ClassNotFoundException) {
                /* Provider is not defined */
            } catch (ignore: NoClassDefFoundError) {
                /* The window extensions component is not defined */
            }
            if (providerDefined) {
                var providerValid = true
                try {
                    loader.loadClass(windowExtensionsProvider)
                } catch (e: ClassNotFoundException) {
                    providerValid = false
                } catch (e: NoClassDefFoundError) {
                    providerValid = false
                }
                if (providerValid) {
                    // The check runs through a ValueActionInvoker built from this loader and 18,
                    // and the string is the message passed along with it.
                    providerValid = ReflectionGuard.validate(
                        ValueActionInvoker(this, 18),
                        "WindowExtensionsProvider#getWindowExtensions is not valid"
                    )
                }
                if (providerValid) {
                    return WindowExtensionsProvider.getWindowExtensions()
                }
            }
        } catch (ignore: Exception) {
        }
        // Every failure path ends here, including a false validation.
        return null
    }
}
