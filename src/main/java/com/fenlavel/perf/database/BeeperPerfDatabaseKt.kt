@file:JvmName("BeeperPerfDatabaseKt")

package com.fenlavel.perf.database

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch

/**
 * Schema changes drop all tables instead of migrating, so stored perf history does not survive a
 * version bump.
 */
fun loadBeeperPerfDatabase(context: Context, scope: CoroutineScope): BeeperPerfDatabase {
    val database = Room
        .databaseBuilder(context, BeeperPerfDatabase::class.java, "beeper-perf-db")
        .setQueryExecutor(Dispatchers.IO.asExecutor())
        .fallbackToDestructiveMigration()
        .build()

    scope.launch(Dispatchers.IO) {
        database.openHelper.writableDatabase.execSQL("PRAGMA synchronous = NORMAL")
    }

    return database
}
