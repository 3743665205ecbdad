/*
 * Implements BreadcrumbStore over a Room database by running each method's block on a connection
 * from performSuspending: reads use read-only connections without a transaction, and upsert uses a
 * write transaction. Every query goes through the private read helper, which binds text arguments
 * and maps each row to a BreadcrumbEntity, with the embedded open and sent data stored as prefixed
 * columns.
 */
package app.breadcrumb

import app.filecache.a_2
import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.I
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.e0
import androidx.sqlite.SQLiteStatement

class BreadcrumbDaoImpl(
    val __db: RoomDatabase,
) : BreadcrumbStore {
    /**
     * Pairs an INSERT adapter with an UPDATE adapter for the same five columns, and each fills
     * parameters in its SQL text's column order.
     */
    val __upsertAdapterOfBreadcrumb = i_2(
        object : a_2<BreadcrumbEntity>() {
            override fun p(): String =
                "INSERT INTO `Breadcrumb` (`id`,`open_count`,`open_last`,`sent_count`,`sent_last`) VALUES (?,?,?,?,?)"

            override fun l(statement: SQLiteStatement, entity: BreadcrumbEntity) {
                statement.e0(1, entity.id)
                statement.I(2, entity.open.count.toLong())
                statement.I(3, entity.open.last)
                statement.I(4, entity.sent.count.toLong())
                statement.I(5, entity.sent.last)
            }
        },
        2,
        object : a_2<BreadcrumbEntity>() {
            override fun p(): String =
                "UPDATE `Breadcrumb` SET `id` = ?,`open_count` = ?,`open_last` = ?,`sent_count` = ?,`sent_last` = ? WHERE `id` = ?"

            override fun l(statement: SQLiteStatement, entity: BreadcrumbEntity) {
                statement.e0(1, entity.id)
                statement.I(2, entity.open.count.toLong())
                statement.I(3, entity.open.last)
                statement.I(4, entity.sent.count.toLong())
                statement.I(5, entity.sent.last)
                // The sixth parameter is the WHERE clause, so the row changed is the one whose id
                // equals the entity's id.
                statement.e0(6, entity.id)
            }
        },
    )

    /**
     * Id is the primary key, so at most one row comes back, and no row gives null.
     */
    public override suspend fun findById(id: String): BreadcrumbEntity? {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { read(it, "SELECT * FROM Breadcrumb WHERE id = ?", id).firstOrNull() }
    }

    /**
     * The write transaction makes the adapter's statements apply together on one connection.
     */
    public override suspend fun upsert(breadcrumb: BreadcrumbEntity): Unit = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { __upsertAdapterOfBreadcrumb.upsert(it, breadcrumb) }

    public override suspend fun getAll(): List<BreadcrumbEntity> {
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { read(it, "SELECT * FROM Breadcrumb") }
    }

    /**
     * Rows are sorted by open count, with ties broken by the later open_last: A(5,100), B(5,200)
     * and C(7,50) give C, B, A. It returns at most ten ids, and an empty table gives an empty
     * list.
     */
    public override suspend fun getMostAccessedRoomIds(): List<String> = performSuspending(
        db = __db,
        isReadOnly = true,
        inTransaction = false,
    ) { read(it, "SELECT * FROM Breadcrumb ORDER BY open_count DESC, open_last DESC LIMIT 10").map { it.id } }

    /** Reads the Breadcrumb rows of a query, with the given texts bound in order. */
    private fun read(connection: SQLiteConnection, sql: String, vararg args: String): List<BreadcrumbEntity> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Column indexes are looked up by name for each row, and a missing column throws; the
            // use block closes the statement even then.
            val column = { name: String -> getColumnIndexOrThrow(statement, name) }
            buildList {
                while (statement.step()) {
                    add(
                        BreadcrumbEntity(
                            statement.getText(column("id")),
                            OpenData(statement.getLong(column("open_count")).toInt(), statement.getLong(column("open_last"))),
                            SentData(statement.getLong(column("sent_count")).toInt(), statement.getLong(column("sent_last"))),
                        )
                    )
                }
            }
        }
}
