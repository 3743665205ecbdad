/*
 * Writes and reads Preference rows through the RoomDatabase held in __db. Inserts hand the
 * preference to a DispatchLambda, and PreferenceInsertAdapter supplies the INSERT statement,
 * binding key first and long_value second. Reads build a t9_2 action for one key and cast its
 * result to a nullable Long.
 */
package androidx.work.impl.model

import androidx.compose.material3.t9_2
import androidx.room.RoomDatabase
import app.filecache.BaseDecoder
import app.lambdas.DispatchLambda
import androidx.sqlite.SQLiteStatement

internal class PreferenceDao(val __db: RoomDatabase) : AttachmentPickerState {

    val __insertAdapterOfPreference: PreferenceInsertAdapter =
        PreferenceInsertAdapter()

    override fun insertPreference(preference: Preference) {
        val _action = DispatchLambda(this, 2, preference)
        androidx.room.util.a_2.d(__db, false, true, _action)
    }

    override fun getPreferenceValue(key: String): Long? {
        val _action = t9_2(key, 1)
        // A null result from the action passes through the cast as null.
        return androidx.room.util.a_2.d(__db, true, false, _action) as Long?
    }

    class PreferenceInsertAdapter : BaseDecoder<Preference>() {
        /**
         * If the table rejects a row because its key conflicts, OR REPLACE swaps out the old row
         * instead of failing.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        override fun bind(statement: SQLiteStatement, entity: Preference) {
            statement.e0(1, entity.key)
            statement.I(2, entity.value!!)
        }
    }
}
