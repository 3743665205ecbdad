/*
 * A condition over preferences that lists the preferences it reads and checks them through a value
 * lookup.
 */
package com.fenlavel.datastore

import android.os.Parcelable

sealed interface PrefDependency: Parcelable {
    val prefs: List<BeeperPreference<*>>
    fun isSatisfied(condition: (BeeperPreference<*>) -> Any?): Boolean
}
