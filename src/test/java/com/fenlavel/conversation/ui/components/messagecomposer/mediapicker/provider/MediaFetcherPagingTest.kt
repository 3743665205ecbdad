package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.content.ContentValues
import android.provider.MediaStore
import com.fenlavel.chat.booper.start.ComposerGalleryGridStartTest.DeviceMediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gallery's fetchers read a page of count rows from start; count 0 reads to the last row. */
@RunWith(RobolectricTestRunner::class)
class MediaFetcherPagingTest {
    @Test
    fun theFetchersPageByStartAndCount() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        for ((uri, kind) in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "photo", MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "video")) {
            repeat(3) { app.contentResolver.insert(uri, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "$kind$it") }) }
        }
        for ((fetcher, kind) in listOf(ImageFetcher("test") to "photo", VideoFetcher("test") to "video")) {
            assertEquals(listOf("${kind}0", "${kind}1", "${kind}2"), fetcher.fetchMedia(0, 0, app).map { it.name })
            assertEquals(listOf("${kind}1"), fetcher.fetchMedia(1, 1, app).map { it.name })
        }
    }
}
