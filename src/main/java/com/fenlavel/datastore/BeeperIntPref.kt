/*
 * Defines an integer preference that maps a string name to a DataStore Int key and can be passed
 * between Android components as a Parcelable. Stored values pass through parse, which keeps only
 * Int or null and logs anything else, and stringify turns them back into text. writeToParcel and
 * IntPrefCreator.createFromParcel depend on one fixed field order: each nullable Int is written as
 * a 1/0 flag followed by the value, the dependency list as a count followed by its items, enums as
 * their names and booleans as 1/0. A field that is added or moved must be changed in both places
 * together.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.fenlavel.chat.booper.json.UserReleaseChannel
import java.util.ArrayList
import qs.Logger2

/**
 * The primary constructor takes every field in the same order that the parcel code writes and
 * reads them.
 */
data class BeeperIntPref(
    override val sKey: String,
    override val info: PrefInfo,
    override val defaultValue: Int,
    override val disabledValue: Int?,
    val titleForAnalytics: String?,
    override val dependencies: List<PrefDependency>,
    override val forcedValueForNonDevs: Int?,
    override val category: BeeperPreferenceCategory,
    override val kind: BeeperPreferenceKind,
    override val channel: UserReleaseChannel,
    override val requiresAppRestartOnToggle: Boolean,
    val isInternal: Boolean,
    val minValue: Int,
    val maxValue: Int,
) : BeeperPreference<Int>, Parcelable {
    /**
     * Because key is built from sKey in the class body, it is not part of the data class equals,
     * hashCode or copy arguments, but a copy with a new sKey still gets a matching key.
     */
    override val key = intPreferencesKey(sKey)

    /**
     * In this shorter form, disabledValue is set to defaultValue, the analytics title and forced
     * value are null, both flags are false, and the bounds default to the full Int range.
     */
    constructor(
        sKey: String,
        info: PrefInfo,
        defaultValue: Int,
        dependencies: List<PrefDependency>,
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        channel: UserReleaseChannel,
        minValue: Int = Int.MIN_VALUE,
        maxValue: Int = Int.MAX_VALUE,
    ) : this(
        sKey = sKey,
        info = info,
        defaultValue = defaultValue,
        disabledValue = defaultValue,
        titleForAnalytics = null,
        dependencies = dependencies,
        forcedValueForNonDevs = null,
        category = category,
        kind = kind,
        channel = channel,
        requiresAppRestartOnToggle = false,
        isInternal = false,
        minValue = minValue,
        maxValue = maxValue,
    )

    /**
     * Each key name that resolveKeys yields for the scope becomes an Int DataStore key.
     */
    override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<Int>> = resolveKeys(scope) { key ->
        intPreferencesKey(key)
    }

    /**
     * Any value that is not an Int is logged under the BeeperPref tag and read as null; this
     * includes a stored Long such as 5L.
     */
    override fun parse(value: Any?): Int? {
        return if (value == null || value is Int) {
            value
        } else {
            Logger2.tag("BeeperPref")
            Logger2.log("Parse int failed of $sKey for ${value.javaClass.simpleName}")
            null
        }
    }

    /**
     * A null value yields the text "null", because Kotlin defines toString on nullable receivers.
     */
    override fun stringify(value: Int?): String = value.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sKey)
        dest.writeParcelable(info, flags)
        dest.writeInt(defaultValue)
        // Nullable values are written as a presence flag followed by the value
        dest.apply {
            // For example, a disabledValue of 5 writes 1 and then 5, while null writes only 0,
            // which the creator reads back as null.
            disabledValue?.let {
                writeInt(1)
                writeInt(disabledValue)
            } ?: writeInt(0)
        }
        dest.writeString(titleForAnalytics)
        // The count is written first so that the creator knows how many items to read.
        dest.writeInt(dependencies.size)
        dependencies.forEach { dest.writeParcelable(it, flags) }
        dest.apply {
            forcedValueForNonDevs?.let {
                writeInt(1)
                writeInt(forcedValueForNonDevs)
            } ?: writeInt(0)
        }
        // Enums are written as their names, and the creator's valueOf throws if a name is not a
        // known constant.
        dest.writeString(category.name)
        dest.writeString(kind.name)
        dest.writeString(channel.name)
        dest.writeInt(if (requiresAppRestartOnToggle) 1 else 0)
        dest.writeInt(if (isInternal) 1 else 0)
        dest.writeInt(minValue)
        dest.writeInt(maxValue)
    }

    class IntPrefCreator : Parcelable.Creator<BeeperIntPref> {
        override fun createFromParcel(source: Parcel): BeeperIntPref = BeeperIntPref(
            sKey = source.readString()!!,
            info = source.readParcelable(BeeperIntPref::class.java.classLoader)!!,
            defaultValue = source.readInt(),
            disabledValue = if (source.readInt() == 0) null else source.readInt(),
            titleForAnalytics = source.readString(),
            dependencies = source.readInt().let { listSize ->
                ArrayList<PrefDependency>(listSize).apply {
                    // Reads exactly the written count of items, and each item must be non-null or
                    // the !! throws.
                    repeat(listSize) {
                        add(source.readParcelable(BeeperIntPref::class.java.classLoader)!!)
                    }
                }
            },
            forcedValueForNonDevs = if (source.readInt() != 0) source.readInt() else null,
            category = BeeperPreferenceCategory.valueOf(source.readString()!!),
            kind = BeeperPreferenceKind.valueOf(source.readString()!!),
            channel = UserReleaseChannel.valueOf(source.readString()!!),
            requiresAppRestartOnToggle = source.readInt() != 0,
            isInternal = source.readInt() != 0,
            minValue = source.readInt(),
            maxValue = source.readInt()
        )

        override fun newArray(size: Int): Array<BeeperIntPref?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<BeeperIntPref> = IntPrefCreator()
    }
}
