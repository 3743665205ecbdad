/*
 * Builds the lag Room database, then sets its query executor and its SQLite sync mode before
 * returning it.
 */
package com.fenlavel.database.persistent.lag

import android.content.Context
import androidx.room.Room
import java.util.concurrent.Executor
import kotlinx.coroutines.S_2
import kotlinx.coroutines.T_2

internal class LagDatabaseLocatorCompanion1 : (Context) -> LagDatabase {
  override fun invoke(context: Context): LagDatabase {
    val db = Room.databaseBuilder(context, LagDatabase::class.java, "beeper-lag-db").run {
      // With no migration path, a schema change drops and recreates the tables, and the stored
      // rows are lost.
      fallbackToDestructiveMigration()
      // Use the dispatcher itself when it is an Executor, otherwise wrap it
      val dispatcher = T_2.c
      setQueryExecutor(dispatcher as? Executor ?: S_2(dispatcher))
      build()
    }.apply {
      // Opens the database at once and accepts less durability in return for fewer disk syncs.
      openHelper.writableDatabase.execSQL("PRAGMA synchronous = NORMAL")
    }
    return db
  }
}
