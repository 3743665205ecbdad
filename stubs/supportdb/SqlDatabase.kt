// Stand-in: "supportdb" is a name the app's code gives the androidx.sqlite.db package (served by
// androidx.sqlite 2.6); real support databases flow through it, so it is a typealias.
package supportdb

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
