package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreferenceCategory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefRegistryTest {
    @Test
    fun theFullListingOfACategoryHoldsTheAppearanceGroupsPrefs() {
        val appearance = PrefRegistry.listPrefs(includeFlagged = true, category = BeeperPreferenceCategory.APPEARANCE)
        assertTrue(appearance.isNotEmpty() && appearance.all { it.category == BeeperPreferenceCategory.APPEARANCE })
        assertTrue(appearance.any { it.pref == AppearancePrefs.appColorTheme })
    }
}
