/*
 * Carries a chosen map location through the composer as a Parcelable attachment, and the extension
 * function turns it into the stored entity. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them: the position, a flag then the uncertainty, a flag then the zoom
 * level, and finally the description.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.os.Parcel
import android.os.Parcelable
import com.fenlavel.database.persistent.messages.StaticLocationEntity
import com.google.android.gms.maps.model.LatLng

data class LocationAttachmentData(
    val position: LatLng,
    val uncertainty: Double?,
    val zoomLevel: Int?,
    val description: String?,
) : ComposerAttachment, Parcelable {
    /**
     * Reading in any other order would shift every later value, and the !! throws if no position
     * was read back.
     */
    constructor(parcel: Parcel) : this(
        position = parcel.readParcelable(LocationAttachmentData::class.java.classLoader)!!,
        uncertainty = if (parcel.readInt() != 0) parcel.readDouble() else null,
        zoomLevel = if (parcel.readInt() != 0) parcel.readInt() else null,
        description = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(position, flags)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (uncertainty != null) {
            dest.writeInt(1)
            dest.writeDouble(uncertainty)
        } else {
            dest.writeInt(0)
        }
        if (zoomLevel != null) {
            dest.writeInt(1)
            dest.writeInt(zoomLevel)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(description)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LocationAttachmentData> {
        override fun createFromParcel(parcel: Parcel): LocationAttachmentData {
            return LocationAttachmentData(parcel)
        }

        override fun newArray(size: Int): Array<LocationAttachmentData?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The stored form of an attached location: its coordinates, the uncertainty radius as the
 * accuracy in whole metres, and the description; a picked location has no altitude.
 */
fun LocationAttachmentData.toStaticLocationEntity(): StaticLocationEntity = StaticLocationEntity(
    latitude = position.latitude,
    longitude = position.longitude,
    altitude = null,
    accuracy = uncertainty?.toInt(),
    description = description,
)
