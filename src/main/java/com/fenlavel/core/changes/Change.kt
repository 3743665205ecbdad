/*
 * A sealed wrapper that marks an item as either Placeholder or Actual, so an exhaustive when needs
 * only these two cases.
 */
package com.fenlavel.core.changes

sealed interface Change<T> {
    val item: T

    data class Placeholder<T>(override val item: T) : Change<T>
    data class Actual<T>(override val item: T) : Change<T>
}
