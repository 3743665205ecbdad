// Stand-in: the shipped minified member names of Room's RoomSQLiteQuery (served by Room 2.8), as
// extensions that hand on to the real members: a(argCount, sql) = acquire(sql, argCount),
// l1 = bindString.
package androidx.room

fun RoomSQLiteQuery.Companion.a(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)

fun RoomSQLiteQuery.l1(index: Int, value: String) = bindString(index, value)
