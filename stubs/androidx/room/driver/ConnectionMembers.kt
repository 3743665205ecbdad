// Stand-in: androidx.room.driver.SupportSQLiteConnection is the earlier package of the driver
// connection over a support database, served now as androidx.sqlite.driver.SupportSQLiteConnection
// (androidx.sqlite 2.6); real connections flow through it, so it is a typealias. c is the
// shipped minified name of its support database, db.
package androidx.room.driver

import androidx.sqlite.db.SupportSQLiteDatabase

typealias SupportSQLiteConnection = androidx.sqlite.driver.SupportSQLiteConnection

val SupportSQLiteConnection.c: SupportSQLiteDatabase get() = db
