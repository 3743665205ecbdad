package com.fenlavel.perf.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * The perf DAO's queries over the database's connection, as Room's compiler lays them out.
 */
class PerfDao_Impl(private val __db: RoomDatabase) : PerfDao {
    internal val __measurementAdapter = object : EntityInsertAdapter<BatteryMeasurePointEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `BatteryMeasurePoint` (`ts`,`batteryLevelPercent`,`chargeKind`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BatteryMeasurePointEntity) {
            statement.bindLong(1, entity.ts)
            val level = entity.batteryLevelPercent
            if (level == null) statement.bindNull(2) else statement.bindDouble(2, level.toDouble())
            statement.bindText(3, PerfDbConverters.fromChargeKind(entity.chargeKind))
        }
    }

    internal val __foregroundEventAdapter = object : EntityInsertAdapter<AppForegroundEventEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `AppForegroundEvent` (`ts`,`foregroundKind`,`serviceName`,`isForegrounded`,`currentForegroundCount`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AppForegroundEventEntity) {
            statement.bindLong(1, entity.ts)
            statement.bindText(2, PerfDbConverters.fromForegroundKind(entity.foregroundKind))
            statement.bindText(3, entity.serviceName)
            statement.bindLong(4, if (entity.isForegrounded) 1L else 0L)
            statement.bindLong(5, entity.currentForegroundCount.toLong())
        }
    }

    override suspend fun insertMeasurement(measurement: BatteryMeasurePointEntity): Unit =
        performSuspending(__db, false, true) { _connection -> __measurementAdapter.insert(_connection, measurement) }

    override suspend fun getMeasurementsSince(since: Long): List<BatteryMeasurePointEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM BatteryMeasurePoint WHERE ts >= ? ORDER BY ts DESC")
            try {
                _stmt.bindLong(1, since)
                val _ts = getColumnIndexOrThrow(_stmt, "ts")
                val _level = getColumnIndexOrThrow(_stmt, "batteryLevelPercent")
                val _kind = getColumnIndexOrThrow(_stmt, "chargeKind")
                val _result = mutableListOf<BatteryMeasurePointEntity>()
                while (_stmt.step()) {
                    _result.add(
                        BatteryMeasurePointEntity(
                            _stmt.getLong(_ts),
                            if (_stmt.isNull(_level)) null else _stmt.getDouble(_level).toFloat(),
                            PerfDbConverters.toChargeKind(_stmt.getText(_kind)),
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun deleteMeasurementsBefore(before: Long): Unit =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM BatteryMeasurePoint WHERE ts <= ?")
            try {
                _stmt.bindLong(1, before)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    override suspend fun insertForegroundEvent(event: AppForegroundEventEntity): Unit =
        performSuspending(__db, false, true) { _connection -> __foregroundEventAdapter.insert(_connection, event) }

    override suspend fun getForegroundEventsSince(since: Long): List<AppForegroundEventEntity> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM AppForegroundEvent WHERE ts >= ? ORDER BY ts")
            try {
                _stmt.bindLong(1, since)
                val _ts = getColumnIndexOrThrow(_stmt, "ts")
                val _kind = getColumnIndexOrThrow(_stmt, "foregroundKind")
                val _service = getColumnIndexOrThrow(_stmt, "serviceName")
                val _foregrounded = getColumnIndexOrThrow(_stmt, "isForegrounded")
                val _count = getColumnIndexOrThrow(_stmt, "currentForegroundCount")
                val _result = mutableListOf<AppForegroundEventEntity>()
                while (_stmt.step()) {
                    _result.add(
                        AppForegroundEventEntity(
                            _stmt.getLong(_ts),
                            PerfDbConverters.toForegroundKind(_stmt.getText(_kind)),
                            _stmt.getText(_service),
                            _stmt.getLong(_foregrounded) != 0L,
                            _stmt.getLong(_count).toInt(),
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun countForegroundEventsSince(since: Long): Int =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(
                "SELECT CAST(ABS(COUNT(*) - SUM(IIF(isForegrounded, 1, 0))) AS INTEGER) as count FROM AppForegroundEvent WHERE ts >= ?"
            )
            try {
                _stmt.bindLong(1, since)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }

    override suspend fun deleteForegroundEventsBefore(before: Long): Int =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AppForegroundEvent WHERE ts <= ?")
            try {
                _stmt.bindLong(1, before)
                _stmt.step()
                androidx.room.util.getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
}
