/*
 * Runs a cursor block and appends any non-null list it returns to the shared result list.
 */
package com.fenlavel.extensions

import android.database.Cursor

private class FlatMapCallback<T>(
    private val block: (Cursor) -> List<T>?,
    private val result: ArrayList<T>,
) : (Cursor) -> Boolean? {
    override fun invoke(cursor: Cursor) = block(cursor)?.let { result.addAll(it) }
}
