/*
 * Gives a timeline entry a total order by order, then timestamp, then event id. Equality and the
 * hash use the same three fields, so equal entries compare as 0.
 */
package com.fenlavel.database.persistent.messages

class MessageOrder(originalId: String, val order: Long, val timestamp: Long) {
    val eventId: String = originalId

    override fun hashCode(): Int = (31 * ((31 * order.hashCode()) + timestamp.hashCode())) + eventId.hashCode()

    /**
     * Example: (5, 100, "b") against (5, 100, "a") ties on the first two keys and returns the
     * positive string comparison of the ids.
     */
    operator fun compareTo(other: MessageOrder): Int {
        val otherEventId: String = other.eventId
        val otherOrder: Long = other.order
        if (order != otherOrder) {
            return order.compareTo(otherOrder)
        }
        if (timestamp != other.timestamp) {
            return timestamp.compareTo(other.timestamp)
        }
        val idDifference: Int = eventId.compareTo(otherEventId)
        return if (idDifference != 0) idDifference else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageOrder) {
            return false
        }
        if (order != other.order) {
            return false
        }
        if (timestamp != other.timestamp) {
            return false
        }
        if (eventId != other.eventId) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // The label printed is MessageLike, not the class name.
        return "MessageLike(order=${order}, timestamp=${timestamp}, eventId=${eventId})"
    }
}
