/*
 * Wraps the DAO's draft relationship fetch as a function over a map from string keys to drafts,
 * and each call passes the map on unchanged.
 */
package com.fenlavel.database.persistent.chatpreviews

import androidx.collection.ArrayMap
import com.fenlavel.database.persistent.messages.DraftEntity

private class InboxFilterDaoFetchRelationship1(private val dao: InboxFilterDao_Impl) :
    (ArrayMap<String, DraftEntity>) -> Unit {
  override fun invoke(it: ArrayMap<String, DraftEntity>) {
    dao.__fetchRelationshipDraftsAscomBeeperDatabasePersistentMessagesDraftEntity(it)
  }
}
