/*
 * Defines a color preference whose value is a packed ARGB Int, stored under an Int DataStore key
 * built from sKey. stringify renders a value as an uppercase #AARRGGBB string, and parse accepts
 * only Int or null. The class is also Parcelable: writeToParcel and CREATOR must handle the fields
 * in exactly the same order and encoding.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.fenlavel.chat.booper.json.UserReleaseChannel
import logging.Logger
import kotlin.math.roundToInt

data class BeeperColorPref(
    override val sKey: String,
    override val info: PrefInfo,
    override val defaultValue: Int,
    override val disabledValue: Int?,
    val allowTransparency: Boolean,
    val titleForAnalytics: String?,
    override val dependencies: List<PrefDependency>,
    override val forcedValueForNonDevs: Int?,
    override val category: BeeperPreferenceCategory,
    override val kind: BeeperPreferenceKind,
    override val channel: UserReleaseChannel,
    override val requiresAppRestartOnToggle: Boolean,
    val isInternal: Boolean,
) : BeeperPreference<Int>,
    Parcelable {

    override fun stringify(value: Int?): String {
        // A null value and the value 1 both fall through to null.toString(), so each yields the
        // text "null". For example, 0xFF336699 becomes alpha 1.0, red 51/255 and so on, which
        // prints as "#FF336699".
        return value?.let {
            // The value 1 is rendered like an unset color.
            it.takeIf { it != 1 }?.let { argb ->
                val color = Color(argb)
                (
                    "#" +
                        "%02x".format((color.alpha * 255).roundToInt()) +
                        "%02x".format((color.red * 255).roundToInt()) +
                        "%02x".format((color.green * 255).roundToInt()) +
                        "%02x".format((color.blue * 255).roundToInt())
                    ).uppercase()
            }
        }.toString()
    }

    /**
     * Anything that isn't an Int, such as a Long or a String, is logged and treated as null rather
     * than converted.
     */
    override fun parse(value: Any?): Int? {
        return if (value == null || value is Int) {
            value
        } else {
            Logger.tag("BeeperPref")
            Logger.error("Parse int failed of $sKey for ${value.javaClass.simpleName}")
            null
        }
    }

    /**
     * The Int key factory is passed in so that the keys for each scope have the same type as key.
     */
    override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<Int>> =
        resolveKeys(scope, ::intPreferencesKey)

    /**
     * This is computed once at construction from sKey.
     */
    override val key: Preferences.Key<Int> = intPreferencesKey(sKey)

    override fun toString(): String {
        return "BeeperColorPref(sKey=$sKey, info=$info, defaultValue=$defaultValue, disabledValue=$disabledValue, allowTransparency=$allowTransparency, titleForAnalytics=$titleForAnalytics, " +
            "dependencies=$dependencies, forcedValueForNonDevs=$forcedValueForNonDevs, category=$category, kind=$kind, channel=$channel, requiresAppRestartOnToggle=$requiresAppRestartOnToggle, isInternal=$isInternal)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in CREATOR. Adding, removing or reordering a field on
     * only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(sKey)
            it.writeParcelable(info, flags)
            it.writeInt(defaultValue)
            // A nullable Int is written as a flag: a single 0 when it is null, or 1 followed by
            // the value.
            disabledValue?.let { value ->
                it.writeInt(1)
                it.writeInt(value)
            } ?: it.writeInt(0)
            it.writeInt(if (allowTransparency) 1 else 0)
            it.writeString(titleForAnalytics)
            // The count goes first so that the reader knows how many dependency entries to read
            // back.
            it.writeInt(dependencies.size)
            dependencies.forEach { dep -> it.writeParcelable(dep, flags) }
            forcedValueForNonDevs?.let { value ->
                it.writeInt(1)
                it.writeInt(value)
            } ?: it.writeInt(0)
            // Enums travel by constant name, so renaming a constant makes valueOf throw when an
            // old parcel is read.
            it.writeString(category.name)
            it.writeString(kind.name)
            it.writeString(channel.name)
            it.writeInt(if (requiresAppRestartOnToggle) 1 else 0)
            it.writeInt(if (isInternal) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeeperColorPref> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = BeeperColorPref(
                parcel.readString()!!,
                parcel.readParcelable(BeeperColorPref::class.java.classLoader)!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                List(parcel.readInt()) {
                    // readParcelable returns a nullable element, and the cast to a non-null list
                    // is not checked.
                    parcel.readParcelable<PrefDependency>(BeeperColorPref::class.java.classLoader)
                } as List<PrefDependency>,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                BeeperPreferenceCategory.valueOf(parcel.readString()!!),
                BeeperPreferenceKind.valueOf(parcel.readString()!!),
                UserReleaseChannel.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<BeeperColorPref?>(size)
        }
    }
}
