package com.fenlavel.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenlavel.emoji.EmojiSkinTone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class BooperDataStore(private val context: Context) {
  val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.fenlavel.PREFERENCE_FILE_KEY",
  )

  companion object {
    // Static keys
    @JvmField
    val onboardingDoneTimestamp = longPreferencesKey("onboarding_done_timestamp")

    @JvmField
    val onboardingDoneFallbackTimestamp = longPreferencesKey("onboarding_done_fallback_timestamp")

    @JvmField
    val selectedSkinTone = intPreferencesKey("emojipicker:selected_skin_tone")

    val FIRST_INSTALLED_VERSION_CODE = intPreferencesKey("FIRST_INSTALLED_VERSION_CODE")
    val CURRENT_INSTALLED_VERSION_CODE = intPreferencesKey("CURRENT_INSTALLED_VERSION_CODE")
    val ONBOARDING_STEP = stringPreferencesKey("ONBOARDING_STEP")
    val ONBOARDING_DONE = booleanPreferencesKey("ONBOARDING_DONE")
    val ONBOARDING_NEW_USER_SESSION = booleanPreferencesKey("ONBOARDING_NEW_USER_SESSION")
    val ONBOARDING_SESSION_START_TIMESTAMP = longPreferencesKey("ONBOARDING_SESSION_START_TIMESTAMP")
    val ONBOARDING_DONE_TIMESTAMP = longPreferencesKey("ONBOARDING_DONE_TIMESTAMP")
    val ONBOARDING_DONE_FALLBACK_TIMESTAMP = longPreferencesKey("ONBOARDING_DONE_FALLBACK_TIMESTAMP")
    val FIRST_TRACKED_APP_VERSION = stringPreferencesKey("FIRST_TRACKED_APP_VERSION")
    val LAST_BUG_REPORT_SUBMIT_TIMESTAMP = longPreferencesKey("LAST_BUG_REPORT_SUBMIT_TIMESTAMP")
    val GROUP_RECALCULATION_DONE = booleanPreferencesKey("GROUP_RECALCULATION_DONE")
    val CHAT_PREVIEW_FORCE_REFRESH_REVISION = intPreferencesKey("CHAT_PREVIEW_FORCE_REFRESH_REVISION")
    val INBOX_READY_V3 = booleanPreferencesKey("INBOX_READY_V3")
    val ENVIRONMENT = stringPreferencesKey("ENVIRONMENT")
    val RAW_PINNED_ORDER = stringPreferencesKey("RAW_PINNED_ORDER")
    val SELECTED_SKIN_TONE = intPreferencesKey("SELECTED_SKIN_TONE")
    val PINNED_CHATS_ORDER = stringPreferencesKey("PINNED_CHATS_ORDER")
    val WHO_AM_I = stringPreferencesKey("WHO_AM_I")
    val LAST_WHO_AM_I_UPDATE = longPreferencesKey("LAST_WHO_AM_I_UPDATE")
    val NOTIF_COUNT = intPreferencesKey("NOTIF_COUNT")
    val ACKED_NOTIFICATION_POPOVER = booleanPreferencesKey("ACKED_NOTIFICATION_POPOVER")
    val USER_FEATURE_VOTES = stringPreferencesKey("USER_FEATURE_VOTES")
    val IMESSAGE_FIX_PERFORMED = booleanPreferencesKey("IMESSAGE_FIX_PERFORMED")
    val EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED = booleanPreferencesKey("EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED")
    val ACCEPTED_TRANSCRIPTION_WARNING = booleanPreferencesKey("ACCEPTED_TRANSCRIPTION_WARNING")
    val REQUESTED_PERMISSIONS = stringSetPreferencesKey("REQUESTED_PERMISSIONS")
    val PRO_MODE = booleanPreferencesKey("PRO_MODE")
    val DX_ENABLED = booleanPreferencesKey("DX_ENABLED")
    val NOTIFY_SELF = booleanPreferencesKey("NOTIFY_SELF")
    val CHAT_NETWORK_ICONS_ON_INBOX = booleanPreferencesKey("CHAT_NETWORK_ICONS_ON_INBOX")
    val COLORIZE_NETWORK_ICONS = booleanPreferencesKey("COLORIZE_NETWORK_ICONS")
    val NOTIFICATION_KEYWORDS_LIST = stringSetPreferencesKey("NOTIFICATION_KEYWORDS_LIST")
    val LAST_SLOW_UPLOAD_TIME = longPreferencesKey("LAST_SLOW_UPLOAD_TIME")
    val LAST_SLOW_UPLOAD_BANNER_DISMISS_MS = longPreferencesKey("LAST_SLOW_UPLOAD_BANNER_DISMISS_MS")
    val DATA_SAVING_MODE_AUTO_DISMISS_MS = longPreferencesKey("DATA_SAVING_MODE_AUTO_DISMISS_MS")
    val DISABLED_NOTIFS = stringSetPreferencesKey("DISABLED_NOTIFS")
    val MAX_CACHE = intPreferencesKey("MAX_CACHE")
    val PRIVACY_GUARD_ROOMS = stringSetPreferencesKey("PRIVACY_GUARD_ROOMS")
    val SMART_COPY_HINT = booleanPreferencesKey("SMART_COPY_HINT")
    val INBOX_SWIPE_LEFT = intPreferencesKey("INBOX_SWIPE_LEFT")
    val INBOX_SWIPE_RIGHT = intPreferencesKey("INBOX_SWIPE_RIGHT")
    val NOTIFICATION_ACTION = intPreferencesKey("NOTIFICATION_ACTION")
    val TABLET_PANE_PORTRAIT_DIVIDER_POSITION = floatPreferencesKey("TABLET_PANE_PORTRAIT_DIVIDER_POSITION")
    val TABLET_PANE_LANDSCAPE_DIVIDER_POSITION = floatPreferencesKey("TABLET_PANE_LANDSCAPE_DIVIDER_POSITION")
    private val CLEAR_INVALID_THUMBNAILS = booleanPreferencesKey("CLEAR_INVALID_THUMBNAILS")
    private val FOREGROUND_SYNC = booleanPreferencesKey("FOREGROUND_SYNC")
    private val FOREGROUND_SYNC_V2 = booleanPreferencesKey("FOREGROUND_SYNC_V2")
    val DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION = booleanPreferencesKey("DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION")
    val CONNECT_NETWORK_POPOVER_DISMISSED = booleanPreferencesKey("CONNECT_NETWORK_POPOVER_DISMISSED")

    // The names the store's edit and read helpers give these keys.
    val inboxReady get() = INBOX_READY_V3
    val dataSavingModeAutoDismissMs get() = DATA_SAVING_MODE_AUTO_DISMISS_MS
    val dataSavingModeAutoDismissMsKey get() = DATA_SAVING_MODE_AUTO_DISMISS_MS
    val whoAmI get() = WHO_AM_I
    val lastWhoAmIUpdate get() = LAST_WHO_AM_I_UPDATE
    val userFeatureVotes get() = USER_FEATURE_VOTES
    val requestedPermissions get() = REQUESTED_PERMISSIONS
    val onboardingNewUserSession get() = ONBOARDING_NEW_USER_SESSION
    val onboardingSessionStartTimestamp get() = ONBOARDING_SESSION_START_TIMESTAMP
    val onboardingDone get() = ONBOARDING_DONE
    val notificationCount get() = NOTIF_COUNT
    val disabledNotifs get() = DISABLED_NOTIFS
    val tabletPanePortraitDividerPosition get() = TABLET_PANE_PORTRAIT_DIVIDER_POSITION
    val tabletPaneLandscapeDividerPosition get() = TABLET_PANE_LANDSCAPE_DIVIDER_POSITION
    val rawPinnedOrder get() = RAW_PINNED_ORDER
    val rawPinnedOrderKey get() = RAW_PINNED_ORDER
    val proMode get() = PRO_MODE
    val privacyGuardRooms get() = PRIVACY_GUARD_ROOMS
    val pinnedChatsOrder get() = PINNED_CHATS_ORDER
    val pinnedChatsOrderKey get() = PINNED_CHATS_ORDER
    val maxCache get() = MAX_CACHE
    val lastSlowUploadBannerDismissMs get() = LAST_SLOW_UPLOAD_BANNER_DISMISS_MS
    val lastSlowUploadTimeKey get() = LAST_SLOW_UPLOAD_TIME
    val inboxSwipeRight get() = INBOX_SWIPE_RIGHT
    val inboxSwipeLeft get() = INBOX_SWIPE_LEFT
    val firstTrackedAppVersion get() = FIRST_TRACKED_APP_VERSION
    val environment get() = ENVIRONMENT
    val connectNetworkPopoverDismissed get() = CONNECT_NETWORK_POPOVER_DISMISSED
    val smartCopyHint get() = SMART_COPY_HINT
    val notifySelf get() = NOTIFY_SELF
    val notificationKeywordsList get() = NOTIFICATION_KEYWORDS_LIST
    val notificationKeywordsKey get() = NOTIFICATION_KEYWORDS_LIST
    val notificationAction get() = NOTIFICATION_ACTION
    val lastBugReportSubmitTimestamp get() = LAST_BUG_REPORT_SUBMIT_TIMESTAMP
    val imessageFixPerformed get() = IMESSAGE_FIX_PERFORMED
    val groupRecalculationDone get() = GROUP_RECALCULATION_DONE
    val firstInstalledVersionCode get() = FIRST_INSTALLED_VERSION_CODE
    val currentInstalledVersionCode get() = CURRENT_INSTALLED_VERSION_CODE
    val emptyNameRoomSyncFixPerformed get() = EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED
    val dxEnabled get() = DX_ENABLED
    val didRunOneTimeChatListMigration get() = DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION
    val colorizeNetworkIcons get() = COLORIZE_NETWORK_ICONS
    val colorizeNetworkIconsKey get() = COLORIZE_NETWORK_ICONS
    val chatPreviewForceRefreshRevision get() = CHAT_PREVIEW_FORCE_REFRESH_REVISION
    val chatNetworkIconsOnInbox get() = CHAT_NETWORK_ICONS_ON_INBOX
    val ackedNotificationPopover get() = ACKED_NOTIFICATION_POPOVER
    val acceptedTranscriptionWarning get() = ACCEPTED_TRANSCRIPTION_WARNING

  }

  /**
   * Reads a single snapshot and does not follow later writes.
   */
  suspend fun getOnboardingFinishedTimestamp(): Long? {
    val includeFallback = false
    val preferences = context.appDataStore.data.first()
    // The fallback timestamp is only consulted when the fallback is requested.
    return preferences[onboardingDoneTimestamp]
      ?: if (includeFallback) preferences[onboardingDoneFallbackTimestamp] else null
  }

  fun getSelectedSkinTone(): Flow<EmojiSkinTone> {
    val upstream = context.appDataStore.data
    // Each collector starts its own collection of the data flow.
    return object : Flow<EmojiSkinTone> {
      override suspend fun collect(collector: FlowCollector<EmojiSkinTone>) {
        upstream.collect(SelectedSkinToneCollector(collector))
      }
    }
  }

  fun getSocialPostCollapseEnabled(key: Preferences.Key<Boolean>): Flow<Boolean> {
    val upstream = context.appDataStore.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SocialPostCollapseCollector(collector, key))
      }
    }
  }

  fun hasScopedSettingOverridesFlow(
    vararg prefixes: String,
  ): Flow<Boolean> {
    val upstream = context.appDataStore.data
    val store = this
    // With no prefixes, any() is false for every key, so the flow only ever emits false.
    val prefixList = prefixes.toCollection(ArrayList())
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScopedSettingOverridesCollector(collector, store, prefixList))
      }
    }
  }

  fun hasValueForExactScopeFlow(key: Preferences.Key<*>): Flow<Boolean> {
    val upstream = context.appDataStore.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExactScopeCollector(collector, key))
      }
    }
  }

  // Keys whose name starts with any of the given prefixes.
  private fun filterKeysByPrefixes(
    preferences: Preferences,
    prefixes: ArrayList<String>,
  ): List<Preferences.Key<*>> =
    preferences.asMap().keys.filter { key -> prefixes.any { key.name.startsWith(it) } }

  /**
   * Nested inside BooperDataStore so it can call the private filterKeysByPrefixes through the
   * store reference.
   */
  private class ScopedSettingOverridesCollector(
    private val downstream: FlowCollector<Boolean>,
    private val store: BooperDataStore,
    private val prefixes: ArrayList<String>,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // Emits once per stored snapshot, so the same result repeats when unrelated keys change.
      downstream.emit(store.filterKeysByPrefixes(value, prefixes).isNotEmpty())
    }
  }
}

private class SelectedSkinToneCollector(
  private val downstream: FlowCollector<EmojiSkinTone>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    downstream.emit(
      EmojiSkinTone.entries.getOrElse(value[BooperDataStore.selectedSkinTone] ?: 0) { EmojiSkinTone.NONE },
    )
  }
}

private class SocialPostCollapseCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<Boolean>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An unset key counts as not collapsed.
    downstream.emit(value[key] ?: false)
  }
}

private class ExactScopeCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<*>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // Presence only: a key that was written counts as true even if its value equals the default.
    downstream.emit(value.asMap().containsKey(key))
  }
}
