package com.fenlavel.database.persistent.bridges

import androidx.compose.animation.core.r2_2
import androidx.compose.animation.core.s2_2
import androidx.compose.foundation.lazy.layout.x1_2
import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class BridgeStateDaoImpl(
  __db: RoomDatabase,
) : BridgeStateDao {
  public val __db: RoomDatabase

  public val __upsertionAdapterOfBridgeStateEntity: i_2

  init {
    this.__db = __db
    BridgeDisconnectNotificationInsertAdapter()
    // Upsert is built from the insert adapter and the update adapter; the update matches rows by
    // bridgeKey.
    this.__upsertionAdapterOfBridgeStateEntity = i_2(
        BridgeStateInsertAdapter(), 2, BridgeStateUpdateAdapter())
  }

  /**
   * Read-only access without a transaction.
   */
  public override suspend fun getAll(): List<BridgeStateEntity> = performSuspending(__db, true, false,
      r2_2(19)) as List<BridgeStateEntity>

  /**
   * Every entity in the list is written inside one write transaction.
   */
  public override suspend fun upsert(bridgeStateEntity: List<BridgeStateEntity>) {
    performSuspending(__db, false, true, x1_2(
        this, 11, bridgeStateEntity))
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true,
        s2_2(15))
  }
}
