package com.fenlavel.datastore

/** The appearance screen's name for any preference (its item renderer switches on the kind). */
typealias BeeperPref = BeeperPreference<*>

/** A preference that groups other preferences; the appearance screen renders each of its items. */
interface BeeperListPref {
    val prefs: List<BeeperPreference<*>>
}
