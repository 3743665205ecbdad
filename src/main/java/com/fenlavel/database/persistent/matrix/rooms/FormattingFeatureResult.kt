/*
 * Holds a formatting feature and its support level, read from a query's support_level column.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.ColumnInfo

data class FormattingFeatureResult(
    val feature: FormattingFeature,
    @ColumnInfo(name = "support_level") val supportLevel: CapabilitySupportLevel,
)
