// Stand-in: the shipped minified helper object h_2 (androidx.biometric.internal.viewmodel.h_2 in
// the shipped code), for its member that is androidx.sqlite's execSQL (served by androidx.sqlite
// 2.6): h(connection, sql) prepares, steps and closes the statement. Callers that only need this
// member import this object.
package androidx.sqlite.lowered

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object h_2 {
    @JvmStatic fun h(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
