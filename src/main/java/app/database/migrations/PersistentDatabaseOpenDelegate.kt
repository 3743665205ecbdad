/*
 * Checks a fixed group of twenty tables against expected descriptions, and defines a delegate
 * class whose overridable steps each forward to another object. validateSchemaFirstTables handles
 * one table at a time. It builds a column map, a foreign-key set and an index set, wraps them with
 * the table name in an h_2, fetches a counterpart through h_2.b_2.a under the same name, and
 * compares the two with equals. The first mismatch ends the method with a false result that
 * carries both descriptions as text; if every table passes, the result is true with a null
 * message. The class builds one open callback from its database and shares it across five of its
 * overrides; the other two create a fresh delegate on every call.
 */
package app.database.migrations

import androidx.room.util.h_2
import androidx.room.x_2
import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.BeeperRoomDatabase_Impl
import database.ChatDatabaseOpenDelegate
import database.PersistentDatabaseOpenDelegate as SchemaCheck

/**
 * The three arguments handed to the x_2 base are fixed literals and are kept exactly as written,
 * since nothing in this file reads or derives them. The database reference is exposed as a plain
 * JVM field. In this file it is used only to build the shared open callback further down.
 */
class PersistentDatabaseOpenDelegate(@JvmField val database: BeeperRoomDatabase_Impl) : x_2("560a6d6107147baa90e172a00038f306", 271, "3338d48dea22d469273f198478580e3b") {

