/*
 * Describes a singleton remote feature flag whose select reads the current undo-send state from
 * FeatureFlagsRepository. Its Parcelable form is a single int, and unparceling always returns the
 * same object.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

object UndoSendOption : BeeperRemoteFeatureFlag() {

    /**
     * Reads the flag's state flow at call time.
     */
    override fun select(repository: FeatureFlagsRepository): Boolean = repository.undoSendFlow.value

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any instance of this type is equal, and the object is its only instance.
        if (other !is UndoSendOption) return false
        return true
    }

    /**
     * A fixed hash stays consistent with the type-only equals.
     */
    override fun hashCode(): Int = -1021874415

    override fun toString(): String = "UndoSend"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int keeps writes in step with the single readInt in createFromParcel.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UndoSendOption> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<UndoSendOption> {
        override fun createFromParcel(parcel: Parcel): UndoSendOption {
            // The int is read only to advance the parcel position. Its value is ignored.
            parcel.readInt()
            return UndoSendOption
        }

        override fun newArray(size: Int): Array<UndoSendOption?> = arrayOfNulls(size)
    }
}
