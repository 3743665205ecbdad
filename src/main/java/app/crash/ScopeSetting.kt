/*
 * Sealed choice between a singleton Disabled and an instantiable Enabled scope setting.
 */
package app.crash

/**
 * @see CrashLoggingEnvironment.scopeSetting
 */
sealed class ScopeSetting {
    object Disabled : ScopeSetting()

    class Enabled : ScopeSetting()
}
