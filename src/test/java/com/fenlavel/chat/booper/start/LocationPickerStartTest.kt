package com.fenlavel.chat.booper.start

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPickerActivity
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location picker activity (a start test: its class runs in a process of its own, as the app's entry points do): shown, it follows the device's location; paused, it stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class LocationPickerStartTest {
    @Test
    fun thePickerFollowsTheLocationWhileShown() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val controller = Robolectric.buildActivity(LocationPickerActivity::class.java).setup()
        val listeners = shadowOf(locationManager).getLocationUpdateListeners()
        assertEquals(1, listeners.count { it is LocationTracker })

        controller.pause()
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().none { it is LocationTracker })
    }
}
