/*
 * Declares data access for bridge lookup rows and contact-list lookups. It covers a paging source
 * and flows that observe lookups, and suspend reads by identifier and source, by account and
 * bridge, or by contact key. It also covers inserts and an upsert, deletes by matched identifiers
 * or of all rows of a kind, and room reads either by id or as pages taken with limit and offset.
 */
package contactlookup

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

interface ContactDao {
    fun getLookupsByIdentifiers(): PagingSource<Int, ContactBridgeLookupEntity>

    suspend fun deleteByMatchedIdentifiers(identifiers: List<String>)

    suspend fun deleteAllBridgeLookups()

    suspend fun deleteAllContactListLookups()

    fun observeAllBridgeLookups(): Flow<List<ContactBridgeLookupEntity>>

    fun observeLookupsByIdentifiers(vararg identifiers: String): Flow<List<ContactBridgeLookupEntity>>

    suspend fun getLookup(identifier: String, lookupSource: String): ContactBridgeLookupEntity?

    suspend fun getLookupByAccount(identifier: String, accountId: String, bridge: String): ContactBridgeLookupEntity?

    suspend fun insertLookups(entities: List<ContactBridgeLookupEntity>)

    suspend fun upsertLookup(entity: ContactBridgeLookupEntity)

    suspend fun getRoomWithMembers(roomId: String): ContactWithLookups?

    suspend fun getContactListLookup(contactLookupKey: String): ContactListBridgeLookupEntity?

    suspend fun insertContactListLookup(entity: ContactListBridgeLookupEntity)

    suspend fun getRoomsPage(limit: Int, offset: Int): List<ContactWithLookups>
}
