// Stand-in: z7 is the shipped minified package of androidx.sqlite (served by androidx.sqlite
// 2.6): the connection and statement types under their minified and renamed names. Real
// connections and statements flow through them, so each is a typealias.
package z7

typealias a_2 = androidx.sqlite.SQLiteConnection
typealias c_2 = androidx.sqlite.SQLiteStatement
typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
typealias SQLiteStatement = androidx.sqlite.SQLiteStatement
typealias DbConnection = androidx.sqlite.SQLiteConnection
