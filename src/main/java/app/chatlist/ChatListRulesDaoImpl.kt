package app.chatlist

import androidx.compose.foundation.lazy.layout.u1_2
import androidx.room.RoomDatabase
import androidx.room.l_2
import androidx.room.util.performSuspending
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import com.materialkolor.dynamiccolor.o_2

public class ChatListRulesDaoImpl(
  private val database: RoomDatabase,
) : ChatListRulesDao {
  private val typeConverters: l_2 = l_2().apply {
        c = aq.p_2.a(o_2(11))
    }

  private val insertAdapter: a9.a_2<ChatListRulesEntity> = object : a9.a_2<ChatListRulesEntity>() {
    // REPLACE matches the DAO's conflict strategy: an existing row with the same id is
    // overwritten.
    override fun p(): String = "INSERT OR REPLACE INTO `ChatListRules` (`id`,`data`) VALUES (?,?)"

    override fun l(statement: z7.c_2, value: ChatListRulesEntity) {
      val _tmp: String = value.id
      // Placeholders are 1-based: id binds to 1 and the serialized data to 2, matching the column
      // list.
      statement.e0(1, _tmp)
      val _tmp_1: String = typeConverters.c.c(ChatListRulesData.serializer(), value.data)
      statement.e0(2, _tmp_1)
    }
  }

  /**
   * Runs read-only outside a transaction; upsert below runs writable inside one.
   */
  public override suspend fun getAll(): ChatListRulesEntity? = performSuspending(database, true, false, u1_2(this, 19))

  public override suspend fun upsert(subscription: ChatListRulesEntity) {
    performSuspending(database, false, true, androidx.compose.animation.core.u1_2(this, 21, subscription))
  }
}
