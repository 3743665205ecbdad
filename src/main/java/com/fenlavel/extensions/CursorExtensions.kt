/*
 * Reads nullable values by column name from a Cursor, and reads the first row of a ContentResolver
 * query through a mapper. Each getter gets the column's index from columnIndexOf, then checks
 * isNull before reading the typed value.
 */
package com.fenlavel.extensions

import android.database.Cursor
import logging.Logger

fun Cursor.columnIndexOf(columnName: String): Int {
    val index = getColumnIndex(columnName)
    // getColumnIndex gives -1 for an unknown column; the -1 is logged but still returned.
    if (index == -1) {
        Logger.warn("Failed to access column index for column \"$columnName\"")
    }

    return index
}

fun Cursor.getLongOrNull(columnName: String): Long? {
    val columnIndex = columnIndexOf(columnName)

    // A NULL cell gives null here, not whatever getLong would return for it.
    return if (isNull(columnIndex)) {
        null
    } else {
        getLong(columnIndex)
    }
}

fun Cursor.getIntOrNull(columnName: String): Int? {
    val columnIndex = columnIndexOf(columnName)

    return if (isNull(columnIndex)) {
        null
    } else {
        getInt(columnIndex)
    }
}

fun Cursor.getStringOrNull(columnName: String): String? {
    val columnIndex = columnIndexOf(columnName)

    return if (isNull(columnIndex)) {
        null
    } else {
        getString(columnIndex)
    }
}

/**
 * The first row of the query, read by [mapper]; null when the provider gives no cursor or no row.
 * The cursor is closed afterwards.
 */
fun <T> android.content.ContentResolver.queryFirst(
    uri: android.net.Uri,
    selection: String?,
    projection: Array<String>,
    mapper: (Cursor) -> T,
): T? = query(uri, projection, selection, null, null)?.use { if (it.moveToFirst()) mapper(it) else null }
