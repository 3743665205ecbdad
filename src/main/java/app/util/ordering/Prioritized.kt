package app.util.ordering

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

/**
 * Orders instances by their [DeprecationLevelValue].
 */
abstract class Prioritized: Comparable<Prioritized> {
    /**
     * Retrieves the [DeprecationLevelValue] used for ordering.
     * @return The result.
     */
    abstract val priority: DeprecationLevelValue

    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    final override fun compareTo(other: Prioritized): Int = priority.compareTo(other.priority)
}
