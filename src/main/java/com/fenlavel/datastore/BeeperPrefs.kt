package com.fenlavel.datastore

/**
 * The remote feature flags under the names the screens read them by (BeeperPrefs.X); each is the
 * datastore's own object.
 */
object BeeperPrefs {
    val GroupChatManagementPref get() = com.fenlavel.datastore.GroupChatManagementPref
    val LabelsV1Pref get() = com.fenlavel.datastore.LabelsV1Pref
    val CustomAppIconPref get() = com.fenlavel.datastore.CustomAppIconPref
    val mergeChats get() = MergeChatsPreference
}
