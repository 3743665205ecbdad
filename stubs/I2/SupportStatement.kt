// Stand-in: I2 is a shipped minified package of androidx.sqlite.db (served by androidx.sqlite
// 2.6): g is SupportSQLiteStatement. Real statements flow through it, so it is a typealias.
package I2

typealias g = androidx.sqlite.db.SupportSQLiteStatement
