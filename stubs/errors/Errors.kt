// Stand-in: Compose's inline-class helper that fails an argument check (the minified
// throwIllegalArgumentException), under the name the app's code calls it by.
package errors

object Errors {
    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
