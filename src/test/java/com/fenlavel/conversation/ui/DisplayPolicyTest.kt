package com.fenlavel.conversation.ui

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisplayPolicyTest {
    @Test
    fun anEditWindowEndsAtItsDurationAndACountLimitEndsItEarlier() {
        val window = DisplayPolicy.NotAfter(500)
        assertTrue(window.isDue(sentAt = 1_000, now = 1_500))
        assertFalse(window.isDue(sentAt = 1_000, now = 1_501))

        val counted = DisplayPolicy.MaxCount(maxCount = 2, notAfterDurationMillis = 500)
        assertTrue(counted.isDue(sentAt = 1_000, count = 1, now = 1_200))
        assertFalse(counted.isDue(sentAt = 1_000, count = 2, now = 1_200))
        assertFalse(counted.isDue(sentAt = 1_000, count = 0, now = 1_501))
        assertTrue(DisplayPolicy.MaxCount(2, null).isDue(sentAt = 0, count = null, now = Long.MAX_VALUE))
    }
}
