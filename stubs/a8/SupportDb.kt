// Stand-in: a8 is the shipped minified package of androidx.sqlite.db (served by androidx.sqlite
// 2.6): b_2 and SqlDatabase are SupportSQLiteDatabase, a_2 is SupportSQLiteQuery. Real objects
// flow through them, so each is a typealias.
package a8

typealias b_2 = androidx.sqlite.db.SupportSQLiteDatabase
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
typealias a_2 = androidx.sqlite.db.SupportSQLiteQuery
