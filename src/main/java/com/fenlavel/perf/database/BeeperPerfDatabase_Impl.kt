package com.fenlavel.perf.database

import androidx.room.InvalidationTracker
import androidx.room.y_2
import kotlin.reflect.KClass

class BeeperPerfDatabase_Impl : BeeperPerfDatabase() {
    /**
     * The DAO is built once, on the first dao() call. Kotlin's default lazy is synchronized, so
     * all threads share one instance.
     */
    private val daoLazy = lazy { PerfDao_Impl(this) }

    override fun dao(): PerfDao {
        return daoLazy.value
    }

    override fun l(): LinkedHashMap<KClass<*>, List<Any>> {
        return linkedMapOf(
            PerfDao::class to emptyList()
        )
    }

    override fun k(): Set<KClass<out v7.a_2>> {
        return linkedSetOf()
    }

    override fun e(map: LinkedHashMap<*, *>): List<Any> {
        return ArrayList()
    }

    /**
     * These table names must match the tableName of each entity exactly.
     */
    override fun f(): InvalidationTracker {
        return InvalidationTracker(
            this,
            linkedMapOf(),
            linkedMapOf(),
            "AppForegroundEvent",
            "BatteryMeasurePoint",
        )
    }

    override fun g(): y_2 {
        return PerfDatabaseCallback(this)
    }
}
