package com.fenlavel.database.persistent

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.migrations.AppMigrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

internal object BeeperRoomDatabaseFactory : Function1<Context, BeeperRoomDatabase> {
  override fun invoke(applicationContext: Context): BeeperRoomDatabase = invoke(applicationContext, null)

  /** As above, with [callback] told of the database's creation and each opening. */
  fun invoke(applicationContext: Context, callback: RoomDatabase.Callback?): BeeperRoomDatabase {
    val roomDatabaseBuilder =
      Room.databaseBuilder(applicationContext, BeeperRoomDatabase::class.java, "beeper-db")
    callback?.let { roomDatabaseBuilder.addCallback(it) }
    roomDatabaseBuilder.addMigrations(*AppMigrations.migrations.toTypedArray())
    roomDatabaseBuilder.setQueryExecutor(Dispatchers.IO.asExecutor())
    val database = roomDatabaseBuilder.build()
    // Reading writableDatabase opens the database here, on the caller's thread, so creation,
    // migrations and the callback run before this returns.
    database.openHelper.writableDatabase.execSQL("PRAGMA synchronous = NORMAL")
    return database
  }
}
