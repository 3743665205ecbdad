// Stand-in: the shipped minified name of Room's androidx.room.RoomOpenDelegate, as the generated
// open delegates extend it: constructor (identity hash, version, legacy identity hash), members
// a = createAllTables, b = dropAllTables, c = onCreate, d = onOpen, e = onPostMigrate,
// f = onPreMigrate, g = onValidateSchema, and a_2 = ValidationResult. Room calls the served
// methods, which hand on to these. The no-argument constructor serves the classes that hold only
// some of a delegate's steps (a delegate hands on to them); a step that such a class lacks throws.
package androidx.room

import androidx.sqlite.SQLiteConnection

abstract class x_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    constructor() : this("", -1, "")

    /** The outcome of a schema check: valid, and the expected/found text when it is not. */
    class a_2(@JvmField val a: Boolean, @JvmField val b: String?)

    open fun a(connection: SQLiteConnection): Unit = missing("createAllTables")
    open fun b(connection: SQLiteConnection): Unit = missing("dropAllTables")
    open fun c(connection: SQLiteConnection): Unit = missing("onCreate")
    open fun d(connection: SQLiteConnection): Unit = missing("onOpen")
    open fun e(connection: SQLiteConnection): Unit = missing("onPostMigrate")
    open fun f(connection: SQLiteConnection): Unit = missing("onPreMigrate")
    open fun g(connection: SQLiteConnection): a_2 = missing("onValidateSchema")

    override fun createAllTables(connection: SQLiteConnection) = a(connection)
    override fun dropAllTables(connection: SQLiteConnection) = b(connection)
    override fun onCreate(connection: SQLiteConnection) = c(connection)
    override fun onOpen(connection: SQLiteConnection) = d(connection)
    override fun onPostMigrate(connection: SQLiteConnection) = e(connection)
    override fun onPreMigrate(connection: SQLiteConnection) = f(connection)
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
        g(connection).let { ValidationResult(it.a, it.b) }

    private fun missing(step: String): Nothing =
        throw UnsupportedOperationException("${javaClass.name} has no $step step")
}
