package com.fenlavel.datetime

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import timber.log.a
import java.time.ZoneId
import java.util.Calendar

class DateChangedBroadcastReceiver : BroadcastReceiver(), KoinComponent {

  /**
   * Seeded from the clock at construction, so the first real change is what gets emitted, not the
   * initial value.
   */
  private val dayOfYearFlow = MutableStateFlow(CurrentDayOfYear(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)))
  val dayOfYearState = dayOfYearFlow.asStateFlow()

  /**
   * Starts null so the first timezone check always emits, even if the zone never changes.
   */
  private val timezoneFlow = MutableStateFlow<Timezone?>(null)
  val timezoneState = timezoneFlow.asStateFlow()

  private val dataStore: BooperDataStore by inject()
  private val sdk: BeeperSdk by inject()
  private val userManager: UserManager by inject()

  // Scope used for publishing the timezone; nothing is published while it is unset
  var scope: CoroutineScope? = null

  // Track the last timezone we published to detect actual changes
  private var publishedTimezone: String? = null

  /**
   * Only the day of year is compared, so a jump to the same day in another year emits nothing.
   */
  private fun checkDateChanged() {
    val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    if (dayOfYearState.value.dayOfYear != currentDay) {
      Timber.a("Date changed: ${dayOfYearState.value.dayOfYear} -> $currentDay")
      dayOfYearFlow.update { CurrentDayOfYear(currentDay) }
    }
  }

  private fun checkTimezoneChanged() {
    val currentTimezone = ZoneId.systemDefault().id
    if (timezoneState.value?.zoneId != currentTimezone) {
      val old = timezoneState.value
      Timber.a("Timezone changed: ${old?.zoneId} -> $currentTimezone")
      timezoneFlow.update { Timezone(currentTimezone) }
    }
  }

  /**
   * Both checks run synchronously before the launch, so the coroutine reads the already-updated
   * timezone.
   */
  internal fun checkAndPublishChanges() {
    checkDateChanged()
    checkTimezoneChanged()

    // Publish the current timezone to the user profile when the setting is enabled
    scope?.launch {
      val tz = timezoneState.value?.zoneId ?: return@launch

      if (dataStore.readFirstPref(LabsPrefs.shareTimezoneInUserProfile, PreferenceScope.Default)) {
        // If we don't have a published timezone, try to fetch the current one
        var existingTz = publishedTimezone
        // The profile is fetched only while nothing is cached. A failed fetch leaves existingTz
        // null, which differs from tz and leads to a publish.
        if (existingTz == null) {
          existingTz = sdk.getProfileField(userManager.userId, "m.tz")
            .getOrNull()?.jsonPrimitive?.contentOrNull

          // Check setting again
          if (!dataStore.readFirstPref(LabsPrefs.shareTimezoneInUserProfile, PreferenceScope.Default)) return@launch
        }

        // If the known profile timezone is the same, there's no reason to publish anything
        if (existingTz == tz) {
          // Caching the matching value skips the profile fetch on later calls.
          publishedTimezone = existingTz
          return@launch
        }

        Timber.tag("UserProfileTz").a("TZ changed since publishing: $existingTz -> $tz")

        // Publish the new timezone
        val result = sdk.setProfileField("m.tz", JsonPrimitive(tz))
        // On failure the cache stays as it was, so the next call retries, refetching the profile
        // first if the cache is still null.
        if (result.isSuccess) {
          Timber.tag("UserProfileTz").a("Successfully updated published timezone")
          publishedTimezone = tz
        } else {
          Timber.tag("UserProfileTz").e(result.exceptionOrNull(), "Failed to update published timezone")
        }
      }
    }
  }

  /**
   * Broadcasts only update the flows. Publishing happens only through checkAndPublishChanges. A
   * manual time set can cross midnight, so it rechecks the date.
   */
  override fun onReceive(
    context: Context,
    intent: Intent
  ) {
    when (intent.action) {
      Intent.ACTION_TIMEZONE_CHANGED -> checkTimezoneChanged()
      Intent.ACTION_DATE_CHANGED,
      Intent.ACTION_TIME_CHANGED -> checkDateChanged()
    }
  }

  /**
   * Listens for date, time and timezone changes while the activity is started; changes are
   * published in the activity's scope.
   */
  fun register(activity: ComponentActivity) {
    scope = activity.lifecycleScope
    val filter = IntentFilter().apply {
      addAction(Intent.ACTION_DATE_CHANGED)
      addAction(Intent.ACTION_TIME_CHANGED)
      addAction(Intent.ACTION_TIMEZONE_CHANGED)
    }
    ContextCompat.registerReceiver(activity, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  fun unregister(activity: ComponentActivity) {
    activity.unregisterReceiver(this)
    scope = null
  }
}
