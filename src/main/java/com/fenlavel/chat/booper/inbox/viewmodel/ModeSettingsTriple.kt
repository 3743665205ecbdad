/*
 * Bundles the featured-groups flag, inbox mode and filter settings into one Triple, in that order,
 * so all three travel as one value.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

private fun InboxViewModel.combineModeAndSettings(
    areFeaturedGroupsEnabled: Boolean,
    mode: InboxMode,
    settings: InboxViewModel.InboxFilterSettings,
): Triple<Boolean, InboxMode, InboxViewModel.InboxFilterSettings> {
    return Triple(
        first = areFeaturedGroupsEnabled,
        second = mode,
        third = settings,
    )
}
