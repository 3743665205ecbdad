// Stand-in: "migration" is a name the app's code gives Room's androidx.room.migration package
// (served by Room 2.8); real migrations extend it, so the name is a typealias.
package migration

typealias SchemaMigration = androidx.room.migration.Migration
