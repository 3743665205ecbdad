// Stand-in: the shipped minified member names of androidx.sqlite.db's SupportSQLiteDatabase and
// SupportSQLiteProgram (served by androidx.sqlite 2.6), as extensions that hand on to the real
// members.
package androidx.sqlite.db

fun SupportSQLiteDatabase.x(sql: String) = execSQL(sql)

fun SupportSQLiteProgram.e0(index: Int, value: String) = bindString(index, value)
fun SupportSQLiteProgram.Q0(index: Int, value: Long) = bindLong(index, value)
fun SupportSQLiteProgram.U1(index: Int) = bindNull(index)

/** execute is a name the app's migrations give execSQL. */
fun SupportSQLiteDatabase.execute(sql: String) = execSQL(sql)
