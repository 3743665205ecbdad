package com.fenlavel.chat.booper.inbox.view

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuiltInClassFinderTest {
    @Test
    fun contentTypeLookupReturnsTheIndexedElement() {
        // The lazy list's content type: kind 1 over the item types, indexed by position.
        val contentType = BuiltInClassFinder(listOf("header", "chat"), 1)
        assertEquals("chat", contentType(1))
        assertEquals("header", contentType(0L))
    }
}
