// Stand-in: "migration" is a name the app's code gives Room's androidx.room.migration package
// (served by Room 2.8); real migrations extend it, so each name is a typealias.
package migration

typealias Migration = androidx.room.migration.Migration
typealias SchemaMigration = androidx.room.migration.Migration
