package com.fenlavel.datastore

import com.fenlavel.android.R
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.prefs.PrefRegistry

/** The appearance preference that the settings column reads to pick its appearance page. */
object ColorFilterPrefs {
    /** Off by default: the settings list's appearance row then opens the legacy appearance page. */
    val showColorFilters: BeeperBoolPref = PrefRegistry.createBoolPref(
        name = "SHOW_COLOR_FILTERS",
        titleRes = R.string.pref_show_color_filters_title,
        summaryRes = null,
        defaultValue = false,
        dependencies = emptyList(),
        category = BeeperPreferenceCategory.APPEARANCE,
        kind = BeeperPreferenceKind.APP_PREFERENCE,
        availableToChannel = UserReleaseChannel.PRODUCTION,
        isDebugOnly = false,
        sessionProperty = false,
    )
}
