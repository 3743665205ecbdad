// Stand-in: z7 is the shipped minified package of androidx.sqlite (served by androidx.sqlite
// 2.6): the connection type under a renamed name. Real connections flow through it, so it is a
// typealias.
package z7

typealias DbConnection = androidx.sqlite.SQLiteConnection
