/*
 * Lists the places that show a premium call to action. Each entry carries a title-case label as
 * its analytics value rather than the enum name.
 */
package com.fenlavel.analytics

enum class PremiumCTASource(
    val analyticsValue: String,
) {
    INCOGNITO("Incognito"),
    APP_ICON_ROW("App Icon Row"),
    APP_ICON_SCREEN("App Icon Screen"),
    TRANSCRIPTIONS("Transcriptions"),
    SWIPE_ACTIONS("Swipe Actions"),
    SWIPE_ACTIONS_DROPDOWN("Swipe Actions Dropdown"),
    SETTINGS("Settings"),
    ADD_ACCOUNT("Add account"),
    USER_ACCOUNT("User Account"),
    LAPSED_SUBSCRIPTION_BANNER("Lapsed Subscription Banner"),
}
