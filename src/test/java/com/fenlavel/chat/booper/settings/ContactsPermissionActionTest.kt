package com.fenlavel.chat.booper.settings

import android.Manifest
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactsPermissionActionTest {
    @Test
    fun turningContactRenamingOnNeedsTheContactsPermission() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val changed = mutableStateOf(false)
        val toggled = mutableListOf<Boolean>()
        val toggle = { enabled: Boolean -> toggled += enabled }

        ContactsPermissionAction(app, changed, toggle, false).invoke()
        assertEquals(listOf<Boolean>(), toggled)
        assertEquals(false, changed.value)
        assertEquals(app.getString(R.string.toast_contact_renaming_prompt_contact_permission), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        ContactsPermissionAction(app, changed, toggle, false).invoke()
        assertEquals(listOf(true), toggled)
        assertEquals(true, changed.value)
    }
}
