/*
 * Declares the Room database that exposes a SyncItem DAO and a PushPayload DAO.
 */
package com.fenlavel.database.persistent.lag

import androidx.room.RoomDatabase
import app.database.dao.PushPayloadDao
import app.database.dao.SyncItemDao

abstract class LagDatabase : RoomDatabase() {
    abstract fun getFirstDao(): SyncItemDao

    abstract fun getSecondDao(): PushPayloadDao
}
