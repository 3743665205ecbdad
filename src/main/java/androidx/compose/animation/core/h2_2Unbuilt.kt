package androidx.compose.animation.core

import com.fenlavel.chat.booper.connect.model.NetworkConnector
import com.fenlavel.chat.booper.connect.ui.sheet.mapChatListVisibilityValue
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DefaultConversationItemsStore
import com.fenlavel.database.persistent.messages.MessageRow
import com.fenlavel.database.persistent.messages.MessageSummary
import app.auth.LoginFlow

// App cases of the R8-merged holder h2_2 that nothing constructs (the app builds h2_2 with 14, 18,
// 21 and 26 only), kept out of the build (excluded.txt): they name members and classes that no file of
// the tree holds (NetworkConnector.describeLoginFlow, mapChatListVisibilityValue,
// DefaultConversationItemsStore, MessageRow, MessageSummary). h2_2.kt keeps the other cases.
class h2_2Unbuilt(@JvmField val c: Int) : (Any?) -> Any? {
   override fun invoke(o: Any?): Any? {
      return when (c) {
         11 -> NetworkConnector.describeLoginFlow(o as LoginFlow)
         12 -> mapChatListVisibilityValue(o as String)
         19 -> {
            o as String
            DefaultConversationItemsStore.defaultState
         }
         20 -> {
            o as MessageRow
            Unit
         }
         28 -> (o as MessageSummary).value
         else -> Unit
      }
   }
}
