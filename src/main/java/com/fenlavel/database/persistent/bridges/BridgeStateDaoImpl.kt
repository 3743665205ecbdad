/*
 * Reads and writes BridgeState rows through a RoomDatabase. getAll and observeAll both go through
 * readAll. getAll runs it once as a read-only, non-transactional call, while observeAll returns a
 * Flow that reruns it whenever the BridgeState table changes. upsert passes the whole list to the
 * object built in init from the insert and update adapters, and deleteAll empties the table; both
 * run as writable transactions.
 */
package com.fenlavel.database.persistent.bridges

import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class BridgeStateDaoImpl(
  __db: RoomDatabase,
) : BridgeStateDao {
  public val __db: RoomDatabase

  public val __upsertionAdapterOfBridgeStateEntity: i_2

  init {
    this.__db = __db
    BridgeDisconnectNotificationInsertAdapter()
    // Combines BridgeStateInsertAdapter, which adds a row, with BridgeStateUpdateAdapter, which
    // rewrites the row with the same bridgeKey.
    this.__upsertionAdapterOfBridgeStateEntity = i_2(
        BridgeStateInsertAdapter(), 2, BridgeStateUpdateAdapter())
  }

  public override suspend fun getAll(): List<BridgeStateEntity> = performSuspending(__db, true, false) {
    readAll(it)
  }

  public override fun observeAll(): Flow<List<BridgeStateEntity>> =
      createFlow(__db, false, arrayOf("BridgeState")) { readAll(it) }

  public override suspend fun upsert(bridgeStateEntity: List<BridgeStateEntity>) {
    performSuspending(__db, false, true) {
        __upsertionAdapterOfBridgeStateEntity.upsert(it, bridgeStateEntity)
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) {
        it.prepare("DELETE FROM BridgeState").use { statement -> statement.step() }
    }
  }

  private fun readAll(it: SQLiteConnection): List<BridgeStateEntity> {
        // Rows come back sorted by bridge, then bridgeKey, then username. Within the same bridge
        // and key, SQLite places NULL usernames before any text.
        val prepare = it.prepare("SELECT * FROM BridgeState ORDER BY bridge, bridgeKey, username")
        return try {
            val columnIndex = db_2.G(prepare, "bridgeKey")
            val columnIndex2 = db_2.G(prepare, "bridge")
            val columnIndex3 = db_2.G(prepare, "bridgeType")
            val columnIndex4 = db_2.G(prepare, "createdAt")
            val columnIndex5 = db_2.G(prepare, "isSelfHosted")
            val columnIndex6 = db_2.G(prepare, "reason")
            val columnIndex7 = db_2.G(prepare, "source")
            val columnIndex8 = db_2.G(prepare, "stateEvent")
            val columnIndex9 = db_2.G(prepare, "username")
            val columnIndex10 = db_2.G(prepare, "shouldShowToUser")
            val destination = ArrayList<BridgeStateEntity>()
            while (prepare.step()) {
                val text = prepare.getText(columnIndex)
                val text2 = prepare.getText(columnIndex2)
                val text3 = prepare.getText(columnIndex3)
                // Nullable columns are tested with isNull before reading, so SQL NULL becomes
                // Kotlin null instead of empty text or zero.
                val nullableText = if (prepare.isNull(columnIndex4)) null else prepare.getText(columnIndex4)
                val nullableInt = if (prepare.isNull(columnIndex5)) null else prepare.getLong(columnIndex5).toInt()
                // Booleans are stored as integers: NULL stays null, 0 is false and any other value
                // is true. The Long is narrowed to Int first, so for example 4294967296 narrows to
                // 0 and reads as false.
                val boolean = nullableInt?.let { int -> int != 0 }
                val nullableText2 = if (prepare.isNull(columnIndex6)) null else prepare.getText(columnIndex6)
                val nullableText3 = if (prepare.isNull(columnIndex7)) null else prepare.getText(columnIndex7)
                val text4 = prepare.getText(columnIndex8)
                val nullableText4 = if (prepare.isNull(columnIndex9)) null else prepare.getText(columnIndex9)
                val nullableInt2 = if (prepare.isNull(columnIndex10)) null else prepare.getLong(columnIndex10).toInt()
                val boolean2 = nullableInt2?.let { int -> int != 0 }
                // Arguments are positional and follow the declaration order of BridgeStateEntity.
                destination.add(BridgeStateEntity(text, text2, text3, nullableText, boolean, nullableText2, nullableText3, text4, nullableText4, boolean2))
            }
            destination
        } finally {
            // The statement is closed even when a read or the entity constructor throws.
            prepare.close()
        }
  }
}
