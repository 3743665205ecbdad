/*
 * Renders a toggle settings row whose subtitle counts down to a timestamp read from the view
 * model's preferences flow. The six untyped arguments are cast to the preference, the checked and
 * enabled flags, the toggle callback, the composer and the change bits. Composer slots keep two
 * things: a time holder seeded with System.currentTimeMillis, and a block built from the
 * preferences and that holder. The subtitle string is recomputed only when the stored timestamp or
 * the held time differs.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import com.fenlavel.android.R
import com.fenlavel.datastore.BeeperBoolPref
import kotlin.jvm.functions.Function6
import kotlin.time.Duration.Companion.milliseconds
import settingsui.SettingsItem

class PrefCountdownRenderer(
    val viewModel: SettingsViewModel,
    val context: Context,
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
  override operator fun invoke(
      p1: Any?,
      p2: Any?,
      p3: Any?,
      p4: Any?,
      p5: Any?,
      p6: Any?,
  ): Any? {
    // Every argument is cast in place, so a caller passing the wrong type fails here rather than
    // later in the row.
    val pref = p1 as BeeperBoolPref
    val checked = p2 as Boolean
    val enabled = p3 as Boolean
    val onToggle = p4 as (Boolean) -> Unit
    val composer = p5 as androidx.compose.runtime.Composer
    val changed = p6 as Int

    val preferences =
        androidx.compose.runtime.o_2.b(viewModel.preferencesFlow, null, null, composer, 48, 2)
    val empty = androidx.compose.runtime.Composer.a_2.a
    // The time holder is created only when the slot read back is the empty marker, so the wall
    // clock is sampled at that point; otherwise the value read back is used.
    var timeSlot = composer.B()
    if (timeSlot === empty) {
      timeSlot = androidx.compose.runtime.v1_2(System.currentTimeMillis())
      composer.t(timeSlot)
    }
    val time = timeSlot as androidx.compose.runtime.k1_2
    val preferencesValue = preferences.value as Long?
    val preferencesChanged = composer.O(preferences)
    var effect = composer.B()
    // The block is replaced when the preferences state reports a change or when nothing was stored
    // yet.
    if (preferencesChanged || effect === empty) {
      effect = `PreferencesSettingDetailScreenKt$PreferencesSettingDetailScreen$2$13$1$1`(preferences, time, null)
      composer.t(effect)
    }
    androidx.compose.runtime.p0_2.d(composer, effect as (Any?, Any?) -> Any?, preferencesValue)

    val currentPreferences = preferences.value as Long?
    val currentTime = time.n()
    // Plain or, not ||, runs both composer checks on every pass, so the same calls happen whatever
    // the first check returns.
    val keysChanged = composer.O(currentPreferences) or composer.f(currentTime)
    var subtitleSlot = composer.B()
    if (keysChanged || subtitleSlot === empty) {
      // Remaining time until the stored timestamp, or null once it has passed
      var countdown: String? = null
      val untilTime = preferences.value as Long?
      if (untilTime != null) {
        // Example: a timestamp 30 minutes ahead gives temp1 = 1,800,000 ms, min = 30 and hour = 0,
        // so the n_minutes plural is used with 30.
        val temp1 = untilTime - time.n()
        val min = temp1.milliseconds.inWholeMinutes
        val hour = temp1.milliseconds.inWholeHours
        // Zero or negative remaining time leaves countdown null, as does a null timestamp.
        if (temp1 > 0L) {
          countdown =
              when {
                min < 1L -> context.getString(R.string.less_than_a_minute)
                min == 1L -> context.getString(R.string.one_minute)
                hour < 1L -> context.getResources().getQuantityString(R.plurals.n_minutes, min.toInt(), min)
                // Hours are whole, so a timestamp 90 minutes ahead gives min = 90 but hour = 1 and
                // selects one_hour. At 150 minutes, hour = 2 and the n_hours plural is used.
                hour == 1L -> context.getString(R.string.one_hour)
                else -> context.getResources().getQuantityString(R.plurals.n_hours, hour.toInt(), hour)
              }
        }
      }
      composer.t(countdown)
      subtitleSlot = countdown
    }
    val countdownSubtitle = subtitleSlot as String?

    SettingsItem.ToggleItem(
        null,
        0L,
        null,
        androidx.compose.runtime.internal.k_2.c(
            -1453629039, androidx.compose.foundation.layout.x0_2(pref, 3), composer),
        androidx.compose.runtime.internal.k_2.c(
            2087313968, SettingsTextLambda(countdownSubtitle, 0), composer),
        null,
        enabled,
        false,
        checked,
        onToggle,
        composer,
        ((changed shl 12) and 0x380000) or 0x6c00 or ((changed shl 21) and 0xe000000) or
            ((changed shl 18) and 0x70000000),
        167,
    )
    return Unit
  }
}
