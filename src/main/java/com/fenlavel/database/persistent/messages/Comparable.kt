/*
 * Lets implementers be ordered by their MessageOrder sort key, where isBefore is a strict
 * less-than on those keys.
 */
package com.fenlavel.database.persistent.messages

interface Comparable {
    fun isBefore(other: Comparable) = this.getSortKey() < other.getSortKey()

    fun getSortKey(): MessageOrder
}
