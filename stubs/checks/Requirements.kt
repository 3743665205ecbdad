// Stand-in: `checks.Requirements`, the name the app gives the outlined failure of a Kotlin
// require(...) (R8 merged): fail(message) throws IllegalArgumentException with that message.
package checks

object Requirements {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
