/*
 * Declares suspend operations on address book contacts and their identifiers: bulk inserts,
 * clears, deletes and counts scoped by a lookupTs value, id matching, updates and deletes by id,
 * and a read of the newest timestamp, plus one Flow-based observer.
 */
package contactlookup

import kotlinx.coroutines.flow.Flow

interface AddressBookDao {
    suspend fun insertContacts(entities: List<AddressBookContactEntity>)

    suspend fun insertIdentifiers(entities: List<AddressBookContactIdentifierEntity>)

    /** Deletes every address book contact (the contacts permission was withdrawn). */
    suspend fun clearContacts()

    /** Deletes every address book identifier. */
    suspend fun clearIdentifiers()

    /**
     * Takes the lookupTs to keep rather than the one to remove, and returns an Int count.
     */
    suspend fun deleteContactsExcept(lookupTs: Long): Int

    suspend fun deleteIdentifiersExcept(lookupTs: Long): Int

    suspend fun countContacts(lookupTs: Long): Int

    suspend fun countByIds(
        lookupTs: Long,
        ids: List<String>,
    ): Int

    suspend fun findMatchingIds(
        lookupTs: Long,
        ids: List<String>,
    ): List<String>

    /**
     * The result is nullable, so callers must handle the case where no timestamp comes back.
     */
    suspend fun getMaxTimestamp(): Long?

    fun observeByIds(ids: List<String?>): Flow<Map<String, AddressBookContactEntity>>

    /**
     * Unlike observeByIds, this suspends and returns a single map snapshot instead of a stream of
     * updates.
     */
    suspend fun collectAll(): Map<String, AddressBookContactEntity>

    suspend fun updateByIds(
        lookupTs: Long,
        ids: List<String>,
    ): Int

    suspend fun deleteByIds(
        lookupTs: Long,
        ids: List<String>,
    ): Int

    suspend fun clearAll()

    /**
     * The result is typed Any?, so callers must cast it themselves.
     */
    suspend fun lookupByKey(key: String): Any?
}
