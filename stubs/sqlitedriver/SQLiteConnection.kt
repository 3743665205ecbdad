// Stand-in: "sqlitedriver" is a name the app's code gives the androidx.sqlite driver package (served by
// androidx.sqlite 2.6); real connections flow through it, so it is a typealias.
package sqlitedriver

typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
