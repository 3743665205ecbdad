package contactlookup

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import com.fenlavel.database.persistent.chat.ChatQueryBlock
import com.materialkolor.dynamiccolor.i0_2

// AddressBookContactDaoImpl's execute and purge, moved unchanged and kept out of the build
// (excluded.txt): no interface member or caller names them, and their statement groups
// (ChatQueryBlock's kind 5, i0_2's kind 7) are not in the tree. The DAO's clearContacts,
// clearIdentifiers, collectAll and lookupByKey are written over the address book tables.
class AddressBookContactDaoImplUnbuilt(
    val database: RoomDatabase
) {
  override suspend fun execute(sql: String) = a_2.f(database, true, false, ChatQueryBlock(sql, 5))

  override suspend fun purge() {
    a_2.f(database, false, true, i0_2(7))
  }
}
