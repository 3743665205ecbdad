/*
 * Combines several dependencies with OR logic. isSatisfied hands the same state lookup to each
 * child in list order and stops at the first one that is satisfied. prefs gathers every child's
 * preferences. Parceling writes the count and then each child, and CREATOR reads them back in that
 * same order.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable

data class AnyPrefDependency(val dependencies: List<PrefDependency>) : PrefDependency {
    override fun isSatisfied(state: (BeeperPreference<*>) -> Any?): Boolean {
        for (dependency in dependencies) {
            if (dependency.isSatisfied(state)) {
                return true
            }
        }
        // An empty dependency list is never satisfied.
        return false
    }

    override val prefs: List<BeeperPreference<*>> get() = dependencies.flatMap { it.prefs }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dependencies.size)
        for (dependency in dependencies) {
            parcel.writeParcelable(dependency, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnyPrefDependency> {
        override fun createFromParcel(parcel: Parcel): AnyPrefDependency {
            val size = parcel.readInt()
            val dependencies = ArrayList<PrefDependency?>(size)
            repeat(size) {
                dependencies.add(parcel.readParcelable(AnyPrefDependency::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return AnyPrefDependency(dependencies as List<PrefDependency>)
        }

        override fun newArray(size: Int): Array<AnyPrefDependency?> = arrayOfNulls(size)
    }
}
