/*
 * Wraps the DAO's remote-state relationship fetch as a function over a map from string keys to
 * entity lists, and each call passes the map on unchanged.
 */
package com.fenlavel.database.persistent.bridges

import androidx.collection.ArrayMap

private class BridgeStateDaoFetchRelationship1(private val dao: BridgeStateDao_Impl) :
    (ArrayMap<String, ArrayList<BridgeRemoteStateEntity>>) -> Unit {
  override fun invoke(it: ArrayMap<String, ArrayList<BridgeRemoteStateEntity>>) {
    dao.__fetchRelationshipBridgeRemoteStateAscomBeeperDatabasePersistentBridgesBridgeRemoteStateEntity(it)
  }
}
