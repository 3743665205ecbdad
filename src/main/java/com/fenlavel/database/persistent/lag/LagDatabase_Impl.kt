/*
 * Supplies the concrete Room setup for LagDatabase. It builds the two DAOs lazily, returns one
 * migration, names the SyncItem and PushPayload tables for change tracking and clearing, and hands
 * opening to LagDatabaseOpenDelegate. The two table names are written out in both
 * createInvalidationTracker and clearAllTables, so a new table must be added to each.
 */
package com.fenlavel.database.persistent.lag

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.c0_2
import app.database.dao.PushPayloadDao
import app.database.dao.PushPayloadDao_Impl
import app.database.dao.SyncItemDao
import app.database.dao.SyncItemDao_Impl
import app.database2.LagDatabaseOpenDelegate
import kotlin.reflect.KClass

public class LagDatabase_Impl : LagDatabase() {
  /**
   * Built on the first getFirstDao call and reused after that, so every caller shares one
   * SyncItemDao_Impl bound to this database.
   */
  private val firstDaoLazy: Lazy<SyncItemDao> = lazy {
      SyncItemDao_Impl(this)
  }

  private val secondDaoLazy: Lazy<PushPayloadDao> = lazy {
      PushPayloadDao_Impl(this)
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    // Only this one migration is returned. The autoMigrationSpecs map is not read, which matches
    // the empty set of required spec classes below.
    migrations.add(c0_2(1, 2, 7))
    return migrations
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // No shadow tables or views are mapped, so only changes to these two tables are tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SyncItem", "PushPayload")
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate = LagDatabaseOpenDelegate(this)
    return _openDelegate
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap[SyncItemDao::class] = emptyList()
    _typeConvertersMap[PushPayloadDao::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun getFirstDao(): SyncItemDao = firstDaoLazy.value

  public override fun getSecondDao(): PushPayloadDao = secondDaoLazy.value

  public override fun clearAllTables() {
    super.performClear(false, "SyncItem", "PushPayload")
  }

  /**
   * Starts tracking table changes on an opened connection; the open delegate calls it on open.
   */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
