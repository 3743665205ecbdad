package app.counting

import kotlin.sequences.Sequence

/**
 * Provides a sequence of items and their count.
 */
interface Countable<T> {
    fun getItems(): Sequence<T>

    /**
     * The default iterates every item, so each call costs one full pass over the sequence.
     */
    fun getCount(): Int = getItems().count()
}
