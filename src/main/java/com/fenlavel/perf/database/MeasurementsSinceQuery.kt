/*
 * Reads every battery row whose ts is at or after since, newest first, over a raw connection.
 * Column indexes are looked up by name once before the loop. The loop runs while _stmt.D2()
 * returns true, building one entity per pass, so no rows give an empty list. The statement is
 * closed in finally.
 */
package com.fenlavel.perf.database

import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * Query for getting measurements since a given timestamp, in descending order.
 */
class MeasurementsSinceQuery(private val since: Long, converters: PerfDbConverters) :
    Function1<androidx.sqlite.SQLiteConnection, List<BatteryMeasurePointEntity>> {

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<BatteryMeasurePointEntity> {
        val _sql: String = "SELECT * FROM BatteryMeasurePoint WHERE ts >= ? ORDER BY ts DESC"
        val _stmt: androidx.sqlite.SQLiteStatement = connection.G2(_sql)
        val _result: MutableList<BatteryMeasurePointEntity> = mutableListOf()
        try {
            // _argIndex starts at 1 because SQLite numbers placeholders from 1, and the query has
            // a single ?.
            var _argIndex: Int = 1
            _stmt.I(_argIndex, since)
            val _columnIndexOfTs: Int = db_2.G(_stmt, "ts")
            val _columnIndexOfBatteryLevelPercent: Int =
                db_2.G(_stmt, "batteryLevelPercent")
            val _columnIndexOfChargeKind: Int = db_2.G(_stmt, "chargeKind")
            while (_stmt.D2()) {
                val _item: BatteryMeasurePointEntity
                val _tmpTs: Long
                _tmpTs = _stmt.getLong(_columnIndexOfTs)
                val _tmpBatteryLevelPercent: Float?
                if (_stmt.isNull(_columnIndexOfBatteryLevelPercent)) {
                    _tmpBatteryLevelPercent = null
                } else {
                    // The REAL value is read as a double and narrowed to Float; SQL NULL stays
                    // null rather than becoming 0.
                    _tmpBatteryLevelPercent = _stmt.getDouble(_columnIndexOfBatteryLevelPercent).toFloat()
                }
                val _tmpChargeKind: ChargeKind
                val _tmp: String
                _tmp = _stmt.Z1(_columnIndexOfChargeKind)
                // The chargeKind column is NOT NULL TEXT, and its value is mapped through
                // PerfDbConverters.toChargeKind.
                _tmpChargeKind = PerfDbConverters.toChargeKind(_tmp)
                _item = BatteryMeasurePointEntity(_tmpTs, _tmpBatteryLevelPercent, _tmpChargeKind)
                _result.add(_item)
            }
        } finally {
            // Runs on every path, including when mapping a row throws.
            _stmt.close()
        }
        return _result
    }
}
