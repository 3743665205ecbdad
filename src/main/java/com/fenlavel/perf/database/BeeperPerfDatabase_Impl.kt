/*
 * Concrete Room database that hands out one lazily built PerfDao_Impl and declares no
 * auto-migrations or auto-migration specs. Its invalidation tracker covers both tables. Schema
 * creation, validation and open hooks go to PerfDatabaseCallback, whose open hook calls p to start
 * invalidation tracking on the connection.
 */
package com.fenlavel.perf.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class BeeperPerfDatabase_Impl : BeeperPerfDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent dao() calls share one instance.
     */
    private val daoLazy = lazy { PerfDao_Impl(this) }

    override fun dao(): PerfDao {
        return daoLazy.value
    }

    /**
     * PerfDao is listed with an empty list of required converter classes.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return linkedMapOf(
            PerfDao::class to emptyList()
        )
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out androidx.room.migration.AutoMigrationSpec>> {
        return linkedSetOf()
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Tracks both tables, with empty shadow table and view maps.
        return InvalidationTracker(
            this,
            linkedMapOf(),
            linkedMapOf(),
            "AppForegroundEvent",
            "BatteryMeasurePoint",
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return PerfDatabaseCallback(this)
    }

    override fun clearAllTables() {
        super.performClear(false, "AppForegroundEvent", "BatteryMeasurePoint")
    }

    /**
     * Starts tracking table changes on an opened connection; the open delegate calls it on open.
     */
    fun p(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
