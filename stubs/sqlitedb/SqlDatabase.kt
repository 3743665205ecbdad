// Stand-in: "sqlitedb" is a name the app's code gives the androidx.sqlite.db package (served by
// androidx.sqlite 2.6); real support databases flow through it, so it is a typealias.
package sqlitedb

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
