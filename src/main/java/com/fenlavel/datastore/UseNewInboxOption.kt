/*
 * Declares a singleton remote feature flag whose select returns the current
 * androidInboxRewriteFlow value. It parcels as one int, and every unparceled copy resolves back to
 * this same object.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

object UseNewInboxOption : BeeperRemoteFeatureFlag() {

    /**
     * Reads the flag's state flow at call time.
     */
    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.androidInboxRewriteFlow.value

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality depends on type alone, which fits a single-instance object.
        if (other !is UseNewInboxOption) return false
        return true
    }

    /**
     * The hash is constant, as the type-only equals requires.
     */
    override fun hashCode(): Int = -828976952

    override fun toString(): String = "UseNewInbox"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The one int written here is exactly what createFromParcel consumes.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UseNewInboxOption> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<UseNewInboxOption> {
        override fun createFromParcel(parcel: Parcel): UseNewInboxOption {
            // The value read is discarded. Consuming it keeps the parcel position aligned for any
            // data that follows.
            parcel.readInt()
            return UseNewInboxOption
        }

        override fun newArray(size: Int): Array<UseNewInboxOption?> = arrayOfNulls(size)
    }
}
