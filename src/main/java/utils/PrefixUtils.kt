package utils

/** Prefixed values, as work tags carry them ("initAt=1700000000000"). */
object PrefixUtils {
    /**
     * The values that start with [prefix], the prefix cut off and mapped by [transform], in the
     * values' order; a value the transform maps to null is left out.
     */
    fun <T> mapMatchingPrefix(values: Iterable<String>, prefix: String, transform: (String) -> T?): List<T> =
        values.filter { it.startsWith(prefix) }.mapNotNull { transform(it.substring(prefix.length)) }
}
