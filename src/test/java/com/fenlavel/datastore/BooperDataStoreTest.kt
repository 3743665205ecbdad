package com.fenlavel.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.emoji.EmojiSkinTone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BooperDataStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun storedPreferencesAreReadPerKeyAndScopeAndFollowWrites() = runBlocking {
        val store = BooperDataStore(context)
        val collapseKey = booleanPreferencesKey("chat:!room:social_post_collapse")
        assertEquals(EmojiSkinTone.NONE, store.getSelectedSkinTone().first())
        assertEquals(false, store.getSocialPostCollapseEnabled(collapseKey).first())
        assertEquals(false, store.hasScopedSettingOverridesFlow("chat:").first())

        with(store) {
            context.appDataStore.edit {
                it[BooperDataStore.selectedSkinTone] = EmojiSkinTone.MEDIUM.ordinal
                it[collapseKey] = true
            }
        }
        assertEquals(EmojiSkinTone.MEDIUM, store.getSelectedSkinTone().first())
        assertEquals(true, store.getSocialPostCollapseEnabled(collapseKey).first())
        assertEquals(true, store.hasValueForExactScopeFlow(collapseKey).first())
        assertEquals(true, store.hasScopedSettingOverridesFlow("sender:", "chat:").first())
        assertEquals(false, store.hasScopedSettingOverridesFlow("sender:").first())
    }
}
