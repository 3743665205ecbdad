/*
 * Defines a singleton remote feature flag whose value comes from the repository's Android
 * customization state flow. It is parcelable, and unparceling yields the same singleton, so
 * identity and equality hold across parcels.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

object AndroidCustomization : BeeperRemoteFeatureFlag() {
    /**
     * Reads the flag's state flow at call time.
     */
    override fun select(repository: FeatureFlagsRepository): Boolean = repository.androidCustomizationV1Flow.value

    override fun toString(): String = "AndroidCustomizationV1"

    /**
     * A fixed hash agrees with equals, which treats every AndroidCustomization as equal.
     */
    override fun hashCode(): Int = 73045764

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AndroidCustomization
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // createFromParcel reads exactly one int, so the write and the read must stay in step.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AndroidCustomization> = Creator()

    class Creator : Parcelable.Creator<AndroidCustomization> {
        override fun createFromParcel(parcel: Parcel): AndroidCustomization {
            parcel.readInt()
            return AndroidCustomization
        }

        override fun newArray(size: Int): Array<AndroidCustomization?> = arrayOfNulls(size)
    }
}
