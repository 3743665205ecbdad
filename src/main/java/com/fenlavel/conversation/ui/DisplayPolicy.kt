package com.fenlavel.conversation.ui

// Class: DisplayPolicy
// Superclasses: []
// Interfaces: []
interface DisplayPolicy {

    // Class: Always
    data object Always : DisplayPolicy {
        // Name: isTimeBased, Type: Boolean
        override val isTimeBased: Boolean = false

        /**
         * Neither Always nor Never is time based, and both ignore all arguments.
         */
        override fun isDue(
            sentAt: Long,
            count: Int?,
            now: Long?,
        ): Boolean = true
    }

    // Class: Never
    data object Never : DisplayPolicy {
        // Name: isTimeBased, Type: Boolean
        override val isTimeBased: Boolean = false

        override fun isDue(
            sentAt: Long,
            count: Int?,
            now: Long?,
        ): Boolean = false
    }

    // Class: NotAfter
    data class NotAfter(
        // Name: durationMillis, Type: Int
        val durationMillis: Int,
    ) : DisplayPolicy {
        // Name: isTimeBased, Type: Boolean
        override val isTimeBased: Boolean = true

        /**
         * The check is inclusive. With sentAt 1_000 and duration 500, this is due through now
         * 1_500 and not due at 1_501. A null now uses the current clock.
         */
        override fun isDue(
            sentAt: Long,
            count: Int?,
            now: Long?,
        ): Boolean = sentAt + durationMillis >= (now ?: System.currentTimeMillis())
    }

    // Class: MaxCount
    data class MaxCount(
        // Name: maxCount, Type: Int
        val maxCount: Int,
        // Name: notAfterDurationMillis, Type: Int?
        val notAfterDurationMillis: Int?,
    ) : DisplayPolicy {
        // Name: isTimeBased, Type: Boolean
        override val isTimeBased: Boolean = notAfterDurationMillis != null

        // Returns: Boolean
        override fun isDue(
            sentAt: Long,
            count: Int?,
            now: Long?,
        ): Boolean {
            // Reaching maxCount ends the policy whatever the time. A null count counts as 0.
            if ((count ?: 0) >= maxCount) {
                return false
            }
            // With no duration limit, the policy stays due until the count is reached.
            val notAfter = notAfterDurationMillis ?: return true
            return sentAt + notAfter >= (now ?: System.currentTimeMillis())
        }
    }

    // Field: isTimeBased, Type: Boolean
    val isTimeBased: Boolean

    // Returns: Boolean
    fun isDue(
        sentAt: Long,
        count: Int? = null,
        now: Long? = null,
    ): Boolean
}
