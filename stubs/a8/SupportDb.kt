// Stand-in: a8 is the shipped minified package of androidx.sqlite.db (served by androidx.sqlite
// 2.6): SqlDatabase is SupportSQLiteDatabase. Real objects flow through it, so it is a typealias.
package a8

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
