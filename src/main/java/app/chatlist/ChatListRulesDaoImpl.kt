/*
 * Implements the rules DAO over Room's connection API: getAll reads the first ChatListRules row
 * and decodes its data column from JSON, while upsert writes a row through the insert adapter,
 * encoding data with the same Json instance so both directions agree.
 */
package app.chatlist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import kotlinx.serialization.json.Json

public class ChatListRulesDaoImpl(
  private val database: RoomDatabase,
) : ChatListRulesDao {
  /** The type converter of the data column: the rules as JSON. */
  private val json: Json = Json {
        // Unknown keys in stored JSON are skipped instead of failing the decode, and properties at
        // their default values are still written out.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

  internal val insertAdapter: EntityInsertAdapter<ChatListRulesEntity> = object : EntityInsertAdapter<ChatListRulesEntity>() {
    // REPLACE overwrites any existing row with the same id, which is what lets upsert act as an
    // upsert.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `ChatListRules` (`id`,`data`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: ChatListRulesEntity) {
      val _tmp: String = entity.id
      statement.bindText(1, _tmp)
      val _tmp_1: String = json.encodeToString(ChatListRulesData.serializer(), entity.data)
      statement.bindText(2, _tmp_1)
    }
  }

  /**
   * Runs read-only and outside a transaction; only the first row is mapped, with columns looked up
   * by name so the column order of SELECT * does not matter.
   */
  public override suspend fun getAll(): ChatListRulesEntity? = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT * FROM ChatListRules").use { statement ->
      if (!statement.step()) {
        null
      } else {
        ChatListRulesEntity(
          statement.getText(getColumnIndexOrThrow(statement, "id")),
          json.decodeFromString(ChatListRulesData.serializer(), statement.getText(getColumnIndexOrThrow(statement, "data"))),
        )
      }
    }
  }

  public override suspend fun upsert(subscription: ChatListRulesEntity) {
    // Runs as a write inside a transaction; the adapter binds id at index 1 and the JSON text at
    // index 2.
    performSuspending(database, false, true) { insertAdapter.insert(it, subscription) }
  }
}
