/*
 * Provides a UnaryFunction whose behaviour is fixed by functionId at construction. invoke
 * dispatches on that id and casts the argument to the type the chosen branch expects, such as
 * AppUsageClass, ImagePackImportPack, DynamicScheme or SQLiteConnection. A mismatched argument
 * throws ClassCastException. Some branches ignore the argument and return constants or fixed
 * computations, and ids outside 0 to 18 fall through to the default branch.
 */
package com.fenlavel.perf

import coil3.network.cachecontrol.internal.g
import com.fenlavel.perf.database.AppForegroundKind
import com.fenlavel.stickers.ImagePackImportPack
import com.materialkolor.dynamiccolor.d1_2
import com.materialkolor.dynamiccolor.f1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import io.UnaryFunction
import androidx.sqlite.SQLiteConnection

class MappingFunction(val functionId: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        when (functionId) {
            0 -> {
                val usageClass = value as AppUsageClass
                // True only for SERVICE. A null or PROCESS_LIFECYCLE foreground kind gives false.
                return usageClass.foregroundKind == AppForegroundKind.SERVICE
            }
            1 -> {
                val pack = value as ImagePackImportPack
                // Builds a string key by appending the pack's id to a fixed prefix.
                return "other-usage:" + pack.id
            }
            2 -> {
                val scheme = value as DynamicScheme
                return scheme.f
            }
            3 -> {
                val scheme = value as DynamicScheme
                return scheme.g
            }
            // Ignores the argument and returns the same computation on every call.
            4 -> return f1_2(3.0, 4.5, 7.0, 11.0)
            5 -> {
                val scheme = value as DynamicScheme
                return scheme.h
            }
            6 -> {
                val scheme = value as DynamicScheme
                // Dark schemes get a constant. Light schemes get a value that depends on the
                // scheme's contrast level.
                return if (scheme.isDark) 6.0 else f1_2(87.0, 87.0, 80.0, 75.0).a(scheme.contrastLevel)
            }
            7 -> {
                val scheme = value as DynamicScheme
                // Picks one of two fixed values by darkness only.
                return if (scheme.isDark) 90.0 else 10.0
            }
            8 -> {
                val scheme = value as DynamicScheme
                // Returns null unless the platform is PHONE and the contrast level is strictly
                // positive. A contrast of 0.0 gives null.
                return if (scheme.platform == DynamicScheme.Platform.PHONE && scheme.contrastLevel > 0.0) d1_2.a(1.5) else null
            }
            9 -> {
                val scheme = value as DynamicScheme
                return scheme.g
            }
            10 -> {
                val scheme = value as DynamicScheme
                // Same call as the branches above but with no contrast condition, using 1.5 on
                // PHONE and 3.0 on any other platform.
                return if (scheme.platform == DynamicScheme.Platform.PHONE) d1_2.a(1.5) else d1_2.a(3.0)
            }
            11 -> {
                val scheme = value as DynamicScheme
                val palette = scheme.e
                val variant = scheme.variant
                // NEUTRAL skips the palette call entirely. TONAL_SPOT passes 90.0 as the last
                // argument, and every other variant passes 100.0.
                return if (variant == Variant.NEUTRAL) {
                    85.0
                } else if (variant == Variant.TONAL_SPOT) {
                    d1_2.g(palette, 0.0, 90.0)
                } else {
                    d1_2.g(palette, 0.0, 100.0)
                }
            }
            12 -> {
                val scheme = value as DynamicScheme
                return d1_2.g(scheme.e, 0.0, 100.0)
            }
            13 -> {
                val scheme = value as DynamicScheme
                return if (scheme.platform == DynamicScheme.Platform.PHONE && scheme.contrastLevel > 0.0) d1_2.a(1.5) else null
            }
            14 -> {
                val scheme = value as DynamicScheme
                return scheme.e
            }
            15 -> {
                val scheme = value as DynamicScheme
                return if (scheme.platform == DynamicScheme.Platform.PHONE && scheme.contrastLevel > 0.0) d1_2.a(1.5) else null
            }
            16 -> return true
            17 -> {
                val _connection = value as SQLiteConnection
                // Selects the roomId of every ChatPreview row that has a sender entity id or
                // sender name but no senderUrl.
                val statement = _connection.prepare("SELECT roomId FROM ChatPreview WHERE (senderEntityId IS NOT NULL OR senderName IS NOT NULL) AND senderUrl IS NULL AND roomId IS NOT NULL")
                val list: ArrayList<String>
                // The finally block closes the statement even when stepping or reading a row
                // throws. Column 0 is roomId, which the WHERE clause keeps non-null.
                try {
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            // Returns the argument unchanged, including null.
            18 -> return value
            else -> return g(value as kotlinx.datetime.format.h_2.c_2)
        }
    }
}
