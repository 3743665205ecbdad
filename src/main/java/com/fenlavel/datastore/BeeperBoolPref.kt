/*
 * Describes one boolean preference: its DataStore key built from sKey, a default, optional
 * disabled and forced-for-non-developer values, dependencies, category, kind, release channel and
 * a restart flag. Stored values pass through parse, which accepts only a Boolean or null.
 * getValueOrDefault falls back to defaultValue when parse yields null. The class is Parcelable,
 * and writeToParcel and CREATOR must read and write the fields in one shared order.
 */
package com.fenlavel.datastore

import android.os.Parcel
import android.os.Parcelable
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.fenlavel.chat.booper.json.UserReleaseChannel
import logging.Logger2

data class BeeperBoolPref(
  override val sKey: String,
  override val info: PrefInfo,
  override val defaultValue: Boolean,
  override val disabledValue: Boolean?,
  val titleForAnalytics: String?,
  override val dependencies: List<PrefDependency>,
  override val forcedValueForNonDevs: Boolean?,
  override val category: BeeperPreferenceCategory,
  override val kind: BeeperPreferenceKind,
  override val channel: UserReleaseChannel,
  override val requiresAppRestartOnToggle: Boolean,
  val isInternal: Boolean,
) : BeeperPreference<Boolean>, Parcelable {
  /**
   * Built once at construction from sKey; keysForScope passes the same booleanPreferencesKey
   * factory to resolveKeys.
   */
  override val key: Preferences.Key<Boolean> = booleanPreferencesKey(sKey)

  /**
   * A null value gives the string "null".
   */
  override fun stringify(value: Boolean?): String = value.toString()

  override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<Boolean>> =
    resolveKeys(scope, ::booleanPreferencesKey)

  /**
   * The caller supplies how to read this preference; for example, a stored false returns false,
   * while a missing value or the String "true" returns defaultValue.
   */
  fun getValueOrDefault(getValue: (BeeperBoolPref) -> Any?): Boolean =
    parse(getValue(this)) ?: this.defaultValue

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<BeeperBoolPref> {
        // Reads fields in exactly the order writeToParcel writes them. A nullable Boolean is an
        // int presence flag, followed by its value only when the flag is nonzero. An unknown enum
        // name makes enumValueOf throw.
        override fun createFromParcel(parcel: Parcel) =
          BeeperBoolPref(
            sKey = parcel.readString()!!,
            info = parcel.readParcelable(BeeperBoolPref::class.java.classLoader)!!,
            defaultValue = parcel.readInt() != 0,
            disabledValue = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            titleForAnalytics = parcel.readString(),
            dependencies =
              mutableListOf<PrefDependency?>()
                .apply {
                  // The count written before the list sets how many dependency entries are read.
                  repeat(parcel.readInt()) {
                    add(parcel.readParcelable(BeeperBoolPref::class.java.classLoader))
                  }
                } as List<PrefDependency>,
            forcedValueForNonDevs = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            category = enumValueOf(parcel.readString()!!),
            kind = enumValueOf(parcel.readString()!!),
            channel = enumValueOf(parcel.readString()!!),
            requiresAppRestartOnToggle = parcel.readInt() != 0,
            isInternal = parcel.readInt() != 0,
          )

        override fun newArray(size: Int): Array<BeeperBoolPref?> = arrayOfNulls(size)
      }
  }

  override fun parse(value: Any?): Boolean? {
    // Only null or a Boolean passes; for example, an Int 1 is logged with its class name and
    // rejected as null rather than read as true.
    if (value != null && value !is Boolean) {
      Logger2.tag("BeeperPref")
      Logger2.error("Parse boolean failed of $sKey for ${value::class.java.simpleName}")
      return null
    }

    return value
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sKey)
    parcel.writeParcelable(info, flags)
    parcel.writeInt(if (defaultValue) 1 else 0)
    // Writes 1 and then the value when set, or just 0 when null, so the reader knows whether a
    // second int follows.
    if (disabledValue != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (disabledValue) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(titleForAnalytics)
    parcel.writeInt(dependencies.size)
    for (sub in dependencies) parcel.writeParcelable(sub, flags)
    if (forcedValueForNonDevs != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (forcedValueForNonDevs) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    // Enums are written by name, so renaming a constant breaks reading parcels written with the
    // old name.
    parcel.writeString(category.name)
    parcel.writeString(kind.name)
    parcel.writeString(channel.name)
    parcel.writeInt(if (requiresAppRestartOnToggle) 1 else 0)
    parcel.writeInt(if (isInternal) 1 else 0)
  }
}
