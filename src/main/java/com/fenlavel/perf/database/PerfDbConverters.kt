package com.fenlavel.perf.database

import androidx.room.TypeConverter

/**
 * The perf database keeps its enums as their names (TEXT columns); a name that no constant has
 * any more throws.
 */
object PerfDbConverters {
    @TypeConverter
    @JvmStatic
    fun fromChargeKind(kind: ChargeKind): String = kind.name

    @TypeConverter
    @JvmStatic
    fun toChargeKind(name: String): ChargeKind = ChargeKind.valueOf(name)

    @TypeConverter
    @JvmStatic
    fun fromForegroundKind(kind: AppForegroundKind): String = kind.name

    @TypeConverter
    @JvmStatic
    fun toForegroundKind(name: String): AppForegroundKind = AppForegroundKind.valueOf(name)
}
