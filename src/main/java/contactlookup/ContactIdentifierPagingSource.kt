/*
 * Pages ContactBridgeLookupEntity rows through Room's LimitOffsetPagingSource over the given
 * tables. Each page's rows come from convertRows, which passes s(query, 12, dao) to a_2.f on the
 * DAO's database and casts the result to a list.
 */
package contactlookup

import androidx.compose.foundation.text.s
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.a_2

class ContactIdentifierPagingSource(
  query: RoomRawQuery,
  val dao: ContactBridgeLookupDaoImpl,
  applicationDatabase: RoomDatabase,
  tableNames: Array<String>
) : LimitOffsetPagingSource<ContactBridgeLookupEntity>(
  query,
  applicationDatabase,
  *tableNames
) {
  override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<ContactBridgeLookupEntity> {
    @Suppress("UNCHECKED_CAST")
    return a_2.f(dao.database, true, false, s(query, 12, dao)) as List<ContactBridgeLookupEntity>
  }
}
