// Stand-in: the shipped minified member names of androidx.sqlite's SQLiteConnection and
// SQLiteStatement (served by androidx.sqlite 2.6), as extensions that hand on to the real members.
package androidx.sqlite

fun SQLiteConnection.G2(sql: String): SQLiteStatement = prepare(sql)

fun SQLiteStatement.D2(): Boolean = step()
fun SQLiteStatement.Z1(index: Int): String = getText(index)
fun SQLiteStatement.e0(index: Int, value: String) = bindText(index, value)
fun SQLiteStatement.I(index: Int, value: Long) = bindLong(index, value)
fun SQLiteStatement.K(index: Int) = bindNull(index)
