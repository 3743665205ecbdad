package com.fenlavel.core.changes.impl

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/** A value that follows a delayed send waits out a whole window from that send. */
class ThrottleDelayedSendTest {
    @Test
    fun delayedSendStartsTheNextWindow() = runBlocking {
        val source = flow { emit(1); delay(100); emit(2); delay(550); emit(3) }
        val times = channelFlow { throttleCollect(source, 500) }.map { System.currentTimeMillis() }.toList()
        assertTrue("${times[2] - times[1]} ms", times[2] - times[1] >= 400)
    }
}
