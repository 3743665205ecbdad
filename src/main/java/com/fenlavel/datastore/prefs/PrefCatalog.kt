/*
 * Gathers a fixed, hand-picked list of preferences from AppPrefs, LabsPrefs, DebugPrefs,
 * InternalPrefs, AppearancePrefs and several standalone preference objects into a single list.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.LabelsV1Pref
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.MergeChatsPreference
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.UseNewInboxOption

object PrefCatalog {
    /**
     * A literal list, independent of PrefRegistry's sets: a pref appears here only if it is added
     * by hand, and the order follows this listing, with hidden InternalPrefs entries mixed among
     * the rest. Building the list when PrefCatalog is first used initializes each holder object it
     * reads from.
     */
    val allPrefs: List<BeeperPreference<*>> = listOf(
        AppPrefs.useSystemFont,
        AppPrefs.enableTwoPaneLayout,
        AppPrefs.conversationPickUp,
        AppPrefs.stealthMode,
        LabsPrefs.pullToReveal,
        LabsPrefs.hideInviteAvatars,
        LabsPrefs.hideMediaInPublicMatrixRooms,
        LabsPrefs.formattedMessageComposeNative,
        LabsPrefs.useAxrlottie,
        DebugPrefs.delayInMemoryEcho,
        DebugPrefs.delaySearchResults,
        DebugPrefs.disableKeepAlive,
        InternalPrefs.filterChipsOrder,
        InternalPrefs.scheduleSendIfNoReply,
        LabelsV1Pref,
        LabelsV2Pref,
        UseNewInboxOption,
        MessageRequestsFolderAvailable,
        MergeChatsPreference,
        InternalPrefs.lastUsedPrimaryDropdownInboxFilter,
        InternalPrefs.lastUsedSecondaryInboxFilter,
        AppearancePrefs.appColorTheme,
        AppearancePrefs.customColorHex,
        LabsPrefs.appLock,
        DebugPrefs.disableStartingPointCache,
        LabsPrefs.bridgeLabels,
        InternalPrefs.inboxSpacesOrder,
        AppearancePrefs.avatarShape,
        LabsPrefs.stickerPacks,
    )
}
