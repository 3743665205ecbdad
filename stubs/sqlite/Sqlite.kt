// Stand-in: "sqlite" is a name the app's code gives the androidx.sqlite packages (served by
// androidx.sqlite 2.6): driver connections and statements, and the support database and
// statement. Real objects flow through them, so each is a typealias.
package sqlite

typealias DbConnection = androidx.sqlite.SQLiteConnection
typealias SqlConnection = androidx.sqlite.SQLiteConnection
typealias SqlDriver = androidx.sqlite.SQLiteConnection
typealias DbStatement = androidx.sqlite.SQLiteStatement
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
typealias SupportSqliteStatement = androidx.sqlite.db.SupportSQLiteStatement
