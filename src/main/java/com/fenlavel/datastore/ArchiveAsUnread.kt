/*
 * Defines a singleton remote feature flag backed by the repository's archive-as-unread state flow.
 * It is made parcelable so that reading it back from a parcel returns the same object.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

object ArchiveAsUnread : BeeperRemoteFeatureFlag() {
    /**
     * Reads the flag's state flow at call time.
     */
    override fun select(repository: FeatureFlagsRepository): Boolean = repository.archiveAsUnreadFlow.value

    override fun toString(): String = "ArchiveAsUnread"

    /**
     * A constant hash stays consistent with equals, since every instance compares equal.
     */
    override fun hashCode(): Int = -1065824962

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ArchiveAsUnread
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // This single int is the only payload and must match the one readInt in createFromParcel.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ArchiveAsUnread> = Creator()

    class Creator : Parcelable.Creator<ArchiveAsUnread> {
        override fun createFromParcel(parcel: Parcel): ArchiveAsUnread {
            parcel.readInt()
            return ArchiveAsUnread
        }

        override fun newArray(size: Int): Array<ArchiveAsUnread?> = arrayOfNulls(size)
    }
}
