/*
 * Defines a preference whose value is a string, bundling its DataStore key, its default and
 * disabled values, its dependencies and its display and release metadata. `parse` screens raw
 * stored values so that only strings get through. The class can be sent across an Android
 * `Parcel`: `writeToParcel` writes the fields in a fixed order, and `CREATOR.createFromParcel`
 * must read them back in exactly that order. `copyWithInfo` rebuilds an instance with only `info`
 * replaced, and `equals` and `hashCode` cover every constructor property.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenlavel.chat.booper.json.UserReleaseChannel
import qs.Logger2

/**
 * Each constructor property is written to the parcel, copied by `copyWithInfo` and compared in
 * `equals`. A new property therefore needs matching changes in `writeToParcel`,
 * `createFromParcel`, `copyWithInfo`, `equals`, `hashCode` and `toString`.
 */
class BeeperStringPref(
    override val sKey: String,
    override val info: PrefInfo,
    override val defaultValue: String,
    override val disabledValue: String? = null,

    /**
     * If non-null, this is the title that will be used on app analytics.
     */
    private val titleForAnalytics: String? = null,

    /**
     * List of [PrefDependency]s for this key.
     */
    override val dependencies: List<PrefDependency> = listOf(),

    /**
     * If non-null, the value forced for non-developers.
     */
    override val forcedValueForNonDevs: String? = null,

    override val category: BeeperPreferenceCategory,
    override val kind: BeeperPreferenceKind,
    override val channel: UserReleaseChannel,

    override val requiresAppRestartOnToggle: Boolean,
    val isInternal: Boolean,
) : BeeperPreference<String>, Parcelable {

    /**
     * This shorter form reuses `defaultValue` as `disabledValue`, sets no forced value for
     * non-developers and fixes `requiresAppRestartOnToggle` to false.
     */
    constructor(
        sKey: String,
        info: PrefInfo,
        defaultValue: String,
        titleForAnalytics: String? = null,
        dependencies: List<PrefDependency> = listOf(),
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        channel: UserReleaseChannel,
        isInternal: Boolean = false,
    ) : this(
        sKey, info, defaultValue, defaultValue, titleForAnalytics, dependencies, null,
        category, kind, channel, false, isInternal
    )

    /**
     * A null value passes through as null, and a `String` comes back unchanged. Any other type is
     * logged with the key and the value's class name and yields null, so a stored `Int` 5 parses
     * to null.
     */
    override fun parse(value: Any?): String? {
        return if (value != null && value !is String) {
            val logger = Logger2.tree
            logger.w("BeeperPref")
            logger.log("Parse string failed of $sKey for ${value::class.java.simpleName}")
            null
        } else {
            value
        }
    }

    /**
     * The title is the raw key; `titleForAnalytics` plays no part in it.
     */
    val title: String
        get() = sKey

    /**
     * Because `toString` is called on a nullable value, a null input gives the text "null" rather
     * than an empty string.
     */
    override fun stringify(value: String?): String {
        return value.toString()
    }

    override fun toString(): String {
        return "BeeperStringPref(sKey=$sKey, info=$info, defaultValue=$defaultValue, disabledValue=$disabledValue, titleForAnalytics=$titleForAnalytics, dependencies=$dependencies, forcedValueForNonDevs=$forcedValueForNonDevs, category=$category, kind=$kind, channel=$channel, requiresAppRestartOnToggle=$requiresAppRestartOnToggle, isInternal=$isInternal)"
    }

    /**
     * Passes `stringPreferencesKey` as the factory, so whatever keys `resolveKeys` builds for the
     * scope are string-typed.
     */
    override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<String>> =
        resolveKeys(scope, ::stringPreferencesKey)

    /**
     * The key is built once when the object is constructed, so `key` returns the same instance on
     * every call.
     */
    private val prefKey = stringPreferencesKey(sKey)

    override val key: Preferences.Key<String> get() = prefKey

    companion object {

        @JvmField
        val CREATOR = BeeperStringPrefCreator()

        class BeeperStringPrefCreator : Parcelable.Creator<BeeperStringPref> {

            // Fields are read in the same order `writeToParcel` writes them. Each `!!` throws if a
            // required field comes back null, and `valueOf` throws `IllegalArgumentException` on
            // an unknown enum name.
            override fun createFromParcel(parcel: Parcel): BeeperStringPref {
                return BeeperStringPref(
                    sKey = parcel.readString()!!,
                    info = parcel.readParcelable(BeeperStringPref::class.java.classLoader)!!,
                    defaultValue = parcel.readString()!!,
                    disabledValue = parcel.readString(),
                    titleForAnalytics = parcel.readString(),
                    dependencies = parcel.let {
                        val list = mutableListOf<PrefDependency?>()
                        // Reads the count prefix written by `writeToParcel` and then that many
                        // entries; a count of zero gives an empty list.
                        repeat(it.readInt()) {
                            list += parcel.readParcelable<PrefDependency>(BeeperStringPref::class.java.classLoader)
                        }
                        @Suppress("UNCHECKED_CAST")
                        list as List<PrefDependency>
                    },
                    forcedValueForNonDevs = parcel.readString(),
                    category = BeeperPreferenceCategory.valueOf(parcel.readString()!!),
                    kind = BeeperPreferenceKind.valueOf(parcel.readString()!!),
                    channel = UserReleaseChannel.valueOf(parcel.readString()!!),
                    requiresAppRestartOnToggle = parcel.readInt() != 0,
                    isInternal = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<BeeperStringPref?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies every property except `info`. Being in the companion object, it can read the
         * private `titleForAnalytics`.
         */
        fun copyWithInfo(old: BeeperStringPref, newInfo: ResourcePreferenceInfo): BeeperStringPref {
            return BeeperStringPref(
                sKey = old.sKey,
                info = newInfo,
                defaultValue = old.defaultValue,
                disabledValue = old.disabledValue,
                titleForAnalytics = old.titleForAnalytics,
                dependencies = old.dependencies,
                forcedValueForNonDevs = old.forcedValueForNonDevs,
                category = old.category,
                kind = old.kind,
                channel = old.channel,
                requiresAppRestartOnToggle = old.requiresAppRestartOnToggle,
                isInternal = old.isInternal
            )
        }
    }


    override fun describeContents(): Int = 0

    /**
     * Enums are written by name, so a reader needs the same constant names. Booleans are written
     * as the ints 1 and 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(sKey)
            writeParcelable(info, flags)
            writeString(defaultValue)
            writeString(disabledValue)
            writeString(titleForAnalytics)
            /* dependencies */ run {
                val list = dependencies
                // The size goes first so the reader knows how many dependency entries follow; for
                // example, two dependencies write 2 and then two parcelables.
                writeInt(list.size)
                for (dep in list) {
                    dest.writeParcelable(dep, flags)
                }
            }
            writeString(forcedValueForNonDevs)
            writeString(category.name)
            writeString(kind.name)
            writeString(channel.name)
            writeInt(if (requiresAppRestartOnToggle) 1 else 0)
            writeInt(if (isInternal) 1 else 0)
        }
    }

    /**
     * Compares all twelve constructor properties; `dependencies` uses list equality, which is
     * element by element and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeeperStringPref) return false

        if (sKey != other.sKey) return false
        if (info != other.info) return false
        if (defaultValue != other.defaultValue) return false
        if (disabledValue != other.disabledValue) return false
        if (titleForAnalytics != other.titleForAnalytics) return false
        if (dependencies != other.dependencies) return false
        if (forcedValueForNonDevs != other.forcedValueForNonDevs) return false
        if (category != other.category) return false
        if (kind != other.kind) return false
        if (channel != other.channel) return false
        if (requiresAppRestartOnToggle != other.requiresAppRestartOnToggle) return false
        if (isInternal != other.isInternal) return false

        return true
    }

    /**
     * Mixes the same properties `equals` compares, using multiplier 31, with each null nullable
     * contributing 0. Objects that are equal therefore hash equally.
     */
    override fun hashCode(): Int {
        var result = sKey.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + (disabledValue?.hashCode() ?: 0)
        result = 31 * result + (titleForAnalytics?.hashCode() ?: 0)
        result = 31 * result + dependencies.hashCode()
        result = 31 * result + (forcedValueForNonDevs?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + requiresAppRestartOnToggle.hashCode()
        result = 31 * result + isInternal.hashCode()
        return result
    }
}
