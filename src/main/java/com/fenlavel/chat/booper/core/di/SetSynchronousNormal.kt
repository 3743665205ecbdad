/*
 * Lowers SQLite's synchronous level to NORMAL on the Room database's writable connection.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.BeeperRoomDatabase

suspend fun setSynchronousNormal(database: BeeperRoomDatabase): Unit {
    database.openHelper.writableDatabase.execSQL("PRAGMA synchronous = NORMAL")
}
