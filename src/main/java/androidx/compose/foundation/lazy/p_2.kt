/*
 * Kind 0 calls the LazyItemScope content lambda held in d, guarded by Compose change flags. Any
 * other kind passes a SQLite query statement to the callback in d and returns a cursor built on
 * it.
 */
package androidx.compose.foundation.lazy

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import io.AvatarAction
import sqlitequery.SQLiteQueryCallback
import androidx.compose.runtime.lowered.*

class p_2(@JvmField val d: Any?, @JvmField val c: Int) :
  AvatarAction<Any?, Any?, Any?, Any?, Any?> {
  // c selects which of the lambda bodies runs.
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    return when (c) {
      0 -> {
        val content = d as Function3<Any?, Any?, Any?, Any?>
        val scope = p1 as LazyItemScope?
        p2 as Int
        val composer = p3 as androidx.compose.runtime.Composer
        var changed = p4 as Int
        // When bits 6 are clear, 4 is added if composer.O(scope) is true, else 2.
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.O(scope)) 4 else 2)
        }
        // Example: changed = 0x82 gives (0x82 and 0x83) = 130, so the second argument is false.
        if (composer.s(changed and 1, (changed and 0x83) != 130)) {
          content.invoke(scope, composer, changed and 0xe)
        } else {
          composer.H()
        }
        Unit
      }
      else -> {
        val query = d as SQLiteQueryCallback
        val db = p1 as SQLiteDatabase?
        val driver = p2 as SQLiteCursorDriver?
        val editTable = p3 as String?
        val statement = p4 as SQLiteQuery
        // The callback sees the statement before the cursor is built on it.
        query.onQuery(androidx.sqlite.db.framework.e_2(statement))
        SQLiteCursor(driver, editTable, statement)
      }
    }
  }
}
