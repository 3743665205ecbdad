/*
 * Defines a Long preference that maps a string name to a DataStore Long key and is Parcelable.
 * Stored values pass through parse, which keeps only Long or null and logs anything else. It has
 * no bounds and no shorter constructor, so callers pass every field explicitly. writeToParcel and
 * LongPrefCreator must keep the same field order; values are written with writeLong, while
 * presence flags, the list count and booleans are written as Ints.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.fenlavel.chat.booper.json.UserReleaseChannel
import java.util.ArrayList
import qs.Logger2

data class BeeperLongPref(
    override val sKey: String,
    override val info: PrefInfo,
    override val defaultValue: Long,
    override val disabledValue: Long?,
    val titleForAnalytics: String?,
    override val dependencies: List<PrefDependency>,
    override val forcedValueForNonDevs: Long?,
    override val category: BeeperPreferenceCategory,
    override val kind: BeeperPreferenceKind,
    override val channel: UserReleaseChannel,
    override val requiresAppRestartOnToggle: Boolean,
    val isInternal: Boolean
): BeeperPreference<Long>, Parcelable {
    /**
     * Because key is declared in the class body, it is left out of equals and hashCode, but it is
     * rebuilt from sKey on every construction, including copy.
     */
    override val key = longPreferencesKey(sKey)

    override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<Long>> = resolveKeys(scope) { key ->
        longPreferencesKey(key)
    }

    /**
     * A boxed Int such as 5 is not a Long, so it is logged and read as null.
     */
    override fun parse(value: Any?): Long? {
        return if (value == null || value is Long) {
            value
        } else {
            Logger2.tag("BeeperPref")
            Logger2.log("Parse long failed of $sKey for ${value.javaClass.simpleName}")
            null
        }
    }

    /**
     * A null value yields the text "null".
     */
    override fun stringify(value: Long?): String = value.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sKey)
        dest.writeParcelable(info, flags)
        dest.writeLong(defaultValue)
        // Nullable values are written as a presence flag followed by the value
        dest.apply {
            // For example, a disabledValue of 7L writes the Int 1 and then the Long 7, while null
            // writes only the Int 0.
            disabledValue?.let {
                writeInt(1)
                writeLong(disabledValue)
            } ?: writeInt(0)
        }
        dest.writeString(titleForAnalytics)
        // The count comes first so that the creator can size its list and read that many items.
        dest.writeInt(dependencies.size)
        dependencies.forEach { dest.writeParcelable(it, flags) }
        dest.apply {
            forcedValueForNonDevs?.let {
                writeInt(1)
                writeLong(forcedValueForNonDevs)
            } ?: writeInt(0)
        }
        // Enums are written as names, so renaming a constant makes valueOf throw when a parcel
        // written with the old name is read.
        dest.writeString(category.name)
        dest.writeString(kind.name)
        dest.writeString(channel.name)
        // Booleans are written as 1 or 0, and the creator treats any non-zero value as true.
        dest.writeInt(if (requiresAppRestartOnToggle) 1 else 0)
        dest.writeInt(if (isInternal) 1 else 0)
    }

    class LongPrefCreator : Parcelable.Creator<BeeperLongPref> {
        override fun createFromParcel(source: Parcel): BeeperLongPref = BeeperLongPref(
            sKey = source.readString()!!,
            info = source.readParcelable(BeeperLongPref::class.java.classLoader)!!,
            defaultValue = source.readLong(),
            disabledValue = if (source.readInt() == 0) null else source.readLong(),
            titleForAnalytics = source.readString(),
            dependencies = source.readInt().let { listSize ->
                ArrayList<PrefDependency>(listSize).apply {
                    // Each dependency is read with this class's loader, and a null result makes
                    // the !! throw.
                    repeat(listSize) {
                        add(source.readParcelable(BeeperLongPref::class.java.classLoader)!!)
                    }
                }
            },
            forcedValueForNonDevs = if (source.readInt() != 0) source.readLong() else null,
            category = BeeperPreferenceCategory.valueOf(source.readString()!!),
            kind = BeeperPreferenceKind.valueOf(source.readString()!!),
            channel = UserReleaseChannel.valueOf(source.readString()!!),
            requiresAppRestartOnToggle = source.readInt() != 0,
            isInternal = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<BeeperLongPref?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks for this static CREATOR field to rebuild instances from a parcel.
         */
        @JvmField
        final val CREATOR: Parcelable.Creator<BeeperLongPref> = LongPrefCreator()
    }
}
