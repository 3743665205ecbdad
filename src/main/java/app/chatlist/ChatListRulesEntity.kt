/*
 * One Room row keyed by id; the no-argument constructor uses the key chat_list_rules with a
 * default ChatListRulesData.
 */
package app.chatlist

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData

@Entity(tableName = "ChatListRules")
data class ChatListRulesEntity(
    @PrimaryKey val id: String,
    val data: ChatListRulesData,
) {
    constructor() : this("chat_list_rules", ChatListRulesData())
}