    companion object {
        // Compares each expected table definition with the one read from the database.
        @JvmStatic
        fun validateSchemaFirstTables(connection: SQLiteConnection): x_2.a_2 {
            // Every table below repeats the same steps: fill a column map, a foreign-key set and
            // an index set, wrap them with the table name, fetch the counterpart for that name,
            // and compare. The column map is a LinkedHashMap keyed by column name, so putting the
            // same name twice keeps only the last entry. Each key here is the same string as the
            // name given inside its entry, and edits must keep them equal.
            val _columnsMessageBatchToken = LinkedHashMap<String, h_2.a_2>()
            _columnsMessageBatchToken.put("roomId", h_2.a_2(1, 1, "roomId", "TEXT", null, true))
            _columnsMessageBatchToken.put("timelineId", h_2.a_2(2, 1, "timelineId", "TEXT", null, true))
            _columnsMessageBatchToken.put("direction", h_2.a_2(3, 1, "direction", "TEXT", null, true))
            // token is put last and carries 0 as its first argument, while roomId, timelineId and
            // direction carry 1, 2 and 3. These numbers are copied as given and do not follow the
            // order of the puts.
            _columnsMessageBatchToken.put("token", h_2.a_2(0, 1, "token", "TEXT", null, true))
            // mutableSetOf gives a set, so two foreign-key entries that are equal collapse into
            // one rather than being counted twice.
            val _foreignKeysMessageBatchToken = mutableSetOf<h_2.c_2>()
            // Only MessageBatchToken and ImagePackImage declare a foreign key in this method. This
            // one ties roomId here to roomId in Rooms, a table this method never checks, and it
            // uses the SQLite action keywords CASCADE and NO ACTION.
            _foreignKeysMessageBatchToken.add(h_2.c_2("Rooms", "CASCADE", "NO ACTION", listOf("roomId"), listOf("roomId")))
            // An index set must be passed even when it is empty. MessageBatchToken declares no
            // index, so the expected description carries none.
            val _indicesMessageBatchToken = mutableSetOf<h_2.d_2>()
            val _infoMessageBatchToken = h_2("MessageBatchToken", _columnsMessageBatchToken, _foreignKeysMessageBatchToken, _indicesMessageBatchToken)
            // The lookup uses the same literal table name given to h_2 just above. If the two
            // strings drift apart, the comparison is made against a different table from the one
            // described.
            val _existingMessageBatchToken = h_2.b_2.a(connection, "MessageBatchToken")
            // equals is called on the expected value with the fetched one as its argument, so the
            // expected side's equals decides what counts as a match. Returning early skips every
            // later table, so one run reports at most one mismatching table, always the earliest
            // in this order.
            if (!_infoMessageBatchToken.equals(_existingMessageBatchToken)) {
                // The message starts with the table name and the entity class name in parentheses.
                // It then gives the expected and found descriptions, each on its own line after a
                // leading space. Both descriptions become text through string concatenation, so
                // their toString decides what the message shows.
                return x_2.a_2(
                    false,
                    "MessageBatchToken(com.fenlavel.database.persistent.messages.MessageBatchToken).\n" +
                        " Expected:\n" + _infoMessageBatchToken + "\n" +
                        " Found:\n" + _existingMessageBatchToken
                )
            }
            // AlwaysNotifyEntity is checked with a single id column and empty foreign-key and
            // index sets.
            val _columnsAlwaysNotifyEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsAlwaysNotifyEntity.put("id", h_2.a_2(1, 1, "id", "TEXT", null, true))
            val _foreignKeysAlwaysNotifyEntity = mutableSetOf<h_2.c_2>()
            val _indicesAlwaysNotifyEntity = mutableSetOf<h_2.d_2>()
            val _infoAlwaysNotifyEntity = h_2("AlwaysNotifyEntity", _columnsAlwaysNotifyEntity, _foreignKeysAlwaysNotifyEntity, _indicesAlwaysNotifyEntity)
            val _existingAlwaysNotifyEntity = h_2.b_2.a(connection, "AlwaysNotifyEntity")
            if (!_infoAlwaysNotifyEntity.equals(_existingAlwaysNotifyEntity)) {
                return x_2.a_2(
                    false,
                    "AlwaysNotifyEntity(com.fenlavel.database.persistent.chat.AlwaysNotifyEntity).\n" +
                        " Expected:\n" + _infoAlwaysNotifyEntity + "\n" +
                        " Found:\n" + _existingAlwaysNotifyEntity
                )
            }
            // The table is named FeatureFlags, while the message names the entity class
            // FeatureFlagsEntity. Only the table name reaches h_2 and the lookup, so renaming the
            // class changes just the message text.
            val _columnsFeatureFlagsEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsFeatureFlagsEntity.put("id", h_2.a_2(1, 1, "id", "TEXT", null, true))
            _columnsFeatureFlagsEntity.put("voiceTranscription", h_2.a_2(0, 1, "voiceTranscription", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("stealthMode", h_2.a_2(0, 1, "stealthMode", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("customAppIcon", h_2.a_2(0, 1, "customAppIcon", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("undoSend", h_2.a_2(0, 1, "undoSend", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("scheduledMessage", h_2.a_2(0, 1, "scheduledMessage", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("customCss", h_2.a_2(0, 1, "customCss", "INTEGER", null, true))
            // maxAccounts and maxAccountsPerBridge have no default text and true as the last
            // argument. A column with the same name in BridgeFeatureFlags is written differently,
            // because each table's map is independent.
            _columnsFeatureFlagsEntity.put("maxAccounts", h_2.a_2(0, 1, "maxAccounts", "INTEGER", null, true))
            _columnsFeatureFlagsEntity.put("maxAccountsPerBridge", h_2.a_2(0, 1, "maxAccountsPerBridge", "INTEGER", null, true))
            // From remindLater on, most columns carry a default text as the fifth argument,
            // written in SQL literal form. It is "0" where the last argument is true and "NULL"
            // where it is false. These strings are kept exactly as written.
            _columnsFeatureFlagsEntity.put("remindLater", h_2.a_2(0, 1, "remindLater", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("iap", h_2.a_2(0, 1, "iap", "INTEGER", "0", true))
            // preferLocalBridgeAddAccount, archiveAsUnread, enableDisappearingMessageTimerConfig
            // and labelsV1 are the four FeatureFlags columns with the default text NULL and false
            // as the last argument. Every other FeatureFlags column has true as the last argument.
            _columnsFeatureFlagsEntity.put("preferLocalBridgeAddAccount", h_2.a_2(0, 1, "preferLocalBridgeAddAccount", "INTEGER", "NULL", false))
            _columnsFeatureFlagsEntity.put("archiveAsUnread", h_2.a_2(0, 1, "archiveAsUnread", "INTEGER", "NULL", false))
            _columnsFeatureFlagsEntity.put("enableDisappearingMessageTimerConfig", h_2.a_2(0, 1, "enableDisappearingMessageTimerConfig", "INTEGER", "NULL", false))
            _columnsFeatureFlagsEntity.put("enableCheckingLapsedSubscriptions", h_2.a_2(0, 1, "enableCheckingLapsedSubscriptions", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("enablePolls", h_2.a_2(0, 1, "enablePolls", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("enableDeleteChats", h_2.a_2(0, 1, "enableDeleteChats", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("enableGroupChatManagement", h_2.a_2(0, 1, "enableGroupChatManagement", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("labelsV1", h_2.a_2(0, 1, "labelsV1", "INTEGER", "NULL", false))
            _columnsFeatureFlagsEntity.put("messageRequestsFolderAvailable", h_2.a_2(0, 1, "messageRequestsFolderAvailable", "INTEGER", "0", true))
            _columnsFeatureFlagsEntity.put("deferredRecoveryCodeSetup", h_2.a_2(0, 1, "deferredRecoveryCodeSetup", "INTEGER", "0", true))
            val _foreignKeysFeatureFlagsEntity = mutableSetOf<h_2.c_2>()
            val _indicesFeatureFlagsEntity = mutableSetOf<h_2.d_2>()
            val _infoFeatureFlagsEntity = h_2("FeatureFlags", _columnsFeatureFlagsEntity, _foreignKeysFeatureFlagsEntity, _indicesFeatureFlagsEntity)
            val _existingFeatureFlagsEntity = h_2.b_2.a(connection, "FeatureFlags")
            if (!_infoFeatureFlagsEntity.equals(_existingFeatureFlagsEntity)) {
                return x_2.a_2(
                    false,
                    "FeatureFlags(com.fenlavel.database.persistent.matrix.featureflags.FeatureFlagsEntity).\n" +
                        " Expected:\n" + _infoFeatureFlagsEntity + "\n" +
                        " Found:\n" + _existingFeatureFlagsEntity
                )
            }
            // BridgeFeatureFlags is keyed on bridgeId, the only column with 1 as its first
            // argument. It has no foreign key back to FeatureFlags in this check, even though it
            // has a featureFlagsId column.
            val _columnsBridgeFeatureFlagsEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsBridgeFeatureFlagsEntity.put("bridgeId", h_2.a_2(1, 1, "bridgeId", "TEXT", null, true))
            // The default 'feature_flags' includes its single quotes, as an SQL string literal. It
            // is the only quoted default text in this method; the others are 0, 1 and NULL.
            _columnsBridgeFeatureFlagsEntity.put("featureFlagsId", h_2.a_2(0, 1, "featureFlagsId", "TEXT", "'feature_flags'", true))
            _columnsBridgeFeatureFlagsEntity.put("enabled", h_2.a_2(0, 1, "enabled", "INTEGER", null, true))
            // This maxAccounts has no default and false as the last argument. The FeatureFlags
            // column of the same name has true, so the two entries are not interchangeable.
            _columnsBridgeFeatureFlagsEntity.put("maxAccounts", h_2.a_2(0, 1, "maxAccounts", "INTEGER", null, false))
            val _foreignKeysBridgeFeatureFlagsEntity = mutableSetOf<h_2.c_2>()
            val _indicesBridgeFeatureFlagsEntity = mutableSetOf<h_2.d_2>()
            val _infoBridgeFeatureFlagsEntity = h_2("BridgeFeatureFlags", _columnsBridgeFeatureFlagsEntity, _foreignKeysBridgeFeatureFlagsEntity, _indicesBridgeFeatureFlagsEntity)
            val _existingBridgeFeatureFlagsEntity = h_2.b_2.a(connection, "BridgeFeatureFlags")
            if (!_infoBridgeFeatureFlagsEntity.equals(_existingBridgeFeatureFlagsEntity)) {
                return x_2.a_2(
                    false,
                    "BridgeFeatureFlags(com.fenlavel.database.persistent.matrix.featureflags.BridgeFeatureFlagsEntity).\n" +
                        " Expected:\n" + _infoBridgeFeatureFlagsEntity + "\n" +
                        " Found:\n" + _existingBridgeFeatureFlagsEntity
                )
            }
            // ChatListRules is checked with two TEXT columns, id with 1 as its first argument and
            // data with 0. It has no foreign keys or indices.
            val _columnsChatListRulesEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsChatListRulesEntity.put("id", h_2.a_2(1, 1, "id", "TEXT", null, true))
            _columnsChatListRulesEntity.put("data", h_2.a_2(0, 1, "data", "TEXT", null, true))
            val _foreignKeysChatListRulesEntity = mutableSetOf<h_2.c_2>()
            val _indicesChatListRulesEntity = mutableSetOf<h_2.d_2>()
            val _infoChatListRulesEntity = h_2("ChatListRules", _columnsChatListRulesEntity, _foreignKeysChatListRulesEntity, _indicesChatListRulesEntity)
            val _existingChatListRulesEntity = h_2.b_2.a(connection, "ChatListRules")
            if (!_infoChatListRulesEntity.equals(_existingChatListRulesEntity)) {
                return x_2.a_2(
                    false,
                    "ChatListRules(com.fenlavel.database.persistent.inboxrules.ChatListRulesEntity).\n" +
                        " Expected:\n" + _infoChatListRulesEntity + "\n" +
                        " Found:\n" + _existingChatListRulesEntity
                )
            }
            // Most BridgeAccountState column names are snake_case, unlike most other tables here;
            // userDismissed is the exception. bridge_id and account_id carry 1 and 2 as their
            // first arguments. Each string is both the map key and the name inside its entry, so
            // both copies must change together.
            val _columnsBridgeAccountStateEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsBridgeAccountStateEntity.put("bridge_id", h_2.a_2(1, 1, "bridge_id", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("account_id", h_2.a_2(2, 1, "account_id", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("display_name", h_2.a_2(0, 1, "display_name", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("bridge_type", h_2.a_2(0, 1, "bridge_type", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("bridge_provider", h_2.a_2(0, 1, "bridge_provider", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("bridge_state", h_2.a_2(0, 1, "bridge_state", "TEXT", null, true))
            _columnsBridgeAccountStateEntity.put("network_name", h_2.a_2(0, 1, "network_name", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("network_display_name", h_2.a_2(0, 1, "network_display_name", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("profile_phone", h_2.a_2(0, 1, "profile_phone", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("profile_email", h_2.a_2(0, 1, "profile_email", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("profile_username", h_2.a_2(0, 1, "profile_username", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("profile_name", h_2.a_2(0, 1, "profile_name", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("profile_avatar", h_2.a_2(0, 1, "profile_avatar", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("account_state", h_2.a_2(0, 1, "account_state", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("account_state_error", h_2.a_2(0, 1, "account_state_error", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("account_state_message", h_2.a_2(0, 1, "account_state_message", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("account_state_user_action", h_2.a_2(0, 1, "account_state_user_action", "TEXT", null, false))
            // account_state_should_show_error is the only INTEGER among the account_state_
            // columns, which are otherwise TEXT.
            _columnsBridgeAccountStateEntity.put("account_state_should_show_error", h_2.a_2(0, 1, "account_state_should_show_error", "INTEGER", null, false))
            _columnsBridgeAccountStateEntity.put("local_bridge_setup_intent", h_2.a_2(0, 1, "local_bridge_setup_intent", "TEXT", null, false))
            _columnsBridgeAccountStateEntity.put("devices", h_2.a_2(0, 1, "devices", "TEXT", null, false))
            // timestamp has no default text. userDismissed and disabled, which follow it, carry
            // "0" as their default text, with true as the last argument.
            _columnsBridgeAccountStateEntity.put("timestamp", h_2.a_2(0, 1, "timestamp", "INTEGER", null, true))
            _columnsBridgeAccountStateEntity.put("userDismissed", h_2.a_2(0, 1, "userDismissed", "INTEGER", "0", true))
            _columnsBridgeAccountStateEntity.put("disabled", h_2.a_2(0, 1, "disabled", "INTEGER", "0", true))
            val _foreignKeysBridgeAccountStateEntity = mutableSetOf<h_2.c_2>()
            val _indicesBridgeAccountStateEntity = mutableSetOf<h_2.d_2>()
            val _infoBridgeAccountStateEntity = h_2("BridgeAccountState", _columnsBridgeAccountStateEntity, _foreignKeysBridgeAccountStateEntity, _indicesBridgeAccountStateEntity)
            val _existingBridgeAccountStateEntity = h_2.b_2.a(connection, "BridgeAccountState")
            if (!_infoBridgeAccountStateEntity.equals(_existingBridgeAccountStateEntity)) {
                return x_2.a_2(
                    false,
                    "BridgeAccountState(com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity).\n" +
                        " Expected:\n" + _infoBridgeAccountStateEntity + "\n" +
                        " Found:\n" + _existingBridgeAccountStateEntity
                )
            }
            // PollEnd numbers three columns: chatId 1, originalId 2 and senderId 3. From
            // isSentByMe to mss_deliveredToUsers its entries match PollResponses one for one. A
            // column added to either group is not picked up by the other, so both blocks need
            // editing if they are to stay alike.
            val _columnsPollEndEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsPollEndEntity.put("chatId", h_2.a_2(1, 1, "chatId", "TEXT", null, true))
            _columnsPollEndEntity.put("originalId", h_2.a_2(2, 1, "originalId", "TEXT", null, true))
            _columnsPollEndEntity.put("senderId", h_2.a_2(3, 1, "senderId", "TEXT", null, true))
            _columnsPollEndEntity.put("responseId", h_2.a_2(0, 1, "responseId", "TEXT", null, true))
            // order is also an SQL keyword. Here it is only a map key and an entry name, so no
            // quoting appears in this method.
            _columnsPollEndEntity.put("order", h_2.a_2(0, 1, "order", "INTEGER", null, true))
            _columnsPollEndEntity.put("timestamp", h_2.a_2(0, 1, "timestamp", "INTEGER", null, true))
            _columnsPollEndEntity.put("isEdited", h_2.a_2(0, 1, "isEdited", "INTEGER", null, true))
            _columnsPollEndEntity.put("isDeleted", h_2.a_2(0, 1, "isDeleted", "INTEGER", null, true))
            _columnsPollEndEntity.put("isSentByMe", h_2.a_2(0, 1, "isSentByMe", "INTEGER", "0", true))
            _columnsPollEndEntity.put("echo_echoId", h_2.a_2(0, 1, "echo_echoId", "TEXT", null, false))
            _columnsPollEndEntity.put("echo_state", h_2.a_2(0, 1, "echo_state", "TEXT", null, false))
            _columnsPollEndEntity.put("echo_canAutoRetry", h_2.a_2(0, 1, "echo_canAutoRetry", "INTEGER", null, false))
            _columnsPollEndEntity.put("echo_isRetryScheduled", h_2.a_2(0, 1, "echo_isRetryScheduled", "INTEGER", null, false))
            _columnsPollEndEntity.put("echo_retryCount", h_2.a_2(0, 1, "echo_retryCount", "INTEGER", null, false))
            _columnsPollEndEntity.put("echo_errorCode", h_2.a_2(0, 1, "echo_errorCode", "INTEGER", null, false))
            _columnsPollEndEntity.put("echo_errorMessage", h_2.a_2(0, 1, "echo_errorMessage", "TEXT", null, false))
            // echo_groupId and echo_groupIndex are the only echo_ columns with a default text,
            // NULL. The other echo_ columns have none.
            _columnsPollEndEntity.put("echo_groupId", h_2.a_2(0, 1, "echo_groupId", "TEXT", "NULL", false))
            _columnsPollEndEntity.put("echo_groupIndex", h_2.a_2(0, 1, "echo_groupIndex", "INTEGER", "NULL", false))
            _columnsPollEndEntity.put("mss_status", h_2.a_2(0, 1, "mss_status", "INTEGER", null, false))
            _columnsPollEndEntity.put("mss_message", h_2.a_2(0, 1, "mss_message", "TEXT", null, false))
            _columnsPollEndEntity.put("mss_error", h_2.a_2(0, 1, "mss_error", "TEXT", null, false))
            _columnsPollEndEntity.put("mss_deliveredToUsers", h_2.a_2(0, 1, "mss_deliveredToUsers", "TEXT", null, false))
            val _foreignKeysPollEndEntity = mutableSetOf<h_2.c_2>()
            val _indicesPollEndEntity = mutableSetOf<h_2.d_2>()
            // Each index in this method pairs a column list with an order list of the same length,
            // one ASC per column. This index covers chatId then originalId, in that order.
            _indicesPollEndEntity.add(h_2.d_2("index_PollEnd_chatId_originalId", false, listOf("chatId", "originalId"), listOf("ASC", "ASC")))
            val _infoPollEndEntity = h_2("PollEnd", _columnsPollEndEntity, _foreignKeysPollEndEntity, _indicesPollEndEntity)
            val _existingPollEndEntity = h_2.b_2.a(connection, "PollEnd")
            if (!_infoPollEndEntity.equals(_existingPollEndEntity)) {
                return x_2.a_2(
                    false,
                    "PollEnd(com.fenlavel.database.persistent.messages.PollEndEntity).\n" +
                        " Expected:\n" + _infoPollEndEntity + "\n" +
                        " Found:\n" + _existingPollEndEntity
                )
            }
            // The table name is the plural PollResponses, while the message names
            // PollResponseEntity. The numbering differs from PollEnd: chatId is 1 and responseId
            // is 2, and originalId and senderId are 0. answerIds is the only column PollResponses
            // has that PollEnd lacks.
            val _columnsPollResponseEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsPollResponseEntity.put("chatId", h_2.a_2(1, 1, "chatId", "TEXT", null, true))
            _columnsPollResponseEntity.put("originalId", h_2.a_2(0, 1, "originalId", "TEXT", null, true))
            _columnsPollResponseEntity.put("senderId", h_2.a_2(0, 1, "senderId", "TEXT", null, true))
            _columnsPollResponseEntity.put("responseId", h_2.a_2(2, 1, "responseId", "TEXT", null, true))
            _columnsPollResponseEntity.put("answerIds", h_2.a_2(0, 1, "answerIds", "TEXT", null, true))
            _columnsPollResponseEntity.put("order", h_2.a_2(0, 1, "order", "INTEGER", null, true))
            _columnsPollResponseEntity.put("timestamp", h_2.a_2(0, 1, "timestamp", "INTEGER", null, true))
            _columnsPollResponseEntity.put("isEdited", h_2.a_2(0, 1, "isEdited", "INTEGER", null, true))
            _columnsPollResponseEntity.put("isDeleted", h_2.a_2(0, 1, "isDeleted", "INTEGER", null, true))
            _columnsPollResponseEntity.put("isSentByMe", h_2.a_2(0, 1, "isSentByMe", "INTEGER", "0", true))
            _columnsPollResponseEntity.put("echo_echoId", h_2.a_2(0, 1, "echo_echoId", "TEXT", null, false))
            _columnsPollResponseEntity.put("echo_state", h_2.a_2(0, 1, "echo_state", "TEXT", null, false))
            _columnsPollResponseEntity.put("echo_canAutoRetry", h_2.a_2(0, 1, "echo_canAutoRetry", "INTEGER", null, false))
            _columnsPollResponseEntity.put("echo_isRetryScheduled", h_2.a_2(0, 1, "echo_isRetryScheduled", "INTEGER", null, false))
            _columnsPollResponseEntity.put("echo_retryCount", h_2.a_2(0, 1, "echo_retryCount", "INTEGER", null, false))
            _columnsPollResponseEntity.put("echo_errorCode", h_2.a_2(0, 1, "echo_errorCode", "INTEGER", null, false))
            _columnsPollResponseEntity.put("echo_errorMessage", h_2.a_2(0, 1, "echo_errorMessage", "TEXT", null, false))
            _columnsPollResponseEntity.put("echo_groupId", h_2.a_2(0, 1, "echo_groupId", "TEXT", "NULL", false))
            _columnsPollResponseEntity.put("echo_groupIndex", h_2.a_2(0, 1, "echo_groupIndex", "INTEGER", "NULL", false))
            _columnsPollResponseEntity.put("mss_status", h_2.a_2(0, 1, "mss_status", "INTEGER", null, false))
            _columnsPollResponseEntity.put("mss_message", h_2.a_2(0, 1, "mss_message", "TEXT", null, false))
            _columnsPollResponseEntity.put("mss_error", h_2.a_2(0, 1, "mss_error", "TEXT", null, false))
            _columnsPollResponseEntity.put("mss_deliveredToUsers", h_2.a_2(0, 1, "mss_deliveredToUsers", "TEXT", null, false))
            val _foreignKeysPollResponseEntity = mutableSetOf<h_2.c_2>()
            val _indicesPollResponseEntity = mutableSetOf<h_2.d_2>()
            // The index names embed the plural table name PollResponses. They are separate strings
            // from the table name, so renaming the table does not update them.
            _indicesPollResponseEntity.add(h_2.d_2("index_PollResponses_chatId_originalId", false, listOf("chatId", "originalId"), listOf("ASC", "ASC")))
            // PollResponses gets a second, single-column index on responseId, which PollEnd does
            // not have.
            _indicesPollResponseEntity.add(h_2.d_2("index_PollResponses_responseId", false, listOf("responseId"), listOf("ASC")))
            val _infoPollResponseEntity = h_2("PollResponses", _columnsPollResponseEntity, _foreignKeysPollResponseEntity, _indicesPollResponseEntity)
            val _existingPollResponseEntity = h_2.b_2.a(connection, "PollResponses")
            if (!_infoPollResponseEntity.equals(_existingPollResponseEntity)) {
                return x_2.a_2(
                    false,
                    "PollResponses(com.fenlavel.database.persistent.messages.PollResponseEntity).\n" +
                        " Expected:\n" + _infoPollResponseEntity + "\n" +
                        " Found:\n" + _existingPollResponseEntity
                )
            }
            // DisabledBridgeAccount gives id 1 as its first argument and gives bridge_id and
            // account_id 0. In BridgeAccountState those two columns carry 1 and 2 instead.
            val _columnsDisabledBridgeAccountEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsDisabledBridgeAccountEntity.put("id", h_2.a_2(1, 1, "id", "TEXT", null, true))
            _columnsDisabledBridgeAccountEntity.put("bridge_id", h_2.a_2(0, 1, "bridge_id", "TEXT", null, true))
            _columnsDisabledBridgeAccountEntity.put("account_id", h_2.a_2(0, 1, "account_id", "TEXT", null, true))
            _columnsDisabledBridgeAccountEntity.put("disabled_at", h_2.a_2(0, 1, "disabled_at", "INTEGER", null, true))
            // first_notif_shown is the only column in this table with a default text, "0".
            _columnsDisabledBridgeAccountEntity.put("first_notif_shown", h_2.a_2(0, 1, "first_notif_shown", "INTEGER", "0", true))
            val _foreignKeysDisabledBridgeAccountEntity = mutableSetOf<h_2.c_2>()
            val _indicesDisabledBridgeAccountEntity = mutableSetOf<h_2.d_2>()
            val _infoDisabledBridgeAccountEntity = h_2("DisabledBridgeAccount", _columnsDisabledBridgeAccountEntity, _foreignKeysDisabledBridgeAccountEntity, _indicesDisabledBridgeAccountEntity)
            val _existingDisabledBridgeAccountEntity = h_2.b_2.a(connection, "DisabledBridgeAccount")
            if (!_infoDisabledBridgeAccountEntity.equals(_existingDisabledBridgeAccountEntity)) {
                return x_2.a_2(
                    false,
                    "DisabledBridgeAccount(com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity).\n" +
                        " Expected:\n" + _infoDisabledBridgeAccountEntity + "\n" +
                        " Found:\n" + _existingDisabledBridgeAccountEntity
                )
            }
            // bridgeKey and accountId carry 1 and 2. This is the only message in the method whose
            // class name has no Entity suffix, and that difference is confined to the message
            // text.
            val _columnsDisabledNotificationsForAccountEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsDisabledNotificationsForAccountEntity.put("bridgeKey", h_2.a_2(1, 1, "bridgeKey", "TEXT", null, true))
            _columnsDisabledNotificationsForAccountEntity.put("accountId", h_2.a_2(2, 1, "accountId", "TEXT", null, true))
            val _foreignKeysDisabledNotificationsForAccountEntity = mutableSetOf<h_2.c_2>()
            val _indicesDisabledNotificationsForAccountEntity = mutableSetOf<h_2.d_2>()
            val _infoDisabledNotificationsForAccountEntity = h_2(
                "DisabledNotificationsForAccount",
                _columnsDisabledNotificationsForAccountEntity,
                _foreignKeysDisabledNotificationsForAccountEntity,
                _indicesDisabledNotificationsForAccountEntity
            )
            val _existingDisabledNotificationsForAccountEntity = h_2.b_2.a(connection, "DisabledNotificationsForAccount")
            if (!_infoDisabledNotificationsForAccountEntity.equals(_existingDisabledNotificationsForAccountEntity)) {
                return x_2.a_2(
                    false,
                    "DisabledNotificationsForAccount(com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount).\n" +
                        " Expected:\n" + _infoDisabledNotificationsForAccountEntity + "\n" +
                        " Found:\n" + _existingDisabledNotificationsForAccountEntity
                )
            }
            // MessageRequestsLastViewedAt has one TEXT column, accountId, with 1 as its first
            // argument. It has one INTEGER column, lastViewedAtMs, and declares no foreign keys or
            // indices.
            val _columnsMessageRequestsLastViewedAtEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsMessageRequestsLastViewedAtEntity.put("accountId", h_2.a_2(1, 1, "accountId", "TEXT", null, true))
            _columnsMessageRequestsLastViewedAtEntity.put("lastViewedAtMs", h_2.a_2(0, 1, "lastViewedAtMs", "INTEGER", null, true))
            val _foreignKeysMessageRequestsLastViewedAtEntity = mutableSetOf<h_2.c_2>()
            val _indicesMessageRequestsLastViewedAtEntity = mutableSetOf<h_2.d_2>()
            val _infoMessageRequestsLastViewedAtEntity = h_2(
                "MessageRequestsLastViewedAt",
                _columnsMessageRequestsLastViewedAtEntity,
                _foreignKeysMessageRequestsLastViewedAtEntity,
                _indicesMessageRequestsLastViewedAtEntity
            )
            val _existingMessageRequestsLastViewedAtEntity = h_2.b_2.a(connection, "MessageRequestsLastViewedAt")
            if (!_infoMessageRequestsLastViewedAtEntity.equals(_existingMessageRequestsLastViewedAtEntity)) {
                return x_2.a_2(
                    false,
                    "MessageRequestsLastViewedAt(com.fenlavel.database.persistent.messagerequests.MessageRequestsLastViewedAtEntity).\n" +
                        " Expected:\n" + _infoMessageRequestsLastViewedAtEntity + "\n" +
                        " Found:\n" + _existingMessageRequestsLastViewedAtEntity
                )
            }
            // RoomLabels is keyed on labelId. showInInbox is its only column with a default text,
            // "0".
            val _columnsRoomLabelEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsRoomLabelEntity.put("labelId", h_2.a_2(1, 1, "labelId", "TEXT", null, true))
            _columnsRoomLabelEntity.put("title", h_2.a_2(0, 1, "title", "TEXT", null, true))
            _columnsRoomLabelEntity.put("createdAt", h_2.a_2(0, 1, "createdAt", "INTEGER", null, true))
            _columnsRoomLabelEntity.put("showInInbox", h_2.a_2(0, 1, "showInInbox", "INTEGER", "0", true))
            val _foreignKeysRoomLabelEntity = mutableSetOf<h_2.c_2>()
            val _indicesRoomLabelEntity = mutableSetOf<h_2.d_2>()
            val _infoRoomLabelEntity = h_2("RoomLabels", _columnsRoomLabelEntity, _foreignKeysRoomLabelEntity, _indicesRoomLabelEntity)
            val _existingRoomLabelEntity = h_2.b_2.a(connection, "RoomLabels")
            if (!_infoRoomLabelEntity.equals(_existingRoomLabelEntity)) {
                return x_2.a_2(
                    false,
                    "RoomLabels(com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity).\n" +
                        " Expected:\n" + _infoRoomLabelEntity + "\n" +
                        " Found:\n" + _existingRoomLabelEntity
                )
            }
            // RoomLabelAssignments numbers labelId 1 and roomId 2. No foreign key to RoomLabels is
            // listed, so its expected foreign-key set stays empty.
            val _columnsRoomLabelAssignmentEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsRoomLabelAssignmentEntity.put("labelId", h_2.a_2(1, 1, "labelId", "TEXT", null, true))
            _columnsRoomLabelAssignmentEntity.put("roomId", h_2.a_2(2, 1, "roomId", "TEXT", null, true))
            val _foreignKeysRoomLabelAssignmentEntity = mutableSetOf<h_2.c_2>()
            val _indicesRoomLabelAssignmentEntity = mutableSetOf<h_2.d_2>()
            // The only index here covers roomId alone. labelId has no index entry of its own in
            // this check.
            _indicesRoomLabelAssignmentEntity.add(h_2.d_2("index_RoomLabelAssignments_roomId", false, listOf("roomId"), listOf("ASC")))
            val _infoRoomLabelAssignmentEntity = h_2(
                "RoomLabelAssignments",
                _columnsRoomLabelAssignmentEntity,
                _foreignKeysRoomLabelAssignmentEntity,
                _indicesRoomLabelAssignmentEntity
            )
            val _existingRoomLabelAssignmentEntity = h_2.b_2.a(connection, "RoomLabelAssignments")
            if (!_infoRoomLabelAssignmentEntity.equals(_existingRoomLabelAssignmentEntity)) {
                return x_2.a_2(
                    false,
                    "RoomLabelAssignments(com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity).\n" +
                        " Expected:\n" + _infoRoomLabelAssignmentEntity + "\n" +
                        " Found:\n" + _existingRoomLabelAssignmentEntity
                )
            }
            // SpaceLabel mixes columns without a default text, those defaulting to "0" or "NULL",
            // and its last column. That last column is the only one in this method whose default
            // text is "1".
            val _columnsSpaceLabelEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsSpaceLabelEntity.put("roomId", h_2.a_2(1, 1, "roomId", "TEXT", null, true))
            _columnsSpaceLabelEntity.put("name", h_2.a_2(0, 1, "name", "TEXT", null, false))
            _columnsSpaceLabelEntity.put("labelIconId", h_2.a_2(0, 1, "labelIconId", "TEXT", null, false))
            _columnsSpaceLabelEntity.put("labelColorIndex", h_2.a_2(0, 1, "labelColorIndex", "INTEGER", null, false))
            _columnsSpaceLabelEntity.put("isMuted", h_2.a_2(0, 1, "isMuted", "INTEGER", null, true))
            _columnsSpaceLabelEntity.put("inboxVisibility", h_2.a_2(0, 1, "inboxVisibility", "TEXT", null, false))
            _columnsSpaceLabelEntity.put("labelV1Id", h_2.a_2(0, 1, "labelV1Id", "TEXT", null, false))
            _columnsSpaceLabelEntity.put("localEchoFlags", h_2.a_2(0, 1, "localEchoFlags", "INTEGER", "0", true))
            _columnsSpaceLabelEntity.put("isDeleted", h_2.a_2(0, 1, "isDeleted", "INTEGER", "0", true))
            _columnsSpaceLabelEntity.put("echoId", h_2.a_2(0, 1, "echoId", "TEXT", "NULL", false))
            _columnsSpaceLabelEntity.put("isBeeperLabel", h_2.a_2(0, 1, "isBeeperLabel", "INTEGER", "1", true))
            val _foreignKeysSpaceLabelEntity = mutableSetOf<h_2.c_2>()
            val _indicesSpaceLabelEntity = mutableSetOf<h_2.d_2>()
            // SpaceLabel declares two single-column indices, one on localEchoFlags and one on
            // echoId. Both are listed with their own names and one ASC each.
            _indicesSpaceLabelEntity.add(h_2.d_2("index_SpaceLabel_localEchoFlags", false, listOf("localEchoFlags"), listOf("ASC")))
            _indicesSpaceLabelEntity.add(h_2.d_2("index_SpaceLabel_echoId", false, listOf("echoId"), listOf("ASC")))
            val _infoSpaceLabelEntity = h_2("SpaceLabel", _columnsSpaceLabelEntity, _foreignKeysSpaceLabelEntity, _indicesSpaceLabelEntity)
            val _existingSpaceLabelEntity = h_2.b_2.a(connection, "SpaceLabel")
            if (!_infoSpaceLabelEntity.equals(_existingSpaceLabelEntity)) {
                return x_2.a_2(
                    false,
                    "SpaceLabel(com.fenlavel.database.persistent.labels.SpaceLabelEntity).\n" +
                        " Expected:\n" + _infoSpaceLabelEntity + "\n" +
                        " Found:\n" + _existingSpaceLabelEntity
                )
            }
            // SpaceLabelChildAccount numbers parentRoomId 1 and childAccountId 2. isDeleted and
            // isLocalEcho both default to "0".
            val _columnsSpaceLabelChildAccountEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsSpaceLabelChildAccountEntity.put("parentRoomId", h_2.a_2(1, 1, "parentRoomId", "TEXT", null, true))
            _columnsSpaceLabelChildAccountEntity.put("childAccountId", h_2.a_2(2, 1, "childAccountId", "TEXT", null, true))
            _columnsSpaceLabelChildAccountEntity.put("isDeleted", h_2.a_2(0, 1, "isDeleted", "INTEGER", "0", true))
            _columnsSpaceLabelChildAccountEntity.put("isLocalEcho", h_2.a_2(0, 1, "isLocalEcho", "INTEGER", "0", true))
            val _foreignKeysSpaceLabelChildAccountEntity = mutableSetOf<h_2.c_2>()
            val _indicesSpaceLabelChildAccountEntity = mutableSetOf<h_2.d_2>()
            // The only index covers isLocalEcho. No foreign key to SpaceLabel is listed, so that
            // set stays empty.
            _indicesSpaceLabelChildAccountEntity.add(h_2.d_2("index_SpaceLabelChildAccount_isLocalEcho", false, listOf("isLocalEcho"), listOf("ASC")))
            val _infoSpaceLabelChildAccountEntity = h_2("SpaceLabelChildAccount", _columnsSpaceLabelChildAccountEntity, _foreignKeysSpaceLabelChildAccountEntity, _indicesSpaceLabelChildAccountEntity)
            val _existingSpaceLabelChildAccountEntity = h_2.b_2.a(connection, "SpaceLabelChildAccount")
            if (!_infoSpaceLabelChildAccountEntity.equals(_existingSpaceLabelChildAccountEntity)) {
                return x_2.a_2(
                    false,
                    "SpaceLabelChildAccount(com.fenlavel.database.persistent.labels.SpaceLabelChildAccountEntity).\n" +
                        " Expected:\n" + _infoSpaceLabelChildAccountEntity + "\n" +
                        " Found:\n" + _existingSpaceLabelChildAccountEntity
                )
            }
            // ImagePack gives only packId 1 as its first argument. roomId, stateKey and eventType
            // have 0, but they reappear together in the first index below.
            val _columnsImagePackEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsImagePackEntity.put("packId", h_2.a_2(1, 1, "packId", "TEXT", null, true))
            _columnsImagePackEntity.put("roomId", h_2.a_2(0, 1, "roomId", "TEXT", null, true))
            _columnsImagePackEntity.put("stateKey", h_2.a_2(0, 1, "stateKey", "TEXT", null, true))
            _columnsImagePackEntity.put("eventType", h_2.a_2(0, 1, "eventType", "TEXT", null, true))
            _columnsImagePackEntity.put("eventId", h_2.a_2(0, 1, "eventId", "TEXT", null, false))
            _columnsImagePackEntity.put("senderId", h_2.a_2(0, 1, "senderId", "TEXT", null, false))
            _columnsImagePackEntity.put("originServerTs", h_2.a_2(0, 1, "originServerTs", "INTEGER", null, false))
            _columnsImagePackEntity.put("displayName", h_2.a_2(0, 1, "displayName", "TEXT", null, false))
            _columnsImagePackEntity.put("avatarUrl", h_2.a_2(0, 1, "avatarUrl", "TEXT", null, false))
            _columnsImagePackEntity.put("attribution", h_2.a_2(0, 1, "attribution", "TEXT", null, false))
            _columnsImagePackEntity.put("bridgedPackNetwork", h_2.a_2(0, 1, "bridgedPackNetwork", "TEXT", null, false))
            _columnsImagePackEntity.put("bridgedPackUrl", h_2.a_2(0, 1, "bridgedPackUrl", "TEXT", null, false))
            _columnsImagePackEntity.put("combinedPackKey", h_2.a_2(0, 1, "combinedPackKey", "TEXT", null, false))
            _columnsImagePackEntity.put("combinedPackIndex", h_2.a_2(0, 1, "combinedPackIndex", "INTEGER", null, false))
            _columnsImagePackEntity.put("combinedPackCount", h_2.a_2(0, 1, "combinedPackCount", "INTEGER", null, false))
            _columnsImagePackEntity.put("rawUsageJson", h_2.a_2(0, 1, "rawUsageJson", "TEXT", null, false))
            _columnsImagePackEntity.put("supportsEmoticon", h_2.a_2(0, 1, "supportsEmoticon", "INTEGER", "0", true))
            _columnsImagePackEntity.put("supportsSticker", h_2.a_2(0, 1, "supportsSticker", "INTEGER", "0", true))
            _columnsImagePackEntity.put("isDeleted", h_2.a_2(0, 1, "isDeleted", "INTEGER", "0", true))
            val _foreignKeysImagePackEntity = mutableSetOf<h_2.c_2>()
            val _indicesImagePackEntity = mutableSetOf<h_2.d_2>()
            // This is the only index in the method with true as its second argument; every other
            // index passes false. It covers roomId, stateKey and eventType in that order.
            _indicesImagePackEntity.add(h_2.d_2("index_ImagePack_roomId_stateKey_eventType", true, listOf("roomId", "stateKey", "eventType"), listOf("ASC", "ASC", "ASC")))
            _indicesImagePackEntity.add(h_2.d_2("index_ImagePack_roomId", false, listOf("roomId"), listOf("ASC")))
            // The five ImagePack indices go into a set, so their order of adding does not matter.
            // Each must still carry a distinct name string.
            _indicesImagePackEntity.add(h_2.d_2("index_ImagePack_roomId_eventType_combinedPackKey", false, listOf("roomId", "eventType", "combinedPackKey"), listOf("ASC", "ASC", "ASC")))
            _indicesImagePackEntity.add(h_2.d_2("index_ImagePack_supportsSticker", false, listOf("supportsSticker"), listOf("ASC")))
            _indicesImagePackEntity.add(h_2.d_2("index_ImagePack_supportsEmoticon", false, listOf("supportsEmoticon"), listOf("ASC")))
            val _infoImagePackEntity = h_2("ImagePack", _columnsImagePackEntity, _foreignKeysImagePackEntity, _indicesImagePackEntity)
            val _existingImagePackEntity = h_2.b_2.a(connection, "ImagePack")
            if (!_infoImagePackEntity.equals(_existingImagePackEntity)) {
                return x_2.a_2(
                    false,
                    "ImagePack(com.fenlavel.database.persistent.imagepacks.ImagePackEntity).\n" +
                        " Expected:\n" + _infoImagePackEntity + "\n" +
                        " Found:\n" + _existingImagePackEntity
                )
            }
            // ImagePackImage numbers packId 1 and shortcode 2. ImagePack is checked earlier, so a
            // mismatch there returns before this table is reached.
            val _columnsImagePackImageEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsImagePackImageEntity.put("packId", h_2.a_2(1, 1, "packId", "TEXT", null, true))
            _columnsImagePackImageEntity.put("shortcode", h_2.a_2(2, 1, "shortcode", "TEXT", null, true))
            _columnsImagePackImageEntity.put("mxcUrl", h_2.a_2(0, 1, "mxcUrl", "TEXT", null, true))
            _columnsImagePackImageEntity.put("body", h_2.a_2(0, 1, "body", "TEXT", null, false))
            _columnsImagePackImageEntity.put("mimeType", h_2.a_2(0, 1, "mimeType", "TEXT", null, false))
            _columnsImagePackImageEntity.put("size", h_2.a_2(0, 1, "size", "INTEGER", null, false))
            _columnsImagePackImageEntity.put("width", h_2.a_2(0, 1, "width", "INTEGER", null, false))
            _columnsImagePackImageEntity.put("height", h_2.a_2(0, 1, "height", "INTEGER", null, false))
            _columnsImagePackImageEntity.put("rawInfoJson", h_2.a_2(0, 1, "rawInfoJson", "TEXT", null, false))
            _columnsImagePackImageEntity.put("shortcodeValid", h_2.a_2(0, 1, "shortcodeValid", "INTEGER", null, true))
            val _foreignKeysImagePackImageEntity = mutableSetOf<h_2.c_2>()
            // This foreign key points from packId here to packId in ImagePack, with the same
            // CASCADE and NO ACTION keywords used for MessageBatchToken.
            _foreignKeysImagePackImageEntity.add(h_2.c_2("ImagePack", "CASCADE", "NO ACTION", listOf("packId"), listOf("packId")))
            val _indicesImagePackImageEntity = mutableSetOf<h_2.d_2>()
            _indicesImagePackImageEntity.add(h_2.d_2("index_ImagePackImage_packId", false, listOf("packId"), listOf("ASC")))
            _indicesImagePackImageEntity.add(h_2.d_2("index_ImagePackImage_mxcUrl", false, listOf("mxcUrl"), listOf("ASC")))
            val _infoImagePackImageEntity = h_2("ImagePackImage", _columnsImagePackImageEntity, _foreignKeysImagePackImageEntity, _indicesImagePackImageEntity)
            val _existingImagePackImageEntity = h_2.b_2.a(connection, "ImagePackImage")
            if (!_infoImagePackImageEntity.equals(_existingImagePackImageEntity)) {
                return x_2.a_2(
                    false,
                    "ImagePackImage(com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity).\n" +
                        " Expected:\n" + _infoImagePackImageEntity + "\n" +
                        " Found:\n" + _existingImagePackImageEntity
                )
            }
            // ImagePackGlobalSelection is checked with just roomId 1 and stateKey 2. It has no
            // foreign keys or indices.
            val _columnsImagePackGlobalSelectionEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsImagePackGlobalSelectionEntity.put("roomId", h_2.a_2(1, 1, "roomId", "TEXT", null, true))
            _columnsImagePackGlobalSelectionEntity.put("stateKey", h_2.a_2(2, 1, "stateKey", "TEXT", null, true))
            val _foreignKeysImagePackGlobalSelectionEntity = mutableSetOf<h_2.c_2>()
            val _indicesImagePackGlobalSelectionEntity = mutableSetOf<h_2.d_2>()
            val _infoImagePackGlobalSelectionEntity = h_2(
                "ImagePackGlobalSelection",
                _columnsImagePackGlobalSelectionEntity,
                _foreignKeysImagePackGlobalSelectionEntity,
                _indicesImagePackGlobalSelectionEntity
            )
            val _existingImagePackGlobalSelectionEntity = h_2.b_2.a(connection, "ImagePackGlobalSelection")
            if (!_infoImagePackGlobalSelectionEntity.equals(_existingImagePackGlobalSelectionEntity)) {
                return x_2.a_2(
                    false,
                    "ImagePackGlobalSelection(com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity).\n" +
                        " Expected:\n" + _infoImagePackGlobalSelectionEntity + "\n" +
                        " Found:\n" + _existingImagePackGlobalSelectionEntity
                )
            }
            val _columnsMeltaVikEntity = LinkedHashMap<String, h_2.a_2>()
            // MeltaVik has the single column roomId and nothing else.
            _columnsMeltaVikEntity.put("roomId", h_2.a_2(1, 1, "roomId", "TEXT", null, true))
            val _foreignKeysMeltaVikEntity = mutableSetOf<h_2.c_2>()
            val _indicesMeltaVikEntity = mutableSetOf<h_2.d_2>()
            val _infoMeltaVikEntity = h_2("MeltaVik", _columnsMeltaVikEntity, _foreignKeysMeltaVikEntity, _indicesMeltaVikEntity)
            val _existingMeltaVikEntity = h_2.b_2.a(connection, "MeltaVik")
            if (!_infoMeltaVikEntity.equals(_existingMeltaVikEntity)) {
                return x_2.a_2(
                    false,
                    "MeltaVik(com.fenlavel.database.persistent.unions.MeltaVikEntity).\n" +
                        " Expected:\n" + _infoMeltaVikEntity + "\n" +
                        " Found:\n" + _existingMeltaVikEntity
                )
            }
            // MatrixImagePackReference numbers roomId 1, messageId 2 and imageUrl 3. It declares
            // no foreign key to ImagePack and no index.
            val _columnsMatrixImagePackReferenceEntity = LinkedHashMap<String, h_2.a_2>()
            _columnsMatrixImagePackReferenceEntity.put("roomId", h_2.a_2(1, 1, "roomId", "TEXT", null, true))
            _columnsMatrixImagePackReferenceEntity.put("messageId", h_2.a_2(2, 1, "messageId", "TEXT", null, true))
            _columnsMatrixImagePackReferenceEntity.put("imageUrl", h_2.a_2(3, 1, "imageUrl", "TEXT", null, true))
            _columnsMatrixImagePackReferenceEntity.put("packRoomId", h_2.a_2(0, 1, "packRoomId", "TEXT", null, true))
            // via is the only column in this table with false as its last argument; every other
            // column here passes true.
            _columnsMatrixImagePackReferenceEntity.put("via", h_2.a_2(0, 1, "via", "TEXT", null, false))
            _columnsMatrixImagePackReferenceEntity.put("stateKey", h_2.a_2(0, 1, "stateKey", "TEXT", null, true))
            _columnsMatrixImagePackReferenceEntity.put("shortcode", h_2.a_2(0, 1, "shortcode", "TEXT", null, true))
            val _foreignKeysMatrixImagePackReferenceEntity = mutableSetOf<h_2.c_2>()
            val _indicesMatrixImagePackReferenceEntity = mutableSetOf<h_2.d_2>()
            val _infoMatrixImagePackReferenceEntity = h_2(
                "MatrixImagePackReference",
                _columnsMatrixImagePackReferenceEntity,
                _foreignKeysMatrixImagePackReferenceEntity,
                _indicesMatrixImagePackReferenceEntity
            )
            val _existingMatrixImagePackReferenceEntity = h_2.b_2.a(connection, "MatrixImagePackReference")
            if (!_infoMatrixImagePackReferenceEntity.equals(_existingMatrixImagePackReferenceEntity)) {
                return x_2.a_2(
                    false,
                    "MatrixImagePackReference(com.fenlavel.database.persistent.messages.MatrixImagePackReferenceEntity).\n" +
                        " Expected:\n" + _infoMatrixImagePackReferenceEntity + "\n" +
                        " Found:\n" + _existingMatrixImagePackReferenceEntity
                )
            }
            // This is reached only when all twenty comparisons matched. The success result carries
            // null where the failure results carry a message.
            return x_2.a_2(true, null)
        }
    }

    // The steps of this delegate stand in three classes: the tables are created by
    // ChatDatabaseOpenDelegate, checked by database.PersistentDatabaseOpenDelegate (which goes
    // on to validateSchemaFirstTables above), and dropped, opened and migrated around by
    // BeeperRoomOpenCallback. Each step hands on to its class.
    private val openCallback = BeeperRoomOpenCallback(database)

    /**
     * A new ChatDatabaseOpenDelegate is built on every call and dropped afterwards, so nothing
     * from it is kept in this object.
     */
    override fun a(connection: SQLiteConnection) = ChatDatabaseOpenDelegate().a(connection)
    /**
     * b, c, d, e and f all go to the single openCallback created with this delegate, so any state
     * it keeps is shared across them. Which of them runs, and in what order, is decided by the
     * caller of these overrides, not here.
     */
    override fun b(connection: SQLiteConnection) = openCallback.dropAllTables(connection)
    override fun c(connection: SQLiteConnection) = openCallback.onCreate(connection)
    override fun d(connection: SQLiteConnection) = openCallback.onOpen(connection)
    override fun e(connection: SQLiteConnection) = openCallback.onPostMigrate(connection)
    override fun f(connection: SQLiteConnection) = openCallback.onPreMigrate(connection)
    /**
     * SchemaCheck is the import alias for the class of the same simple name in package database,
     * which keeps it distinct from this class. A fresh instance is made on each call, and its
     * result is returned unchanged.
     */
    override fun g(connection: SQLiteConnection): x_2.a_2 = SchemaCheck().g(connection)
}
