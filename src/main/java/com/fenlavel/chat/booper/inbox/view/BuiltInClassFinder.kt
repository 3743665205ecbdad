package com.fenlavel.chat.booper.inbox.view

/**
 * Kinds 0 and 1 both index a list with a numeric value (the element is the result). Any other
 * kind returns null here.
 */
class BuiltInClassFinder(
    val source: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // value must be a Number; a Long is truncated by toInt.
            0 -> return (source as List<*>).get((value as Number).toInt())
            1 -> return (source as List<*>).get((value as Number).toInt())
            // Other kinds: a copy of kotlin-reflect's built-in class lookup, moved to
            // BuiltInClassFinderLibrary.kt (served by kotlin-reflect).
        }
        return null
    }
}
