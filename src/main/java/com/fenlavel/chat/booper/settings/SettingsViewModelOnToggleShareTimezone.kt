/*
 * Turns timezone sharing on or off by writing or removing the "m.tz" profile field, then checks
 * the returned result. On failure it shows a long toast, with a different message for turning
 * sharing on and for turning it off.
 */
package com.fenlavel.chat.booper.settings

import android.widget.Toast
import com.fenlavel.android.R
import java.time.ZoneId
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun SettingsViewModel.onToggleShareTimezone(newValue: Boolean) {
    val result = if (newValue) {
        // When the provider has no current timezone, a null value falls through to
        // ZoneId.systemDefault().id.
        val timezone = dateTimeProvider.timezones.currentTimezone.value?.zoneId ?: ZoneId.systemDefault().id
        beeperSdk.setProfileField("m.tz", JsonPrimitive(timezone))
    } else {
        beeperSdk.removeProfileField("m.tz")
    }

    if (result.isSuccess) {
        val bool = newValue.toString()
        qs.a.m("UserProfileTz")
        qs.a.a("Successfully set timezone sharing to $bool")
    } else {
        val bool = newValue.toString()
        qs.a.m("UserProfileTz")
        qs.a.e(result.exceptionOrNull(), "Failed to update timezone sharing to $bool")
        val toastTextResId = if (newValue) {
            R.string.toast_share_timezone_failed_to_set
        } else {
            R.string.toast_stop_share_timezone_failed_to_set
        }
        Toast.makeText(application, toastTextResId, Toast.LENGTH_LONG).show()
    }
}
