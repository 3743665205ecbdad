// Stand-in: "database" is also a name the app's code gives the androidx.sqlite packages (served
// by androidx.sqlite 2.6): the support database, driver connections and statements. Real objects
// flow through them, so each is a typealias.
package database

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
typealias Connection = androidx.sqlite.SQLiteConnection
typealias DbConnection = androidx.sqlite.SQLiteConnection
typealias Statement = androidx.sqlite.SQLiteStatement
typealias BoundStatement = androidx.sqlite.SQLiteStatement
