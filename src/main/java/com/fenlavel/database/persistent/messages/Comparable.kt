package com.fenlavel.database.persistent.messages

interface Comparable {
    /**
     * This is a strict comparison: equal sort keys give false in both directions.
     */
    fun isBefore(other: Comparable) = this.sortKey < other.sortKey

    val sortKey: MessageOrder
}
