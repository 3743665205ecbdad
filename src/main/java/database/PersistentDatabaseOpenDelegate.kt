/*
 * Checks, table by table, that the schema read through a connection matches a fixed expected
 * description, and stops at the first difference. For each table, g builds an expected description
 * from literal column, foreign-key and index entries. For full-text tables it uses a column set
 * and the CREATE VIRTUAL TABLE text instead. It then reads the live description for the same table
 * name from the connection and compares the two with equals. A mismatch returns a result built
 * from false and a text holding both descriptions; if every table here matches,
 * validateOtherTables decides the outcome. The blocks share only the connection, so their order
 * fixes just which mismatch gets reported.
 */
package database

// Schema validation for the app database: compares each expected table, index and FTS
// table with the one found in the database and reports the first mismatch.
class PersistentDatabaseOpenDelegate : androidx.room.x_2() {

    /**
     * Builds its result in one of three ways. The first table whose expected and found
     * descriptions differ yields an x_2.a_2 made from false and a message; every later table is
     * then never read or built. If all tables here match, the result of validateOtherTables is
     * returned when its a field is false. Otherwise an x_2.a_2 made from true and null is
     * returned. For example, if the Rooms check fails, the Messages block and everything after it
     * are skipped, and the message names Rooms alone.
     */
    override fun g(connection: androidx.sqlite.SQLiteConnection): androidx.room.x_2.a_2 {
        // Column entries are keyed by the same text passed as the third argument of each entry.
        // MutableMap assignment overwrites, so a repeated key replaces the earlier entry instead
        // of adding a column. A key spelled differently from its column name would also go
        // unnoticed here, so keep key and name identical when adding or renaming a column.
        val _columnsChatPreview: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        // chatId is the only ChatPreview column whose leading integer is 1; every other entry in
        // this map passes 0. Its SQLite type string is INTEGER, the same type as the id column in
        // the Chat table that the foreign key below names.
        _columnsChatPreview["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "INTEGER", null, true)
        _columnsChatPreview["roomId"] = androidx.room.util.h_2.a_2(0, 1, "roomId", "TEXT", null, false)
        _columnsChatPreview["accountId"] = androidx.room.util.h_2.a_2(0, 1, "accountId", "TEXT", null, false)
        _columnsChatPreview["loginId"] = androidx.room.util.h_2.a_2(0, 1, "loginId", "TEXT", null, false)
        _columnsChatPreview["lastEventId"] = androidx.room.util.h_2.a_2(0, 1, "lastEventId", "TEXT", null, false)
        _columnsChatPreview["previewEventOrder"] = androidx.room.util.h_2.a_2(0, 1, "previewEventOrder", "INTEGER", null, false)
        _columnsChatPreview["senderEntityId"] = androidx.room.util.h_2.a_2(0, 1, "senderEntityId", "TEXT", null, false)
        // The last argument is true for title but false for the neighbouring subTitle and
        // messagePreview. That flag is part of the expected description, so changing it for one
        // column changes what the database must report for that column alone.
        _columnsChatPreview["title"] = androidx.room.util.h_2.a_2(0, 1, "title", "TEXT", null, true)
        _columnsChatPreview["subTitle"] = androidx.room.util.h_2.a_2(0, 1, "subTitle", "TEXT", null, false)
        _columnsChatPreview["messagePreview"] = androidx.room.util.h_2.a_2(0, 1, "messagePreview", "TEXT", null, false)
        _columnsChatPreview["imagePreviewMetadata"] = androidx.room.util.h_2.a_2(0, 1, "imagePreviewMetadata", "TEXT", null, false)
        _columnsChatPreview["senderName"] = androidx.room.util.h_2.a_2(0, 1, "senderName", "TEXT", null, false)
        _columnsChatPreview["senderUrl"] = androidx.room.util.h_2.a_2(0, 1, "senderUrl", "TEXT", null, false)
        // The fifth argument is the text "0" here but Kotlin null for most columns. These are
        // different values, and each literal must be written exactly as shown, since it is copied
        // verbatim into the expected description that equals compares.
        _columnsChatPreview["senderIsMe"] = androidx.room.util.h_2.a_2(0, 1, "senderIsMe", "INTEGER", "0", true)
        _columnsChatPreview["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, false)
        _columnsChatPreview["avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "avatarUrl", "TEXT", null, true)
        _columnsChatPreview["avatarTintColor"] = androidx.room.util.h_2.a_2(0, 1, "avatarTintColor", "INTEGER", null, true)
        _columnsChatPreview["previewIsTranscription"] = androidx.room.util.h_2.a_2(0, 1, "previewIsTranscription", "INTEGER", "0", true)
        _columnsChatPreview["protocol"] = androidx.room.util.h_2.a_2(0, 1, "protocol", "TEXT", null, true)
        _columnsChatPreview["isFavorite"] = androidx.room.util.h_2.a_2(0, 1, "isFavorite", "INTEGER", null, true)
        _columnsChatPreview["isRead"] = androidx.room.util.h_2.a_2(0, 1, "isRead", "INTEGER", null, true)
        _columnsChatPreview["isMarkedUnread"] = androidx.room.util.h_2.a_2(0, 1, "isMarkedUnread", "INTEGER", null, true)
        _columnsChatPreview["unreadCount"] = androidx.room.util.h_2.a_2(0, 1, "unreadCount", "INTEGER", null, true)
        _columnsChatPreview["isMentioned"] = androidx.room.util.h_2.a_2(0, 1, "isMentioned", "INTEGER", null, true)
        _columnsChatPreview["isLowPriority"] = androidx.room.util.h_2.a_2(0, 1, "isLowPriority", "INTEGER", null, true)
        _columnsChatPreview["isArchived"] = androidx.room.util.h_2.a_2(0, 1, "isArchived", "INTEGER", null, true)
        _columnsChatPreview["isMuted"] = androidx.room.util.h_2.a_2(0, 1, "isMuted", "INTEGER", null, true)
        // muteReasons passes the four-character string "NULL", not the Kotlin null used for
        // senderUrl just above. The two are distinct arguments, so switching one for the other
        // changes the expected description even though both read as null.
        _columnsChatPreview["muteReasons"] = androidx.room.util.h_2.a_2(0, 1, "muteReasons", "TEXT", "NULL", false)
        _columnsChatPreview["isEffectivelyMuted"] = androidx.room.util.h_2.a_2(0, 1, "isEffectivelyMuted", "INTEGER", "0", true)
        _columnsChatPreview["isPinned"] = androidx.room.util.h_2.a_2(0, 1, "isPinned", "INTEGER", null, true)
        _columnsChatPreview["isInvite"] = androidx.room.util.h_2.a_2(0, 1, "isInvite", "INTEGER", null, true)
        _columnsChatPreview["isMessageRequest"] = androidx.room.util.h_2.a_2(0, 1, "isMessageRequest", "INTEGER", "0", true)
        _columnsChatPreview["hideFromInbox"] = androidx.room.util.h_2.a_2(0, 1, "hideFromInbox", "INTEGER", null, true)
        _columnsChatPreview["messageSendStatus"] = androidx.room.util.h_2.a_2(0, 1, "messageSendStatus", "INTEGER", null, false)
        _columnsChatPreview["oneToOne"] = androidx.room.util.h_2.a_2(0, 1, "oneToOne", "INTEGER", null, true)
        _columnsChatPreview["hasDraft"] = androidx.room.util.h_2.a_2(0, 1, "hasDraft", "INTEGER", null, true)
        _columnsChatPreview["hasPendingScheduledSend"] = androidx.room.util.h_2.a_2(0, 1, "hasPendingScheduledSend", "INTEGER", null, true)
        _columnsChatPreview["reaction"] = androidx.room.util.h_2.a_2(0, 1, "reaction", "TEXT", "NULL", false)
        _columnsChatPreview["isEncrypted"] = androidx.room.util.h_2.a_2(0, 1, "isEncrypted", "INTEGER", null, true)
        _columnsChatPreview["bridgeName"] = androidx.room.util.h_2.a_2(0, 1, "bridgeName", "TEXT", null, false)
        // isComputedTitle here passes "NULL" with false as the last argument, while the column of
        // the same name in Rooms passes "TRUE" with true. Each table's entries stand on their own,
        // so editing one never updates the other.
        _columnsChatPreview["isComputedTitle"] = androidx.room.util.h_2.a_2(0, 1, "isComputedTitle", "INTEGER", "NULL", false)
        _columnsChatPreview["heroes"] = androidx.room.util.h_2.a_2(0, 1, "heroes", "TEXT", "NULL", false)
        _columnsChatPreview["memberCount"] = androidx.room.util.h_2.a_2(0, 1, "memberCount", "INTEGER", "NULL", false)
        _columnsChatPreview["bridgeRoomType"] = androidx.room.util.h_2.a_2(0, 1, "bridgeRoomType", "TEXT", "NULL", false)
        _columnsChatPreview["doneUpdatedAt"] = androidx.room.util.h_2.a_2(0, 1, "doneUpdatedAt", "INTEGER", "NULL", false)
        _columnsChatPreview["becameReadTs"] = androidx.room.util.h_2.a_2(0, 1, "becameReadTs", "INTEGER", "NULL", false)
        _columnsChatPreview["isReadOnly"] = androidx.room.util.h_2.a_2(0, 1, "isReadOnly", "INTEGER", "NULL", false)
        _columnsChatPreview["joinRule"] = androidx.room.util.h_2.a_2(0, 1, "joinRule", "TEXT", "NULL", false)
        _columnsChatPreview["bridgebot"] = androidx.room.util.h_2.a_2(0, 1, "bridgebot", "TEXT", null, false)
        _columnsChatPreview["bridgeStateSender"] = androidx.room.util.h_2.a_2(0, 1, "bridgeStateSender", "TEXT", null, false)
        _columnsChatPreview["lastReminder"] = androidx.room.util.h_2.a_2(0, 1, "lastReminder", "INTEGER", "0", true)
        _columnsChatPreview["currentReminder"] = androidx.room.util.h_2.a_2(0, 1, "currentReminder", "INTEGER", "NULL", false)
        _columnsChatPreview["isMergedChat"] = androidx.room.util.h_2.a_2(0, 1, "isMergedChat", "INTEGER", "0", true)
        // The five network_ columns appear with the same names, types and arguments in the Rooms
        // map below. Both copies are literal, so a change to the shared group has to be made in
        // both places for both tables to keep matching.
        _columnsChatPreview["network_id"] = androidx.room.util.h_2.a_2(0, 1, "network_id", "TEXT", null, false)
        _columnsChatPreview["network_displayName"] = androidx.room.util.h_2.a_2(0, 1, "network_displayName", "TEXT", null, false)
        _columnsChatPreview["network_avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "network_avatarUrl", "TEXT", null, false)
        _columnsChatPreview["network_externalUrl"] = androidx.room.util.h_2.a_2(0, 1, "network_externalUrl", "TEXT", null, false)
        _columnsChatPreview["network__migrated"] = androidx.room.util.h_2.a_2(0, 1, "network__migrated", "INTEGER", null, false)
        // The unread_starting_point_ pair is a TEXT and an INTEGER column, both with Kotlin null
        // as the fifth argument and false as the last. They are the final entries of the
        // ChatPreview map.
        _columnsChatPreview["unread_starting_point_messageId"] = androidx.room.util.h_2.a_2(0, 1, "unread_starting_point_messageId", "TEXT", null, false)
        _columnsChatPreview["unread_starting_point_messageOffset"] = androidx.room.util.h_2.a_2(0, 1, "unread_starting_point_messageOffset", "INTEGER", null, false)
        // ChatPreview is one of the few tables here with a non-empty foreign-key set. It holds one
        // entry, while most other tables pass an empty set.
        val _foreignKeysChatPreview: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        // The entry names Chat and pairs the single-element list chatId with the single-element
        // list id. The Chat table is checked much later in this method, which is harmless because
        // each block only reads descriptions and changes nothing. CASCADE and NO ACTION are SQLite
        // foreign-key action words; keep them in this argument order.
        _foreignKeysChatPreview.add(androidx.room.util.h_2.c_2("Chat",
            "CASCADE", "NO ACTION", listOf("chatId"), listOf("id")))
        // Eleven index entries follow for ChatPreview. Each gives a name, false, a column list and
        // an equally long list of sort directions. Each name is index_ChatPreview_ followed by its
        // columns joined with underscores.
        val _indicesChatPreview: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_chatId", false,
            listOf("chatId"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_roomId", false,
            listOf("roomId"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isFavorite", false,
            listOf("isFavorite"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isRead", false,
            listOf("isRead"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isMarkedUnread",
            false, listOf("isMarkedUnread"), listOf("ASC")))
        // This is the only index in the method whose direction list contains DESC. The direction
        // list runs parallel to the column list: isLowPriority is ASC and timestamp is DESC, and
        // both lists must keep the same length and order.
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isLowPriority_timestamp",
            false, listOf("isLowPriority", "timestamp"), listOf("ASC", "DESC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isArchived",
            false, listOf("isArchived"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isMuted", false,
            listOf("isMuted"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isEffectivelyMuted",
            false, listOf("isEffectivelyMuted"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_isInvite",
            false, listOf("isInvite"), listOf("ASC")))
        _indicesChatPreview.add(androidx.room.util.h_2.d_2("index_ChatPreview_hasDraft",
            false, listOf("hasDraft"), listOf("ASC")))
        // The four collections built above are passed to h_2 together with the literal table name.
        // That name is also the lookup key for the live description read next, so the two strings
        // must agree.
        val _infoChatPreview: androidx.room.util.h_2 = androidx.room.util.h_2("ChatPreview",
            _columnsChatPreview, _foreignKeysChatPreview, _indicesChatPreview)
        // Reads the description of the table named ChatPreview through the same connection. Its
        // result is held only for the comparison and the message that follow.
        val _existingChatPreview: androidx.room.util.h_2 =
                                                androidx.room.util.h_2.b_2.a(connection, "ChatPreview")
        // A negated equals decides the early return. The message is the table name and a class
        // name in parentheses, then Expected, the expected description's text, Found, and the live
        // description's text. For a mismatch it reads "ChatPreview(...).\n Expected:\n<expected>\n
        // Found:\n<found>".
        if (!_infoChatPreview.equals(_existingChatPreview)) {
            // trimMargin drops the leading blank line and strips everything up to and including
            // each "|". The first literal therefore becomes two text lines ending in a newline.
            // The second literal becomes a newline, " Found:" and another newline. String plus
            // calls toString on each description.
            return androidx.room.x_2.a_2(false, """
                    |ChatPreview(com.fenlavel.database.persistent.chatpreviews.ChatPreviewEntity).
                    | Expected:
                    |""".trimMargin() + _infoChatPreview + """
                    |
                    | Found:
                    |""".trimMargin() + _existingChatPreview)
        }
        // NativeSmsEnhancedMetadata has seven columns and no foreign keys or indices. The empty
        // sets are still created and passed, because the h_2 constructor call here always receives
        // four arguments.
        val _columnsNativeSmsEnhancedMetadata: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        // Unlike ChatPreview's INTEGER chatId, the column with the leading integer 1 here is a
        // TEXT column named smsId. The other six columns are INTEGER entries whose last argument
        // is true.
        _columnsNativeSmsEnhancedMetadata["smsId"] = androidx.room.util.h_2.a_2(1, 1, "smsId", "TEXT", null, true)
        _columnsNativeSmsEnhancedMetadata["isFavorite"] = androidx.room.util.h_2.a_2(0, 1, "isFavorite", "INTEGER", null, true)
        _columnsNativeSmsEnhancedMetadata["isLowPriority"] = androidx.room.util.h_2.a_2(0, 1, "isLowPriority", "INTEGER", null, true)
        _columnsNativeSmsEnhancedMetadata["isPinned"] = androidx.room.util.h_2.a_2(0, 1, "isPinned", "INTEGER", null, true)
        _columnsNativeSmsEnhancedMetadata["isArchived"] = androidx.room.util.h_2.a_2(0, 1, "isArchived", "INTEGER", null, true)
        _columnsNativeSmsEnhancedMetadata["isMarkedUnread"] =
                androidx.room.util.h_2.a_2(0, 1, "isMarkedUnread", "INTEGER", null, true)
        _columnsNativeSmsEnhancedMetadata["isMuted"] = androidx.room.util.h_2.a_2(0, 1, "isMuted", "INTEGER", null, true)
        val _foreignKeysNativeSmsEnhancedMetadata: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesNativeSmsEnhancedMetadata: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoNativeSmsEnhancedMetadata: androidx.room.util.h_2 =
                androidx.room.util.h_2("NativeSmsEnhancedMetadata",
                _columnsNativeSmsEnhancedMetadata, _foreignKeysNativeSmsEnhancedMetadata,
                _indicesNativeSmsEnhancedMetadata)
        val _existingNativeSmsEnhancedMetadata: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "NativeSmsEnhancedMetadata")
        if (!_infoNativeSmsEnhancedMetadata.equals(_existingNativeSmsEnhancedMetadata)) {
            return androidx.room.x_2.a_2(false, """
                    |NativeSmsEnhancedMetadata(com.fenlavel.database.persistent.sms.nativesmsenhancedmetadata.NativeSmsEnhancedMetadataEntity).
                    | Expected:
                    |""".trimMargin() + _infoNativeSmsEnhancedMetadata + """
                    |
                    | Found:
                    |""".trimMargin() + _existingNativeSmsEnhancedMetadata)
        }
        // MuteInboxAction starts a family of inbox-action tables that share three columns:
        // chatPreviewId INTEGER with leading integer 1, state TEXT, and updatedAt INTEGER, all
        // with true as the last argument. One table-specific column follows; in this table it is
        // isMuted.
        val _columnsMuteInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        // No foreign-key entry is declared for chatPreviewId in any of the inbox-action tables,
        // unlike ChatPreview's chatId. Their foreign-key sets stay empty.
        _columnsMuteInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsMuteInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsMuteInboxAction["updatedAt"] = androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsMuteInboxAction["isMuted"] = androidx.room.util.h_2.a_2(0, 1, "isMuted", "INTEGER", null, true)
        val _foreignKeysMuteInboxAction: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesMuteInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoMuteInboxAction: androidx.room.util.h_2 = androidx.room.util.h_2("MuteInboxAction",
            _columnsMuteInboxAction, _foreignKeysMuteInboxAction, _indicesMuteInboxAction)
        val _existingMuteInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "MuteInboxAction")
        // As with every table, the early return means a mismatch here hides any later mismatch.
        // Only this table's descriptions appear in the returned message.
        if (!_infoMuteInboxAction.equals(_existingMuteInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |MuteInboxAction(com.fenlavel.database.persistent.inboxactions.MuteInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoMuteInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMuteInboxAction)
        }
        // SetFavoriteInboxAction repeats the shared inbox-action columns and adds isFavorite as an
        // INTEGER with true as the last argument.
        val _columnsSetFavoriteInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsSetFavoriteInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsSetFavoriteInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsSetFavoriteInboxAction["updatedAt"] =
                androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsSetFavoriteInboxAction["isFavorite"] = androidx.room.util.h_2.a_2(0, 1, "isFavorite", "INTEGER", null, true)
        val _foreignKeysSetFavoriteInboxAction: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesSetFavoriteInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoSetFavoriteInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("SetFavoriteInboxAction", _columnsSetFavoriteInboxAction,
                _foreignKeysSetFavoriteInboxAction, _indicesSetFavoriteInboxAction)
        val _existingSetFavoriteInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "SetFavoriteInboxAction")
        if (!_infoSetFavoriteInboxAction.equals(_existingSetFavoriteInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |SetFavoriteInboxAction(com.fenlavel.database.persistent.inboxactions.SetFavoriteInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoSetFavoriteInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSetFavoriteInboxAction)
        }
        // PinInboxAction has the same shape, with isPinned as its fourth column.
        val _columnsPinInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsPinInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsPinInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsPinInboxAction["updatedAt"] = androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsPinInboxAction["isPinned"] = androidx.room.util.h_2.a_2(0, 1, "isPinned", "INTEGER", null, true)
        val _foreignKeysPinInboxAction: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesPinInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoPinInboxAction: androidx.room.util.h_2 = androidx.room.util.h_2("PinInboxAction",
            _columnsPinInboxAction, _foreignKeysPinInboxAction, _indicesPinInboxAction)
        val _existingPinInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "PinInboxAction")
        if (!_infoPinInboxAction.equals(_existingPinInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |PinInboxAction(com.fenlavel.database.persistent.inboxactions.PinInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoPinInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPinInboxAction)
        }
        // SetLowPriorityInboxAction has the same shape, with isLowPriority as its fourth column.
        // Its table-name string has no Entity suffix, unlike the class name in its message.
        val _columnsSetLowPriorityInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsSetLowPriorityInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsSetLowPriorityInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsSetLowPriorityInboxAction["updatedAt"] =
                androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsSetLowPriorityInboxAction["isLowPriority"] = androidx.room.util.h_2.a_2(0, 1, "isLowPriority", "INTEGER", null, true)
        val _foreignKeysSetLowPriorityInboxAction: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesSetLowPriorityInboxAction: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoSetLowPriorityInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("SetLowPriorityInboxAction",
                _columnsSetLowPriorityInboxAction, _foreignKeysSetLowPriorityInboxAction,
                _indicesSetLowPriorityInboxAction)
        val _existingSetLowPriorityInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "SetLowPriorityInboxAction")
        if (!_infoSetLowPriorityInboxAction.equals(_existingSetLowPriorityInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |SetLowPriorityInboxAction(com.fenlavel.database.persistent.inboxactions.SetLowPriorityInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoSetLowPriorityInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSetLowPriorityInboxAction)
        }
        // MarkAsReadInboxAction follows the shared shape, but its fourth column is named markRead
        // rather than following the is-prefix used by its sibling tables.
        val _columnsMarkAsReadInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsMarkAsReadInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsMarkAsReadInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsMarkAsReadInboxAction["updatedAt"] =
                androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsMarkAsReadInboxAction["markRead"] = androidx.room.util.h_2.a_2(0, 1, "markRead", "INTEGER", null, true)
        val _foreignKeysMarkAsReadInboxAction: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesMarkAsReadInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoMarkAsReadInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("MarkAsReadInboxAction", _columnsMarkAsReadInboxAction,
                _foreignKeysMarkAsReadInboxAction, _indicesMarkAsReadInboxAction)
        val _existingMarkAsReadInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "MarkAsReadInboxAction")
        if (!_infoMarkAsReadInboxAction.equals(_existingMarkAsReadInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |MarkAsReadInboxAction(com.fenlavel.database.persistent.inboxactions.MarkAsReadInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoMarkAsReadInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMarkAsReadInboxAction)
        }
        // ArchiveInboxAction extends the shared shape with seven more columns. Each of the extra
        // columns passes a literal string as its fifth argument and true as its last.
        val _columnsArchiveInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsArchiveInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsArchiveInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsArchiveInboxAction["updatedAt"] =
                androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        // unpin passes "1" and unarchive passes "0". Each of these texts is copied as written into
        // the expected description, so "1" and "TRUE" would not be interchangeable here.
        _columnsArchiveInboxAction["unpin"] = androidx.room.util.h_2.a_2(0, 1, "unpin", "INTEGER", "1", true)
        _columnsArchiveInboxAction["unarchive"] = androidx.room.util.h_2.a_2(0, 1, "unarchive", "INTEGER", "0", true)
        // The signed literal is kept exactly as written in the expected description of atOrder.
        // Any change to its digits or sign makes this table stop matching a database that reports
        // the old text.
        _columnsArchiveInboxAction["atOrder"] = androidx.room.util.h_2.a_2(0, 1, "atOrder", "INTEGER", "-9007199254740991", true)
        // roomId and eventId pass two single quotes as their fifth argument. That text differs
        // from Kotlin null and from the string "NULL" used elsewhere, and must stay as written.
        _columnsArchiveInboxAction["roomId"] = androidx.room.util.h_2.a_2(0, 1, "roomId", "TEXT", "''", true)
        _columnsArchiveInboxAction["eventId"] = androidx.room.util.h_2.a_2(0, 1, "eventId", "TEXT", "''", true)
        // archiveMarksAsRead passes "1" and swiped passes "0". Both are INTEGER columns with true
        // as the last argument.
        _columnsArchiveInboxAction["archiveMarksAsRead"] = androidx.room.util.h_2.a_2(0, 1, "archiveMarksAsRead", "INTEGER", "1", true)
        _columnsArchiveInboxAction["swiped"] = androidx.room.util.h_2.a_2(0, 1, "swiped", "INTEGER", "0", true)
        val _foreignKeysArchiveInboxAction: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesArchiveInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoArchiveInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("ArchiveInboxAction", _columnsArchiveInboxAction,
                _foreignKeysArchiveInboxAction, _indicesArchiveInboxAction)
        val _existingArchiveInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "ArchiveInboxAction")
        if (!_infoArchiveInboxAction.equals(_existingArchiveInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |ArchiveInboxAction(com.fenlavel.database.persistent.inboxactions.ArchiveInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoArchiveInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingArchiveInboxAction)
        }
        // LeaveInboxAction carries only the three shared inbox-action columns, with no
        // table-specific fourth column.
        val _columnsLeaveInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsLeaveInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsLeaveInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsLeaveInboxAction["updatedAt"] = androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        val _foreignKeysLeaveInboxAction: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesLeaveInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoLeaveInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("LeaveInboxAction", _columnsLeaveInboxAction,
                _foreignKeysLeaveInboxAction, _indicesLeaveInboxAction)
        val _existingLeaveInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "LeaveInboxAction")
        if (!_infoLeaveInboxAction.equals(_existingLeaveInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |LeaveInboxAction(com.fenlavel.database.persistent.inboxactions.LeaveInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoLeaveInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLeaveInboxAction)
        }
        // Rooms is checked with 42 columns, no foreign keys and two indices. RoomPowerLevels
        // further down declares a foreign key that names this table's roomId.
        val _columnsRooms: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        // roomId is the Rooms column with leading integer 1 and type TEXT. The RoomPowerLevels
        // foreign key pairs its own roomId with this column.
        _columnsRooms["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsRooms["type"] = androidx.room.util.h_2.a_2(0, 1, "type", "TEXT", null, false)
        _columnsRooms["roomVersion"] = androidx.room.util.h_2.a_2(0, 1, "roomVersion", "TEXT", "NULL", false)
        _columnsRooms["roomCreatorIds"] = androidx.room.util.h_2.a_2(0, 1, "roomCreatorIds", "TEXT", "NULL", false)
        // title passes two single quotes with false as the last argument. By contrast,
        // ChatPreview's title passes Kotlin null with true.
        _columnsRooms["title"] = androidx.room.util.h_2.a_2(0, 1, "title", "TEXT", "''", false)
        _columnsRooms["shortTitle"] = androidx.room.util.h_2.a_2(0, 1, "shortTitle", "TEXT", "NULL", false)
        // isGroupChat passes "0" but false as the last argument. Other "0" entries, such as
        // lastUpdateMs just below, pass true, so the two arguments vary independently.
        _columnsRooms["isGroupChat"] = androidx.room.util.h_2.a_2(0, 1, "isGroupChat", "INTEGER", "0", false)
        _columnsRooms["senderId"] = androidx.room.util.h_2.a_2(0, 1, "senderId", "TEXT", "NULL", false)
        _columnsRooms["avatarKey"] = androidx.room.util.h_2.a_2(0, 1, "avatarKey", "TEXT", "NULL", false)
        _columnsRooms["avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "avatarUrl", "TEXT", "NULL", false)
        // isComputedTitle and isComputedAvatar pass the word TRUE, and isInvite further down
        // passes FALSE. These stay uppercase words rather than digits.
        _columnsRooms["isComputedTitle"] = androidx.room.util.h_2.a_2(0, 1, "isComputedTitle", "INTEGER", "TRUE", true)
        _columnsRooms["otherDMSenderId"] = androidx.room.util.h_2.a_2(0, 1, "otherDMSenderId", "TEXT", "NULL", false)
        _columnsRooms["isComputedAvatar"] = androidx.room.util.h_2.a_2(0, 1, "isComputedAvatar", "INTEGER", "TRUE", true)
        _columnsRooms["lastUpdateMs"] = androidx.room.util.h_2.a_2(0, 1, "lastUpdateMs", "INTEGER", "0", true)
        _columnsRooms["relatedChatId"] = androidx.room.util.h_2.a_2(0, 1, "relatedChatId", "INTEGER", "NULL", false)
        _columnsRooms["protocol"] = androidx.room.util.h_2.a_2(0, 1, "protocol", "TEXT", "NULL", false)
        _columnsRooms["bridgebot"] = androidx.room.util.h_2.a_2(0, 1, "bridgebot", "TEXT", "NULL", false)
        _columnsRooms["bridgeStateSender"] = androidx.room.util.h_2.a_2(0, 1, "bridgeStateSender", "TEXT", "NULL", false)
        _columnsRooms["bridgeName"] = androidx.room.util.h_2.a_2(0, 1, "bridgeName", "TEXT", "NULL", false)
        _columnsRooms["isMuted"] = androidx.room.util.h_2.a_2(0, 1, "isMuted", "INTEGER", "NULL", false)
        _columnsRooms["bridgeChannelId"] = androidx.room.util.h_2.a_2(0, 1, "bridgeChannelId", "TEXT", "NULL", false)
        _columnsRooms["heroes"] = androidx.room.util.h_2.a_2(0, 1, "heroes", "TEXT", "NULL", false)
        _columnsRooms["memberCount"] = androidx.room.util.h_2.a_2(0, 1, "memberCount", "INTEGER", "NULL", false)
        _columnsRooms["bridgeRoomType"] = androidx.room.util.h_2.a_2(0, 1, "bridgeRoomType", "TEXT", "NULL", false)
        _columnsRooms["isInvite"] = androidx.room.util.h_2.a_2(0, 1, "isInvite", "INTEGER", "FALSE", true)
        _columnsRooms["isMessageRequest"] = androidx.room.util.h_2.a_2(0, 1, "isMessageRequest", "INTEGER", "0", true)
        _columnsRooms["joinRule"] = androidx.room.util.h_2.a_2(0, 1, "joinRule", "TEXT", "NULL", false)
        _columnsRooms["featuresId"] = androidx.room.util.h_2.a_2(0, 1, "featuresId", "TEXT", "NULL", false)
        _columnsRooms["replacedByRoomId"] = androidx.room.util.h_2.a_2(0, 1, "replacedByRoomId", "TEXT", "NULL", false)
        _columnsRooms["bridgeStateTimestamp"] = androidx.room.util.h_2.a_2(0, 1, "bridgeStateTimestamp", "INTEGER", "0", true)
        // pendingRoomStateFixupMask is an INTEGER with "0" and true.
        _columnsRooms["pendingRoomStateFixupMask"] = androidx.room.util.h_2.a_2(0, 1, "pendingRoomStateFixupMask", "INTEGER", "0", true)
        _columnsRooms["accountId"] = androidx.room.util.h_2.a_2(0, 1, "accountId", "TEXT", "NULL", false)
        _columnsRooms["loginId"] = androidx.room.util.h_2.a_2(0, 1, "loginId", "TEXT", "NULL", false)
        _columnsRooms["isReadOnly"] = androidx.room.util.h_2.a_2(0, 1, "isReadOnly", "INTEGER", "0", true)
        _columnsRooms["locallyCreatedAt"] = androidx.room.util.h_2.a_2(0, 1, "locallyCreatedAt", "INTEGER", "0", true)
        _columnsRooms["network_id"] = androidx.room.util.h_2.a_2(0, 1, "network_id", "TEXT", null, false)
        _columnsRooms["network_displayName"] = androidx.room.util.h_2.a_2(0, 1, "network_displayName", "TEXT", null, false)
        _columnsRooms["network_avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "network_avatarUrl", "TEXT", null, false)
        _columnsRooms["network_externalUrl"] = androidx.room.util.h_2.a_2(0, 1, "network_externalUrl", "TEXT", null, false)
        _columnsRooms["network__migrated"] = androidx.room.util.h_2.a_2(0, 1, "network__migrated", "INTEGER", null, false)
        // The message_expiry_ pair in Rooms has a TEXT type and an INTEGER timer. Messages holds a
        // separate expiry_ group with three columns, and the two groups are not tied together by
        // any entry here.
        _columnsRooms["message_expiry_type"] = androidx.room.util.h_2.a_2(0, 1, "message_expiry_type", "TEXT", null, false)
        _columnsRooms["message_expiry_timer"] = androidx.room.util.h_2.a_2(0, 1, "message_expiry_timer", "INTEGER", null, false)
        val _foreignKeysRooms: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesRooms: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // Both Rooms indices cover a single column, each with false as the second argument and ASC
        // as the direction.
        _indicesRooms.add(androidx.room.util.h_2.d_2("index_Rooms_relatedChatId", false,
            listOf("relatedChatId"), listOf("ASC")))
        _indicesRooms.add(androidx.room.util.h_2.d_2("index_Rooms_bridgeChannelId", false,
            listOf("bridgeChannelId"), listOf("ASC")))
        val _infoRooms: androidx.room.util.h_2 = androidx.room.util.h_2("Rooms", _columnsRooms,
            _foreignKeysRooms, _indicesRooms)
        val _existingRooms: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection, "Rooms")
        if (!_infoRooms.equals(_existingRooms)) {
            return androidx.room.x_2.a_2(false, """
                    |Rooms(com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity).
                    | Expected:
                    |""".trimMargin() + _infoRooms + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRooms)
        }
        // Messages has the largest column map in this method, built from prefixed groups such as
        // echo_, mss_, text_, image_, video_, voice_, audio_, file_, location_ and poll_. Every
        // column after id passes 0 as its leading integer.
        val _columnsMessages: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        // id is the INTEGER column with leading integer 1. The unique-looking identifiers
        // originalId and timelineId are separate TEXT columns that pass 0.
        _columnsMessages["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsMessages["roomId"] = androidx.room.util.h_2.a_2(0, 1, "roomId", "TEXT", null, true)
        _columnsMessages["originalId"] = androidx.room.util.h_2.a_2(0, 1, "originalId", "TEXT", null, true)
        // timelineId passes two single quotes with true, while the originalId entry above it
        // passes Kotlin null with true.
        _columnsMessages["timelineId"] = androidx.room.util.h_2.a_2(0, 1, "timelineId", "TEXT", "''", true)
        _columnsMessages["messageSource"] = androidx.room.util.h_2.a_2(0, 1, "messageSource", "TEXT", "NULL", false)
        _columnsMessages["senderContactId"] = androidx.room.util.h_2.a_2(0, 1, "senderContactId", "TEXT", null, true)
        _columnsMessages["perMessageSenderId"] = androidx.room.util.h_2.a_2(0, 1, "perMessageSenderId", "TEXT", "NULL", false)
        _columnsMessages["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        _columnsMessages["isEdited"] = androidx.room.util.h_2.a_2(0, 1, "isEdited", "INTEGER", null, true)
        _columnsMessages["shouldHideEdit"] = androidx.room.util.h_2.a_2(0, 1, "shouldHideEdit", "INTEGER", "0", true)
        _columnsMessages["lastEditionId"] = androidx.room.util.h_2.a_2(0, 1, "lastEditionId", "TEXT", null, false)
        _columnsMessages["isDetached"] = androidx.room.util.h_2.a_2(0, 1, "isDetached", "INTEGER", null, true)
        _columnsMessages["lastEditionTimestamp"] = androidx.room.util.h_2.a_2(0, 1, "lastEditionTimestamp", "INTEGER", null, false)
        _columnsMessages["lastEditionOrder"] = androidx.room.util.h_2.a_2(0, 1, "lastEditionOrder", "INTEGER", null, false)
        _columnsMessages["editCount"] = androidx.room.util.h_2.a_2(0, 1, "editCount", "INTEGER", "0", true)
        _columnsMessages["isDeleted"] = androidx.room.util.h_2.a_2(0, 1, "isDeleted", "INTEGER", null, true)
        _columnsMessages["isEncrypted"] = androidx.room.util.h_2.a_2(0, 1, "isEncrypted", "INTEGER", null, true)
        _columnsMessages["inReplyToId"] = androidx.room.util.h_2.a_2(0, 1, "inReplyToId", "TEXT", null, false)
        _columnsMessages["isReplyThreadFallback"] = androidx.room.util.h_2.a_2(0, 1, "isReplyThreadFallback", "INTEGER", null, false)
        _columnsMessages["type"] = androidx.room.util.h_2.a_2(0, 1, "type", "TEXT", null, true)
        // The column is named order, which is also an SQL keyword. Hand-written SQLite statements
        // naming it need quoting; here the name is only a map key and a string argument.
        _columnsMessages["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "INTEGER", null, true)
        _columnsMessages["isSentByMe"] = androidx.room.util.h_2.a_2(0, 1, "isSentByMe", "INTEGER", null, true)
        _columnsMessages["threadId"] = androidx.room.util.h_2.a_2(0, 1, "threadId", "TEXT", "NULL", false)
        _columnsMessages["replyCount"] = androidx.room.util.h_2.a_2(0, 1, "replyCount", "INTEGER", "NULL", false)
        _columnsMessages["replyThreadRootId"] = androidx.room.util.h_2.a_2(0, 1, "replyThreadRootId", "TEXT", null, false)
        // protocol passes a quoted text literal as its fifth argument with false as the last. The
        // single quotes are part of the string and stay in the expected description.
        _columnsMessages["protocol"] = androidx.room.util.h_2.a_2(0, 1, "protocol", "TEXT", "'imessagego'", false)
        _columnsMessages["shouldNotify"] = androidx.room.util.h_2.a_2(0, 1, "shouldNotify", "INTEGER", "NULL", false)
        _columnsMessages["shouldPreview"] = androidx.room.util.h_2.a_2(0, 1, "shouldPreview", "INTEGER", "NULL", false)
        _columnsMessages["countsAsUnread"] = androidx.room.util.h_2.a_2(0, 1, "countsAsUnread", "INTEGER", "NULL", false)
        _columnsMessages["lastDeletionId"] = androidx.room.util.h_2.a_2(0, 1, "lastDeletionId", "TEXT", "NULL", false)
        _columnsMessages["editedType"] = androidx.room.util.h_2.a_2(0, 1, "editedType", "TEXT", "NULL", false)
        _columnsMessages["mentions"] = androidx.room.util.h_2.a_2(0, 1, "mentions", "TEXT", "NULL", false)
        _columnsMessages["hasLinkPreview"] = androidx.room.util.h_2.a_2(0, 1, "hasLinkPreview", "INTEGER", "0", true)
        // The three relates_to columns form a TEXT group with Kotlin null and false as their
        // arguments.
        _columnsMessages["beeper_relates_to_roomId"] = androidx.room.util.h_2.a_2(0, 1, "beeper_relates_to_roomId", "TEXT", null, false)
        _columnsMessages["beeper_relates_to_eventId"] = androidx.room.util.h_2.a_2(0, 1, "beeper_relates_to_eventId", "TEXT", null, false)
        _columnsMessages["beeper_relates_to_relationType"] = androidx.room.util.h_2.a_2(0, 1, "beeper_relates_to_relationType", "TEXT", null, false)
        // The nine echo_ columns, echo_echoId through echo_groupIndex, appear with identical
        // arguments in Reactions and ReadReceipts. The last two pass "NULL" while the first seven
        // pass Kotlin null.
        _columnsMessages["echo_echoId"] = androidx.room.util.h_2.a_2(0, 1, "echo_echoId", "TEXT", null, false)
        _columnsMessages["echo_state"] = androidx.room.util.h_2.a_2(0, 1, "echo_state", "TEXT", null, false)
        _columnsMessages["echo_canAutoRetry"] = androidx.room.util.h_2.a_2(0, 1, "echo_canAutoRetry", "INTEGER", null, false)
        _columnsMessages["echo_isRetryScheduled"] = androidx.room.util.h_2.a_2(0, 1, "echo_isRetryScheduled", "INTEGER", null, false)
        _columnsMessages["echo_retryCount"] = androidx.room.util.h_2.a_2(0, 1, "echo_retryCount", "INTEGER", null, false)
        _columnsMessages["echo_errorCode"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorCode", "INTEGER", null, false)
        _columnsMessages["echo_errorMessage"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorMessage", "TEXT", null, false)
        _columnsMessages["echo_groupId"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupId", "TEXT", "NULL", false)
        _columnsMessages["echo_groupIndex"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupIndex", "INTEGER", "NULL", false)
        // The four mss_ columns reappear identically in Reactions. LastServerSidePreview has a
        // separate mssStatus column with type TEXT, whereas mss_status here is INTEGER.
        _columnsMessages["mss_status"] = androidx.room.util.h_2.a_2(0, 1, "mss_status", "INTEGER", null, false)
        _columnsMessages["mss_message"] = androidx.room.util.h_2.a_2(0, 1, "mss_message", "TEXT", null, false)
        _columnsMessages["mss_error"] = androidx.room.util.h_2.a_2(0, 1, "mss_error", "TEXT", null, false)
        _columnsMessages["mss_deliveredToUsers"] = androidx.room.util.h_2.a_2(0, 1, "mss_deliveredToUsers", "TEXT", null, false)
        _columnsMessages["expiry_type"] = androidx.room.util.h_2.a_2(0, 1, "expiry_type", "TEXT", null, false)
        _columnsMessages["expiry_timer"] = androidx.room.util.h_2.a_2(0, 1, "expiry_timer", "INTEGER", null, false)
        _columnsMessages["expiry_timerStartedTs"] = androidx.room.util.h_2.a_2(0, 1, "expiry_timerStartedTs", "INTEGER", "NULL", false)
        // text_content is the column that the Messages_FTS declaration later names. The text_link_
        // group stores link-preview fields, and the index on hasLinkPreview below relates to it.
        _columnsMessages["text_content"] = androidx.room.util.h_2.a_2(0, 1, "text_content", "TEXT", null, false)
        _columnsMessages["text_formattedContent"] = androidx.room.util.h_2.a_2(0, 1, "text_formattedContent", "TEXT", "NULL", false)
        _columnsMessages["text_format"] = androidx.room.util.h_2.a_2(0, 1, "text_format", "TEXT", "NULL", false)
        _columnsMessages["text_link_matchedUrl"] = androidx.room.util.h_2.a_2(0, 1, "text_link_matchedUrl", "TEXT", null, false)
        _columnsMessages["text_link_url"] = androidx.room.util.h_2.a_2(0, 1, "text_link_url", "TEXT", null, false)
        _columnsMessages["text_link_title"] = androidx.room.util.h_2.a_2(0, 1, "text_link_title", "TEXT", null, false)
        _columnsMessages["text_link_description"] = androidx.room.util.h_2.a_2(0, 1, "text_link_description", "TEXT", null, false)
        _columnsMessages["text_link_width"] = androidx.room.util.h_2.a_2(0, 1, "text_link_width", "INTEGER", null, false)
        _columnsMessages["text_link_height"] = androidx.room.util.h_2.a_2(0, 1, "text_link_height", "INTEGER", null, false)
        _columnsMessages["text_link_localThumbnailPath"] = androidx.room.util.h_2.a_2(0, 1, "text_link_localThumbnailPath", "TEXT", null, false)
        _columnsMessages["text_link_localFaviconPath"] = androidx.room.util.h_2.a_2(0, 1, "text_link_localFaviconPath", "TEXT", null, false)
        _columnsMessages["text_link_brandColor"] = androidx.room.util.h_2.a_2(0, 1, "text_link_brandColor", "INTEGER", null, false)
        _columnsMessages["text_link_type"] = androidx.room.util.h_2.a_2(0, 1, "text_link_type", "TEXT", null, false)
        _columnsMessages["image_filename"] = androidx.room.util.h_2.a_2(0, 1, "image_filename", "TEXT", null, false)
        _columnsMessages["image_path"] = androidx.room.util.h_2.a_2(0, 1, "image_path", "TEXT", null, false)
        _columnsMessages["image_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "image_mimeType", "TEXT", null, false)
        _columnsMessages["image_width"] = androidx.room.util.h_2.a_2(0, 1, "image_width", "INTEGER", null, false)
        _columnsMessages["image_height"] = androidx.room.util.h_2.a_2(0, 1, "image_height", "INTEGER", null, false)
        // This is one of the few REAL entries in the method. It is typed REAL, unlike the INTEGER
        // width and height columns around it.
        _columnsMessages["image_detectedThumbnailWidthHeightRatio"] = androidx.room.util.h_2.a_2(0, 1, "image_detectedThumbnailWidthHeightRatio", "REAL", null, false)
        _columnsMessages["image_caption"] = androidx.room.util.h_2.a_2(0, 1, "image_caption", "TEXT", null, false)
        _columnsMessages["image_isSticker"] = androidx.room.util.h_2.a_2(0, 1, "image_isSticker", "INTEGER", null, false)
        _columnsMessages["image_isGif"] = androidx.room.util.h_2.a_2(0, 1, "image_isGif", "INTEGER", "NULL", false)
        _columnsMessages["image_sendCompressed"] = androidx.room.util.h_2.a_2(0, 1, "image_sendCompressed", "INTEGER", null, false)
        _columnsMessages["image_blurHash"] = androidx.room.util.h_2.a_2(0, 1, "image_blurHash", "TEXT", null, false)
        _columnsMessages["image_size"] = androidx.room.util.h_2.a_2(0, 1, "image_size", "INTEGER", null, false)
        _columnsMessages["image_thumb_path"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_path", "TEXT", null, false)
        _columnsMessages["image_thumb_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_mimeType", "TEXT", null, false)
        _columnsMessages["image_thumb_size"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_size", "INTEGER", null, false)
        _columnsMessages["image_thumb_width"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_width", "INTEGER", null, false)
        _columnsMessages["image_thumb_height"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_height", "INTEGER", null, false)
        _columnsMessages["image_thumb_blurHash"] = androidx.room.util.h_2.a_2(0, 1, "image_thumb_blurHash", "TEXT", null, false)
        _columnsMessages["video_filename"] = androidx.room.util.h_2.a_2(0, 1, "video_filename", "TEXT", null, false)
        _columnsMessages["video_path"] = androidx.room.util.h_2.a_2(0, 1, "video_path", "TEXT", null, false)
        _columnsMessages["video_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "video_mimeType", "TEXT", null, false)
        _columnsMessages["video_size"] = androidx.room.util.h_2.a_2(0, 1, "video_size", "INTEGER", null, false)
        _columnsMessages["video_width"] = androidx.room.util.h_2.a_2(0, 1, "video_width", "INTEGER", null, false)
        _columnsMessages["video_height"] = androidx.room.util.h_2.a_2(0, 1, "video_height", "INTEGER", null, false)
        _columnsMessages["video_detectedThumbnailWidthHeightRatio"] = androidx.room.util.h_2.a_2(0, 1, "video_detectedThumbnailWidthHeightRatio", "REAL", null, false)
        _columnsMessages["video_duration"] = androidx.room.util.h_2.a_2(0, 1, "video_duration", "INTEGER", null, false)
        _columnsMessages["video_caption"] = androidx.room.util.h_2.a_2(0, 1, "video_caption", "TEXT", null, false)
        _columnsMessages["video_isSticker"] = androidx.room.util.h_2.a_2(0, 1, "video_isSticker", "INTEGER", null, false)
        _columnsMessages["video_isGif"] = androidx.room.util.h_2.a_2(0, 1, "video_isGif", "INTEGER", "NULL", false)
        _columnsMessages["video_sendCompressed"] = androidx.room.util.h_2.a_2(0, 1, "video_sendCompressed", "INTEGER", null, false)
        _columnsMessages["video_blurHash"] = androidx.room.util.h_2.a_2(0, 1, "video_blurHash", "TEXT", null, false)
        _columnsMessages["video_thumb_path"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_path", "TEXT", null, false)
        _columnsMessages["video_thumb_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_mimeType", "TEXT", null, false)
        _columnsMessages["video_thumb_size"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_size", "INTEGER", null, false)
        _columnsMessages["video_thumb_width"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_width", "INTEGER", null, false)
        _columnsMessages["video_thumb_height"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_height", "INTEGER", null, false)
        _columnsMessages["video_thumb_blurHash"] = androidx.room.util.h_2.a_2(0, 1, "video_thumb_blurHash", "TEXT", null, false)
        _columnsMessages["voice_filename"] = androidx.room.util.h_2.a_2(0, 1, "voice_filename", "TEXT", null, false)
        _columnsMessages["voice_path"] = androidx.room.util.h_2.a_2(0, 1, "voice_path", "TEXT", null, false)
        _columnsMessages["voice_duration"] = androidx.room.util.h_2.a_2(0, 1, "voice_duration", "INTEGER", null, false)
        _columnsMessages["voice_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "voice_mimeType", "TEXT", null, false)
        _columnsMessages["voice_waveform"] = androidx.room.util.h_2.a_2(0, 1, "voice_waveform", "TEXT", null, false)
        _columnsMessages["voice_caption"] = androidx.room.util.h_2.a_2(0, 1, "voice_caption", "TEXT", null, false)
        _columnsMessages["audio_filename"] = androidx.room.util.h_2.a_2(0, 1, "audio_filename", "TEXT", null, false)
        _columnsMessages["audio_path"] = androidx.room.util.h_2.a_2(0, 1, "audio_path", "TEXT", null, false)
        _columnsMessages["audio_duration"] = androidx.room.util.h_2.a_2(0, 1, "audio_duration", "INTEGER", null, false)
        _columnsMessages["audio_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "audio_mimeType", "TEXT", null, false)
        _columnsMessages["audio_size"] = androidx.room.util.h_2.a_2(0, 1, "audio_size", "INTEGER", null, false)
        _columnsMessages["audio_waveform"] = androidx.room.util.h_2.a_2(0, 1, "audio_waveform", "TEXT", null, false)
        _columnsMessages["audio_caption"] = androidx.room.util.h_2.a_2(0, 1, "audio_caption", "TEXT", null, false)
        _columnsMessages["file_filename"] = androidx.room.util.h_2.a_2(0, 1, "file_filename", "TEXT", null, false)
        _columnsMessages["file_path"] = androidx.room.util.h_2.a_2(0, 1, "file_path", "TEXT", null, false)
        _columnsMessages["file_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "file_mimeType", "TEXT", null, false)
        _columnsMessages["file_caption"] = androidx.room.util.h_2.a_2(0, 1, "file_caption", "TEXT", null, false)
        _columnsMessages["file_size"] = androidx.room.util.h_2.a_2(0, 1, "file_size", "INTEGER", null, false)
        _columnsMessages["location_body"] = androidx.room.util.h_2.a_2(0, 1, "location_body", "TEXT", null, false)
        _columnsMessages["location_thumb_path"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_path", "TEXT", null, false)
        _columnsMessages["location_thumb_mimeType"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_mimeType", "TEXT", null, false)
        _columnsMessages["location_thumb_size"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_size", "INTEGER", null, false)
        _columnsMessages["location_thumb_width"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_width", "INTEGER", null, false)
        _columnsMessages["location_thumb_height"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_height", "INTEGER", null, false)
        _columnsMessages["location_thumb_blurHash"] = androidx.room.util.h_2.a_2(0, 1, "location_thumb_blurHash", "TEXT", null, false)
        // Latitude, longitude and uncertainty are REAL columns. zoomLevel and description, two
        // lines below, pass "NULL" rather than Kotlin null.
        _columnsMessages["location_static_latitude"] = androidx.room.util.h_2.a_2(0, 1, "location_static_latitude", "REAL", null, false)
        _columnsMessages["location_static_longitude"] = androidx.room.util.h_2.a_2(0, 1, "location_static_longitude", "REAL", null, false)
        _columnsMessages["location_static_uncertainty"] = androidx.room.util.h_2.a_2(0, 1, "location_static_uncertainty", "REAL", null, false)
        _columnsMessages["location_static_zoomLevel"] = androidx.room.util.h_2.a_2(0, 1, "location_static_zoomLevel", "INTEGER", "NULL", false)
        _columnsMessages["location_static_description"] = androidx.room.util.h_2.a_2(0, 1, "location_static_description", "TEXT", "NULL", false)
        _columnsMessages["transcription_text"] = androidx.room.util.h_2.a_2(0, 1, "transcription_text", "TEXT", null, false)
        _columnsMessages["transcription_model"] = androidx.room.util.h_2.a_2(0, 1, "transcription_model", "TEXT", null, false)
        _columnsMessages["transcription_sourceEventId"] = androidx.room.util.h_2.a_2(0, 1, "transcription_sourceEventId", "TEXT", null, false)
        _columnsMessages["state_content"] = androidx.room.util.h_2.a_2(0, 1, "state_content", "TEXT", null, false)
        _columnsMessages["membership_type"] = androidx.room.util.h_2.a_2(0, 1, "membership_type", "TEXT", null, false)
        _columnsMessages["expirystate_type"] = androidx.room.util.h_2.a_2(0, 1, "expirystate_type", "TEXT", null, false)
        _columnsMessages["expirystate_timer"] = androidx.room.util.h_2.a_2(0, 1, "expirystate_timer", "INTEGER", null, false)
        _columnsMessages["action_type"] = androidx.room.util.h_2.a_2(0, 1, "action_type", "TEXT", null, false)
        _columnsMessages["action_timer"] = androidx.room.util.h_2.a_2(0, 1, "action_timer", "INTEGER", null, false)
        _columnsMessages["action_timerType"] = androidx.room.util.h_2.a_2(0, 1, "action_timerType", "TEXT", null, false)
        _columnsMessages["action_implicit"] = androidx.room.util.h_2.a_2(0, 1, "action_implicit", "INTEGER", null, false)
        _columnsMessages["action_callType"] = androidx.room.util.h_2.a_2(0, 1, "action_callType", "TEXT", null, false)
        _columnsMessages["contentsource_bridgeName"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_bridgeName", "TEXT", null, false)
        _columnsMessages["contentsource_roomId"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_roomId", "TEXT", null, false)
        _columnsMessages["contentsource_senderId"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_senderId", "TEXT", null, false)
        _columnsMessages["contentsource_eventType"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_eventType", "TEXT", null, false)
        _columnsMessages["contentsource_stateKey"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_stateKey", "TEXT", null, false)
        _columnsMessages["contentsource_shortcode"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_shortcode", "TEXT", null, false)
        _columnsMessages["contentsource_body"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_body", "TEXT", null, false)
        _columnsMessages["contentsource_rawInfoJson"] = androidx.room.util.h_2.a_2(0, 1, "contentsource_rawInfoJson", "TEXT", null, false)
        _columnsMessages["bridged_sticker_packUrl"] = androidx.room.util.h_2.a_2(0, 1, "bridged_sticker_packUrl", "TEXT", "NULL", false)
        _columnsMessages["bridged_sticker_network"] = androidx.room.util.h_2.a_2(0, 1, "bridged_sticker_network", "TEXT", "NULL", false)
        // The four mpmid_ columns are three INTEGER entries and a TEXT uuid, all nullable-style
        // with false.
        _columnsMessages["mpmid_partId"] = androidx.room.util.h_2.a_2(0, 1, "mpmid_partId", "INTEGER", null, false)
        _columnsMessages["mpmid_startIdx"] = androidx.room.util.h_2.a_2(0, 1, "mpmid_startIdx", "INTEGER", null, false)
        _columnsMessages["mpmid_length"] = androidx.room.util.h_2.a_2(0, 1, "mpmid_length", "INTEGER", null, false)
        _columnsMessages["mpmid_uuid"] = androidx.room.util.h_2.a_2(0, 1, "mpmid_uuid", "TEXT", null, false)
        _columnsMessages["reaction_description"] = androidx.room.util.h_2.a_2(0, 1, "reaction_description", "TEXT", null, false)
        _columnsMessages["reaction_targetEventId"] = androidx.room.util.h_2.a_2(0, 1, "reaction_targetEventId", "TEXT", null, false)
        _columnsMessages["poll_fallbackText"] = androidx.room.util.h_2.a_2(0, 1, "poll_fallbackText", "TEXT", null, false)
        _columnsMessages["poll_question"] = androidx.room.util.h_2.a_2(0, 1, "poll_question", "TEXT", null, false)
        _columnsMessages["poll_kind"] = androidx.room.util.h_2.a_2(0, 1, "poll_kind", "TEXT", null, false)
        _columnsMessages["poll_maxSelections"] = androidx.room.util.h_2.a_2(0, 1, "poll_maxSelections", "INTEGER", null, false)
        _columnsMessages["poll_answers"] = androidx.room.util.h_2.a_2(0, 1, "poll_answers", "TEXT", null, false)
        _columnsMessages["poll_isFinal"] = androidx.room.util.h_2.a_2(0, 1, "poll_isFinal", "INTEGER", null, false)
        // Messages declares no foreign keys. Its 21 index entries follow.
        val _foreignKeysMessages: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesMessages: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // This is the first of three Messages indices that pass true as their second argument. The
        // others are index_Messages_roomId_originalId and index_Messages_originalId; every other
        // Messages index passes false.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_originalId_replyThreadRootId_type",
            true, listOf("roomId", "originalId", "replyThreadRootId", "type"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        // This index and the next differ only by countsAsUnread, inserted before order in the
        // second one. Both lists of directions are all ASC and match their column counts: six and
        // seven.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_isSentByMe_isDeleted_order_timestamp_originalId",
            false, listOf("roomId", "isSentByMe", "isDeleted", "order", "timestamp",
            "originalId"), listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_isSentByMe_isDeleted_countsAsUnread_order_timestamp_originalId",
            false, listOf("roomId", "isSentByMe", "isDeleted", "countsAsUnread", "order",
            "timestamp", "originalId"), listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        // This index and the next have the same four columns in a different order: roomId, order,
        // timestamp versus roomId, timestamp, order. Column order is part of each entry and of its
        // name.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_order_timestamp_originalId",
            false, listOf("roomId", "order", "timestamp", "originalId"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_timestamp_order_originalId",
            false, listOf("roomId", "timestamp", "order", "originalId"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_inReplyToId",
            false, listOf("roomId", "inReplyToId"), listOf("ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_timelineId_order_timestamp_originalId",
            false, listOf("roomId", "timelineId", "order", "timestamp", "originalId"),
            listOf("ASC", "ASC", "ASC", "ASC", "ASC")))
        // The second argument true appears here and for index_Messages_originalId just below. The
        // two entries cover roomId with originalId, and originalId alone.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_originalId", true,
            listOf("roomId", "originalId"), listOf("ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_originalId", true,
            listOf("originalId"), listOf("ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_echo_echoId", false,
            listOf("echo_echoId"), listOf("ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_echo_state", false,
            listOf("echo_state"), listOf("ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_replyThreadRootId", false,
            listOf("replyThreadRootId"), listOf("ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_lastEditionId", false,
            listOf("lastEditionId"), listOf("ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_lastDeletionId", false,
            listOf("lastDeletionId"), listOf("ASC")))
        // The two expiry indices combine expiry_timer with isDeleted, the first led by roomId and
        // order, the second by expiry_timerStartedTs.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_expiry_timer_order_isDeleted",
            false, listOf("roomId", "expiry_timer", "order", "isDeleted"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted",
            false, listOf("expiry_timerStartedTs", "expiry_timer", "isDeleted"),
            listOf("ASC", "ASC", "ASC")))
        // This index is led by senderContactId and perMessageSenderId rather than roomId. It and
        // the two hasLinkPreview indices at the end of the list are the only Messages indices not
        // starting with roomId or a single echo_, edit or deletion column.
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_senderContactId_perMessageSenderId_type_timestamp",
            false, listOf("senderContactId", "perMessageSenderId", "type", "timestamp"),
            listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_roomId_type_timestamp",
            false, listOf("roomId", "type", "timestamp"), listOf("ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_type_timestamp", false,
            listOf("type", "timestamp"), listOf("ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_hasLinkPreview_roomId_timestamp",
            false, listOf("hasLinkPreview", "roomId", "timestamp"), listOf("ASC", "ASC", "ASC")))
        _indicesMessages.add(androidx.room.util.h_2.d_2("index_Messages_hasLinkPreview_senderContactId_timestamp",
            false, listOf("hasLinkPreview", "senderContactId", "timestamp"),
            listOf("ASC", "ASC", "ASC")))
        // The Messages description bundles the column map and the two index and foreign-key sets
        // under the name Messages. Messages_FTS names that same string as its content table.
        val _infoMessages: androidx.room.util.h_2 = androidx.room.util.h_2("Messages",
            _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "Messages")
        // A mismatch here hides mismatches in every later table, including the three full-text
        // tables whose declarations name Messages, Sender and ChatPreview.
        if (!_infoMessages.equals(_existingMessages)) {
            return androidx.room.x_2.a_2(false, """
                    |Messages(com.fenlavel.database.persistent.messages.MessageEntity).
                    | Expected:
                    |""".trimMargin() + _infoMessages + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMessages)
        }
        // The Messages_FTS check uses a plain set of column names rather than the map of entries
        // used for ordinary tables. The two names must be the same ones listed in the CREATE
        // VIRTUAL TABLE text.
        val _columnsMessagesFTS: MutableSet<String> = mutableSetOf()
        _columnsMessagesFTS.add("originalId")
        _columnsMessagesFTS.add("text_content")
        // The text uses SQLite FTS4 options. content=`Messages` makes this an external-content
        // table whose column values are read from Messages by rowid. notindexed=`originalId` keeps
        // that column out of the full-text index. tokenize=unicode61 selects the Unicode-aware
        // tokenizer. The statement is passed as one string, and any change to its spacing or
        // option order changes the expected value.
        val _infoMessagesFTS: androidx.room.util.d_2 = androidx.room.util.d_2("Messages_FTS",
            _columnsMessagesFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `Messages_FTS` USING FTS4(`originalId` TEXT NOT NULL, `text_content` TEXT NOT NULL, tokenize=unicode61, content=`Messages`, notindexed=`originalId`)")
        // The live full-text description is read through d_2.a_2.a rather than the h_2.b_2.a call
        // used for ordinary tables. Each reader is paired with its own description type for the
        // comparison.
        val _existingMessagesFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2.a_2.a(connection, "Messages_FTS")
        // Same early-return pattern as for ordinary tables; the message shows both full-text
        // descriptions as text.
        if (!_infoMessagesFTS.equals(_existingMessagesFTS)) {
            return androidx.room.x_2.a_2(false, """
                    |Messages_FTS(com.fenlavel.database.persistent.messages.MessageEntityFTS).
                    | Expected:
                    |""".trimMargin() + _infoMessagesFTS + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMessagesFTS)
        }
        // Reactions has two columns with non-zero leading integers, chatId as 1 and reactionId as
        // 2. Both are TEXT.
        val _columnsReactions: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsReactions["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "TEXT", null, true)
        _columnsReactions["reactionId"] = androidx.room.util.h_2.a_2(2, 1, "reactionId", "TEXT", null, true)
        _columnsReactions["originalId"] = androidx.room.util.h_2.a_2(0, 1, "originalId", "TEXT", null, true)
        _columnsReactions["senderId"] = androidx.room.util.h_2.a_2(0, 1, "senderId", "TEXT", null, true)
        _columnsReactions["description"] = androidx.room.util.h_2.a_2(0, 1, "description", "TEXT", null, true)
        _columnsReactions["path"] = androidx.room.util.h_2.a_2(0, 1, "path", "TEXT", null, false)
        _columnsReactions["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "INTEGER", null, true)
        _columnsReactions["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        _columnsReactions["isEdited"] = androidx.room.util.h_2.a_2(0, 1, "isEdited", "INTEGER", null, true)
        _columnsReactions["isDeleted"] = androidx.room.util.h_2.a_2(0, 1, "isDeleted", "INTEGER", null, true)
        // isSentByMe passes "0" with true, while the isEdited and isDeleted entries above pass
        // Kotlin null with true.
        _columnsReactions["isSentByMe"] = androidx.room.util.h_2.a_2(0, 1, "isSentByMe", "INTEGER", "0", true)
        _columnsReactions["echo_echoId"] = androidx.room.util.h_2.a_2(0, 1, "echo_echoId", "TEXT", null, false)
        _columnsReactions["echo_state"] = androidx.room.util.h_2.a_2(0, 1, "echo_state", "TEXT", null, false)
        _columnsReactions["echo_canAutoRetry"] = androidx.room.util.h_2.a_2(0, 1, "echo_canAutoRetry", "INTEGER", null, false)
        _columnsReactions["echo_isRetryScheduled"] = androidx.room.util.h_2.a_2(0, 1, "echo_isRetryScheduled", "INTEGER", null, false)
        _columnsReactions["echo_retryCount"] = androidx.room.util.h_2.a_2(0, 1, "echo_retryCount", "INTEGER", null, false)
        _columnsReactions["echo_errorCode"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorCode", "INTEGER", null, false)
        _columnsReactions["echo_errorMessage"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorMessage", "TEXT", null, false)
        _columnsReactions["echo_groupId"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupId", "TEXT", "NULL", false)
        _columnsReactions["echo_groupIndex"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupIndex", "INTEGER", "NULL", false)
        _columnsReactions["mss_status"] = androidx.room.util.h_2.a_2(0, 1, "mss_status", "INTEGER", null, false)
        _columnsReactions["mss_message"] = androidx.room.util.h_2.a_2(0, 1, "mss_message", "TEXT", null, false)
        _columnsReactions["mss_error"] = androidx.room.util.h_2.a_2(0, 1, "mss_error", "TEXT", null, false)
        _columnsReactions["mss_deliveredToUsers"] = androidx.room.util.h_2.a_2(0, 1, "mss_deliveredToUsers", "TEXT", null, false)
        val _foreignKeysReactions: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesReactions: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // The two Reactions indices cover chatId with originalId, and echo_state alone. Messages
        // also has an echo_state index, but under its own name.
        _indicesReactions.add(androidx.room.util.h_2.d_2("index_Reactions_chatId_originalId",
            false, listOf("chatId", "originalId"), listOf("ASC", "ASC")))
        _indicesReactions.add(androidx.room.util.h_2.d_2("index_Reactions_echo_state", false,
            listOf("echo_state"), listOf("ASC")))
        val _infoReactions: androidx.room.util.h_2 = androidx.room.util.h_2("Reactions",
            _columnsReactions, _foreignKeysReactions, _indicesReactions)
        val _existingReactions: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "Reactions")
        if (!_infoReactions.equals(_existingReactions)) {
            return androidx.room.x_2.a_2(false, """
                    |Reactions(com.fenlavel.database.persistent.messages.ReactionEntity).
                    | Expected:
                    |""".trimMargin() + _infoReactions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingReactions)
        }
        // Drafts uses chatId as its TEXT column with leading integer 1, while ChatPreview's chatId
        // is INTEGER. The two columns share only a name.
        val _columnsDrafts: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsDrafts["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "TEXT", null, true)
        _columnsDrafts["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        _columnsDrafts["inReplyToId"] = androidx.room.util.h_2.a_2(0, 1, "inReplyToId", "TEXT", null, false)
        _columnsDrafts["replyToThreadBottom"] = androidx.room.util.h_2.a_2(0, 1, "replyToThreadBottom", "INTEGER", null, false)
        _columnsDrafts["inEditionToId"] = androidx.room.util.h_2.a_2(0, 1, "inEditionToId", "TEXT", null, false)
        _columnsDrafts["inQuoteToId"] = androidx.room.util.h_2.a_2(0, 1, "inQuoteToId", "TEXT", null, false)
        _columnsDrafts["relatesToSenderId"] = androidx.room.util.h_2.a_2(0, 1, "relatesToSenderId", "TEXT", null, false)
        _columnsDrafts["relatesToContent"] = androidx.room.util.h_2.a_2(0, 1, "relatesToContent", "TEXT", null, false)
        _columnsDrafts["text"] = androidx.room.util.h_2.a_2(0, 1, "text", "TEXT", null, false)
        _columnsDrafts["voice"] = androidx.room.util.h_2.a_2(0, 1, "voice", "TEXT", null, false)
        _columnsDrafts["audioWaveform"] = androidx.room.util.h_2.a_2(0, 1, "audioWaveform", "TEXT", null, false)
        // mentions and customEmojis pass a quoted literal holding empty brackets, with true as the
        // last argument. The quotes and brackets are part of the string.
        _columnsDrafts["mentions"] = androidx.room.util.h_2.a_2(0, 1, "mentions", "TEXT", "'[]'", true)
        _columnsDrafts["customEmojis"] = androidx.room.util.h_2.a_2(0, 1, "customEmojis", "TEXT", "'[]'", true)
        val _foreignKeysDrafts: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesDrafts: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoDrafts: androidx.room.util.h_2 = androidx.room.util.h_2("Drafts", _columnsDrafts,
            _foreignKeysDrafts, _indicesDrafts)
        val _existingDrafts: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection,
            "Drafts")
        if (!_infoDrafts.equals(_existingDrafts)) {
            return androidx.room.x_2.a_2(false, """
                    |Drafts(com.fenlavel.database.persistent.messages.DraftEntity).
                    | Expected:
                    |""".trimMargin() + _infoDrafts + """
                    |
                    | Found:
                    |""".trimMargin() + _existingDrafts)
        }
        // Audit keeps startTime and endTime as TEXT but createTimestamp as INTEGER, and only name,
        // startTime and createTimestamp pass true besides id.
        val _columnsAudit: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsAudit["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsAudit["name"] = androidx.room.util.h_2.a_2(0, 1, "name", "TEXT", null, true)
        _columnsAudit["success"] = androidx.room.util.h_2.a_2(0, 1, "success", "INTEGER", null, false)
        _columnsAudit["details"] = androidx.room.util.h_2.a_2(0, 1, "details", "TEXT", null, false)
        _columnsAudit["startTime"] = androidx.room.util.h_2.a_2(0, 1, "startTime", "TEXT", null, true)
        _columnsAudit["endTime"] = androidx.room.util.h_2.a_2(0, 1, "endTime", "TEXT", null, false)
        _columnsAudit["createTimestamp"] = androidx.room.util.h_2.a_2(0, 1, "createTimestamp", "INTEGER", null, true)
        val _foreignKeysAudit: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesAudit: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoAudit: androidx.room.util.h_2 = androidx.room.util.h_2("Audit", _columnsAudit,
            _foreignKeysAudit, _indicesAudit)
        val _existingAudit: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection,
            "Audit")
        if (!_infoAudit.equals(_existingAudit)) {
            return androidx.room.x_2.a_2(false, """
                    |Audit(com.fenlavel.database.persistent.system.AuditEntity).
                    | Expected:
                    |""".trimMargin() + _infoAudit + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAudit)
        }
        // FrequentReactions has a TEXT column, reaction, with leading integer 1, and two INTEGER
        // counters.
        val _columnsFrequentReactions: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsFrequentReactions["reaction"] = androidx.room.util.h_2.a_2(1, 1, "reaction", "TEXT", null, true)
        _columnsFrequentReactions["useCount"] = androidx.room.util.h_2.a_2(0, 1, "useCount", "INTEGER", null, true)
        _columnsFrequentReactions["lastUseTime"] = androidx.room.util.h_2.a_2(0, 1, "lastUseTime", "INTEGER", null, true)
        val _foreignKeysFrequentReactions: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesFrequentReactions: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoFrequentReactions: androidx.room.util.h_2 =
                androidx.room.util.h_2("FrequentReactions", _columnsFrequentReactions,
                _foreignKeysFrequentReactions, _indicesFrequentReactions)
        val _existingFrequentReactions: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "FrequentReactions")
        if (!_infoFrequentReactions.equals(_existingFrequentReactions)) {
            return androidx.room.x_2.a_2(false, """
                    |FrequentReactions(com.fenlavel.database.persistent.messages.FrequentReactionsEntity).
                    | Expected:
                    |""".trimMargin() + _infoFrequentReactions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFrequentReactions)
        }
        // LastServerSidePreview uses roomId as its TEXT column with leading integer 1. Of its six
        // columns, only mssStatus passes false.
        val _columnsLastServerSidePreview: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsLastServerSidePreview["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsLastServerSidePreview["eventId"] = androidx.room.util.h_2.a_2(0, 1, "eventId", "TEXT", null, true)
        _columnsLastServerSidePreview["originServerTs"] = androidx.room.util.h_2.a_2(0, 1, "originServerTs", "INTEGER", null, true)
        _columnsLastServerSidePreview["mssStatus"] = androidx.room.util.h_2.a_2(0, 1, "mssStatus", "TEXT", null, false)
        _columnsLastServerSidePreview["lastRetryTs"] = androidx.room.util.h_2.a_2(0, 1, "lastRetryTs", "INTEGER", null, true)
        _columnsLastServerSidePreview["numRetries"] = androidx.room.util.h_2.a_2(0, 1, "numRetries", "INTEGER", null, true)
        val _foreignKeysLastServerSidePreview: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesLastServerSidePreview: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoLastServerSidePreview: androidx.room.util.h_2 =
                androidx.room.util.h_2("LastServerSidePreview", _columnsLastServerSidePreview,
                _foreignKeysLastServerSidePreview, _indicesLastServerSidePreview)
        val _existingLastServerSidePreview: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "LastServerSidePreview")
        if (!_infoLastServerSidePreview.equals(_existingLastServerSidePreview)) {
            return androidx.room.x_2.a_2(false, """
                    |LastServerSidePreview(com.fenlavel.database.persistent.chatpreviews.LastServerSidePreviewEntity).
                    | Expected:
                    |""".trimMargin() + _infoLastServerSidePreview + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLastServerSidePreview)
        }
        // MessagePagingState has three columns: chatId TEXT with leading integer 1, lastPagedId
        // TEXT and isFullyPaged INTEGER, all with true.
        val _columnsMessagePagingState: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsMessagePagingState["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "TEXT", null, true)
        _columnsMessagePagingState["lastPagedId"] = androidx.room.util.h_2.a_2(0, 1, "lastPagedId", "TEXT", null, true)
        _columnsMessagePagingState["isFullyPaged"] = androidx.room.util.h_2.a_2(0, 1, "isFullyPaged", "INTEGER", null, true)
        val _foreignKeysMessagePagingState: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesMessagePagingState: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoMessagePagingState: androidx.room.util.h_2 =
                androidx.room.util.h_2("MessagePagingState", _columnsMessagePagingState,
                _foreignKeysMessagePagingState, _indicesMessagePagingState)
        val _existingMessagePagingState: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "MessagePagingState")
        if (!_infoMessagePagingState.equals(_existingMessagePagingState)) {
            return androidx.room.x_2.a_2(false, """
                    |MessagePagingState(com.fenlavel.database.persistent.messages.MessagePagingStateEntity).
                    | Expected:
                    |""".trimMargin() + _infoMessagePagingState + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMessagePagingState)
        }
        // Sender has two numbered columns, but the numbers run against insertion order. id is
        // inserted first with 2, and roomOrScopeId second with 1. The leading integers, not the
        // map order, carry that numbering.
        val _columnsSender: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsSender["id"] = androidx.room.util.h_2.a_2(2, 1, "id", "TEXT", null, true)
        // roomOrScopeId passes two single quotes with true. Sender_FTS declares it as a notindexed
        // TEXT NOT NULL column.
        _columnsSender["roomOrScopeId"] = androidx.room.util.h_2.a_2(1, 1, "roomOrScopeId", "TEXT", "''", true)
        _columnsSender["accountId"] = androidx.room.util.h_2.a_2(0, 1, "accountId", "TEXT", "NULL", false)
        _columnsSender["displayName"] = androidx.room.util.h_2.a_2(0, 1, "displayName", "TEXT", null, true)
        _columnsSender["avatarKey"] = androidx.room.util.h_2.a_2(0, 1, "avatarKey", "TEXT", "NULL", false)
        _columnsSender["avatarPath"] = androidx.room.util.h_2.a_2(0, 1, "avatarPath", "TEXT", null, false)
        _columnsSender["linkedToContacts"] = androidx.room.util.h_2.a_2(0, 1, "linkedToContacts", "INTEGER", null, true)
        _columnsSender["lastUpdateMs"] = androidx.room.util.h_2.a_2(0, 1, "lastUpdateMs", "INTEGER", null, true)
        _columnsSender["linkedContactId"] = androidx.room.util.h_2.a_2(0, 1, "linkedContactId", "TEXT", "NULL", false)
        _columnsSender["shortName"] = androidx.room.util.h_2.a_2(0, 1, "shortName", "TEXT", "NULL", false)
        _columnsSender["itsMe"] = androidx.room.util.h_2.a_2(0, 1, "itsMe", "INTEGER", "NULL", false)
        _columnsSender["avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "avatarUrl", "TEXT", "NULL", false)
        _columnsSender["contactAvatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "contactAvatarUrl", "TEXT", "NULL", false)
        _columnsSender["contactDisplayName"] = androidx.room.util.h_2.a_2(0, 1, "contactDisplayName", "TEXT", "NULL", false)
        _columnsSender["isComputedAvatar"] = androidx.room.util.h_2.a_2(0, 1, "isComputedAvatar", "INTEGER", "NULL", false)
        _columnsSender["protocol"] = androidx.room.util.h_2.a_2(0, 1, "protocol", "TEXT", "NULL", false)
        _columnsSender["isNetworkBot"] = androidx.room.util.h_2.a_2(0, 1, "isNetworkBot", "INTEGER", "NULL", false)
        _columnsSender["isBridgeBot"] = androidx.room.util.h_2.a_2(0, 1, "isBridgeBot", "INTEGER", "NULL", false)
        // isPerMessageProfile passes "0" with true and has its own single-column index. Sender_FTS
        // declares it as an INTEGER column that is not indexed for full-text search.
        _columnsSender["isPerMessageProfile"] = androidx.room.util.h_2.a_2(0, 1, "isPerMessageProfile", "INTEGER", "0", true)
        val _foreignKeysSender: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesSender: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        _indicesSender.add(androidx.room.util.h_2.d_2("index_Sender_isPerMessageProfile", false,
            listOf("isPerMessageProfile"), listOf("ASC")))
        val _infoSender: androidx.room.util.h_2 = androidx.room.util.h_2("Sender", _columnsSender,
            _foreignKeysSender, _indicesSender)
        val _existingSender: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection,
            "Sender")
        if (!_infoSender.equals(_existingSender)) {
            return androidx.room.x_2.a_2(false, """
                    |Sender(com.fenlavel.database.persistent.matrix.members.SenderEntity).
                    | Expected:
                    |""".trimMargin() + _infoSender + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSender)
        }
        // ReadReceipts numbers chatId as 1 and userId as 2. It carries the nine echo_ columns but
        // none of the mss_ group that Reactions has.
        val _columnsReadReceipts: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsReadReceipts["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "TEXT", null, true)
        _columnsReadReceipts["userId"] = androidx.room.util.h_2.a_2(2, 1, "userId", "TEXT", null, true)
        _columnsReadReceipts["relatesToId"] = androidx.room.util.h_2.a_2(0, 1, "relatesToId", "TEXT", null, true)
        _columnsReadReceipts["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        // order here passes "0" with true, whereas the order column of Messages and Reactions
        // passes Kotlin null.
        _columnsReadReceipts["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "INTEGER", "0", true)
        _columnsReadReceipts["echo_echoId"] = androidx.room.util.h_2.a_2(0, 1, "echo_echoId", "TEXT", null, false)
        _columnsReadReceipts["echo_state"] = androidx.room.util.h_2.a_2(0, 1, "echo_state", "TEXT", null, false)
        _columnsReadReceipts["echo_canAutoRetry"] = androidx.room.util.h_2.a_2(0, 1, "echo_canAutoRetry", "INTEGER", null, false)
        _columnsReadReceipts["echo_isRetryScheduled"] = androidx.room.util.h_2.a_2(0, 1, "echo_isRetryScheduled", "INTEGER", null, false)
        _columnsReadReceipts["echo_retryCount"] = androidx.room.util.h_2.a_2(0, 1, "echo_retryCount", "INTEGER", null, false)
        _columnsReadReceipts["echo_errorCode"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorCode", "INTEGER", null, false)
        _columnsReadReceipts["echo_errorMessage"] = androidx.room.util.h_2.a_2(0, 1, "echo_errorMessage", "TEXT", null, false)
        _columnsReadReceipts["echo_groupId"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupId", "TEXT", "NULL", false)
        _columnsReadReceipts["echo_groupIndex"] = androidx.room.util.h_2.a_2(0, 1, "echo_groupIndex", "INTEGER", "NULL", false)
        val _foreignKeysReadReceipts: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesReadReceipts: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoReadReceipts: androidx.room.util.h_2 =
                androidx.room.util.h_2("ReadReceipts", _columnsReadReceipts, _foreignKeysReadReceipts,
                _indicesReadReceipts)
        val _existingReadReceipts: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "ReadReceipts")
        if (!_infoReadReceipts.equals(_existingReadReceipts)) {
            return androidx.room.x_2.a_2(false, """
                    |ReadReceipts(com.fenlavel.database.persistent.readreceipts.ReadReceiptEntity).
                    | Expected:
                    |""".trimMargin() + _infoReadReceipts + """
                    |
                    | Found:
                    |""".trimMargin() + _existingReadReceipts)
        }
        // The column with leading integer 1, id, is inserted after seven other columns. Map order
        // does not carry the numbering.
        val _columnsBooperSession: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsBooperSession["userId"] = androidx.room.util.h_2.a_2(0, 1, "userId", "TEXT", null, true)
        _columnsBooperSession["analyticsId"] = androidx.room.util.h_2.a_2(0, 1, "analyticsId", "TEXT", null, true)
        _columnsBooperSession["accessToken"] = androidx.room.util.h_2.a_2(0, 1, "accessToken", "TEXT", null, true)
        _columnsBooperSession["name"] = androidx.room.util.h_2.a_2(0, 1, "name", "TEXT", null, true)
        _columnsBooperSession["email"] = androidx.room.util.h_2.a_2(0, 1, "email", "TEXT", "''", true)
        _columnsBooperSession["apiServer"] = androidx.room.util.h_2.a_2(0, 1, "apiServer", "TEXT", "''", true)
        _columnsBooperSession["avatarUri"] = androidx.room.util.h_2.a_2(0, 1, "avatarUri", "TEXT", null, false)
        _columnsBooperSession["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "TEXT", null, true)
        _columnsBooperSession["formattedName"] = androidx.room.util.h_2.a_2(0, 1, "formattedName", "TEXT", "NULL", false)
        _columnsBooperSession["familyName"] = androidx.room.util.h_2.a_2(0, 1, "familyName", "TEXT", "NULL", false)
        _columnsBooperSession["givenName"] = androidx.room.util.h_2.a_2(0, 1, "givenName", "TEXT", "NULL", false)
        val _foreignKeysBooperSession: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesBooperSession: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // The table is looked up by the string given here, not by the local variable prefix.
        // Several later tables likewise use a lookup name that differs from their local variables.
        val _infoBooperSession: androidx.room.util.h_2 =
                androidx.room.util.h_2("booper_sessions", _columnsBooperSession,
                _foreignKeysBooperSession, _indicesBooperSession)
        val _existingBooperSession: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "booper_sessions")
        if (!_infoBooperSession.equals(_existingBooperSession)) {
            return androidx.room.x_2.a_2(false, """
                    |booper_sessions(com.fenlavel.database.persistent.booper.BooperSession).
                    | Expected:
                    |""".trimMargin() + _infoBooperSession + """
                    |
                    | Found:
                    |""".trimMargin() + _existingBooperSession)
        }
        // SenderRoomCrossRef numbers senderId as 1 and roomId as 2. Both of its other columns pass
        // "0" with true.
        val _columnsSenderRoomCrossRef: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsSenderRoomCrossRef["senderId"] = androidx.room.util.h_2.a_2(1, 1, "senderId", "TEXT", null, true)
        _columnsSenderRoomCrossRef["roomId"] = androidx.room.util.h_2.a_2(2, 1, "roomId", "TEXT", null, true)
        _columnsSenderRoomCrossRef["joinedAt"] = androidx.room.util.h_2.a_2(0, 1, "joinedAt", "INTEGER", "0", true)
        _columnsSenderRoomCrossRef["membershipType"] = androidx.room.util.h_2.a_2(0, 1, "membershipType", "INTEGER", "0", true)
        val _foreignKeysSenderRoomCrossRef: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesSenderRoomCrossRef: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // The single index covers roomId alone, the second of the two numbered columns.
        _indicesSenderRoomCrossRef.add(androidx.room.util.h_2.d_2("index_SenderRoomCrossRef_roomId",
            false, listOf("roomId"), listOf("ASC")))
        val _infoSenderRoomCrossRef: androidx.room.util.h_2 =
                androidx.room.util.h_2("SenderRoomCrossRef", _columnsSenderRoomCrossRef,
                _foreignKeysSenderRoomCrossRef, _indicesSenderRoomCrossRef)
        val _existingSenderRoomCrossRef: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "SenderRoomCrossRef")
        if (!_infoSenderRoomCrossRef.equals(_existingSenderRoomCrossRef)) {
            return androidx.room.x_2.a_2(false, """
                    |SenderRoomCrossRef(com.fenlavel.database.persistent.matrix.members.SenderRoomCrossRef).
                    | Expected:
                    |""".trimMargin() + _infoSenderRoomCrossRef + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSenderRoomCrossRef)
        }
        // AttachmentDownload uses uri as its TEXT column with leading integer 1. The Stickers
        // foreign key further down names this column.
        val _columnsAttachmentDownload: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsAttachmentDownload["uri"] = androidx.room.util.h_2.a_2(1, 1, "uri", "TEXT", null, true)
        _columnsAttachmentDownload["localUri"] = androidx.room.util.h_2.a_2(0, 1, "localUri", "TEXT", null, false)
        _columnsAttachmentDownload["thumbnailUri"] = androidx.room.util.h_2.a_2(0, 1, "thumbnailUri", "TEXT", null, false)
        _columnsAttachmentDownload["localGeneratedThumbnailUri"] = androidx.room.util.h_2.a_2(0, 1, "localGeneratedThumbnailUri", "TEXT", null, false)
        _columnsAttachmentDownload["cryptoInitVector"] = androidx.room.util.h_2.a_2(0, 1, "cryptoInitVector", "TEXT", null, false)
        _columnsAttachmentDownload["cryptoKey"] = androidx.room.util.h_2.a_2(0, 1, "cryptoKey", "TEXT", null, false)
        _columnsAttachmentDownload["sha256"] = androidx.room.util.h_2.a_2(0, 1, "sha256", "TEXT", null, false)
        // progress is a REAL column with true. The error, mimeType and downloaded entries around
        // it also pass true, while most optional fields pass false.
        _columnsAttachmentDownload["progress"] = androidx.room.util.h_2.a_2(0, 1, "progress", "REAL", null, true)
        _columnsAttachmentDownload["downloaded"] = androidx.room.util.h_2.a_2(0, 1, "downloaded", "INTEGER", null, true)
        _columnsAttachmentDownload["wasPreviouslyDownloaded"] = androidx.room.util.h_2.a_2(0, 1, "wasPreviouslyDownloaded", "INTEGER", "0", true)
        _columnsAttachmentDownload["error"] = androidx.room.util.h_2.a_2(0, 1, "error", "INTEGER", null, true)
        _columnsAttachmentDownload["errorReason"] = androidx.room.util.h_2.a_2(0, 1, "errorReason", "TEXT", null, false)
        _columnsAttachmentDownload["errorCount"] = androidx.room.util.h_2.a_2(0, 1, "errorCount", "INTEGER", "0", true)
        _columnsAttachmentDownload["errorCanRetry"] = androidx.room.util.h_2.a_2(0, 1, "errorCanRetry", "INTEGER", null, false)
        _columnsAttachmentDownload["mimeType"] = androidx.room.util.h_2.a_2(0, 1, "mimeType", "TEXT", null, true)
        _columnsAttachmentDownload["size"] = androidx.room.util.h_2.a_2(0, 1, "size", "INTEGER", null, false)
        _columnsAttachmentDownload["type"] = androidx.room.util.h_2.a_2(0, 1, "type", "INTEGER", "0", true)
        _columnsAttachmentDownload["relatedAttachmentMessageIds"] = androidx.room.util.h_2.a_2(0, 1, "relatedAttachmentMessageIds", "TEXT", null, false)
        _columnsAttachmentDownload["createdAt"] = androidx.room.util.h_2.a_2(0, 1, "createdAt", "INTEGER", "0", true)
        _columnsAttachmentDownload["lastModifiedAt"] = androidx.room.util.h_2.a_2(0, 1, "lastModifiedAt", "INTEGER", "0", true)
        val _foreignKeysAttachmentDownload: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesAttachmentDownload: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // Both indices cover one local path column each: localUri and localGeneratedThumbnailUri.
        _indicesAttachmentDownload.add(androidx.room.util.h_2.d_2("index_AttachmentDownload_localUri",
            false, listOf("localUri"), listOf("ASC")))
        _indicesAttachmentDownload.add(androidx.room.util.h_2.d_2("index_AttachmentDownload_localGeneratedThumbnailUri",
            false, listOf("localGeneratedThumbnailUri"), listOf("ASC")))
        val _infoAttachmentDownload: androidx.room.util.h_2 =
                androidx.room.util.h_2("AttachmentDownload", _columnsAttachmentDownload,
                _foreignKeysAttachmentDownload, _indicesAttachmentDownload)
        val _existingAttachmentDownload: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "AttachmentDownload")
        if (!_infoAttachmentDownload.equals(_existingAttachmentDownload)) {
            return androidx.room.x_2.a_2(false, """
                    |AttachmentDownload(com.fenlavel.database.persistent.messages.AttachmentDownload).
                    | Expected:
                    |""".trimMargin() + _infoAttachmentDownload + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAttachmentDownload)
        }
        // SmsImportInfo keys on chatId as TEXT and stores smsThreadId as INTEGER. All five columns
        // pass true.
        val _columnsSmsImportInfo: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsSmsImportInfo["chatId"] = androidx.room.util.h_2.a_2(1, 1, "chatId", "TEXT", null, true)
        _columnsSmsImportInfo["smsThreadId"] = androidx.room.util.h_2.a_2(0, 1, "smsThreadId", "INTEGER", null, true)
        _columnsSmsImportInfo["lastImportedTimestampMs"] = androidx.room.util.h_2.a_2(0, 1, "lastImportedTimestampMs", "INTEGER", null, true)
        _columnsSmsImportInfo["lastImportedMessageId"] = androidx.room.util.h_2.a_2(0, 1, "lastImportedMessageId", "TEXT", null, true)
        _columnsSmsImportInfo["isComplete"] = androidx.room.util.h_2.a_2(0, 1, "isComplete", "INTEGER", null, true)
        val _foreignKeysSmsImportInfo: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesSmsImportInfo: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoSmsImportInfo: androidx.room.util.h_2 = androidx.room.util.h_2("SmsImportInfo",
            _columnsSmsImportInfo, _foreignKeysSmsImportInfo, _indicesSmsImportInfo)
        val _existingSmsImportInfo: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "SmsImportInfo")
        if (!_infoSmsImportInfo.equals(_existingSmsImportInfo)) {
            return androidx.room.x_2.a_2(false, """
                    |SmsImportInfo(com.fenlavel.database.persistent.sms.smsimportinfo.SmsImportInfoEntity).
                    | Expected:
                    |""".trimMargin() + _infoSmsImportInfo + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSmsImportInfo)
        }
        // RoomSettings has just roomId and one INTEGER flag, both with true.
        val _columnsRoomSettings: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsRoomSettings["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsRoomSettings["shareOwnContactDone"] = androidx.room.util.h_2.a_2(0, 1, "shareOwnContactDone", "INTEGER", null, true)
        val _foreignKeysRoomSettings: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesRoomSettings: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomSettings: androidx.room.util.h_2 =
                androidx.room.util.h_2("RoomSettings", _columnsRoomSettings,
                _foreignKeysRoomSettings, _indicesRoomSettings)
        val _existingRoomSettings: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "RoomSettings")
        if (!_infoRoomSettings.equals(_existingRoomSettings)) {
            return androidx.room.x_2.a_2(false, """
                    |RoomSettings(com.fenlavel.database.persistent.matrix.rooms.RoomSettingsEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomSettings + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomSettings)
        }
        // Chat is the table named by ChatPreview's foreign key. Its id column is INTEGER with
        // leading integer 1, matching the type of ChatPreview's chatId.
        val _columnsChat: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsChat["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsChat["outgoingRoomId"] = androidx.room.util.h_2.a_2(0, 1, "outgoingRoomId", "TEXT", null, true)
        _columnsChat["mergedAvatarPath"] = androidx.room.util.h_2.a_2(0, 1, "mergedAvatarPath", "TEXT", "NULL", false)
        _columnsChat["spaceRoomId"] = androidx.room.util.h_2.a_2(0, 1, "spaceRoomId", "TEXT", "NULL", false)
        val _foreignKeysChat: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesChat: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoChat: androidx.room.util.h_2 = androidx.room.util.h_2("Chat", _columnsChat,
            _foreignKeysChat, _indicesChat)
        val _existingChat: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection,
            "Chat")
        if (!_infoChat.equals(_existingChat)) {
            return androidx.room.x_2.a_2(false, """
                    |Chat(com.fenlavel.database.persistent.chat.ChatEntity).
                    | Expected:
                    |""".trimMargin() + _infoChat + """
                    |
                    | Found:
                    |""".trimMargin() + _existingChat)
        }
        // FullyReadMarker keys on roomId. Its order and timestamp columns pass false, while
        // updatedAt and echoSetExplicitly pass true.
        val _columnsFullyReadMarker: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsFullyReadMarker["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsFullyReadMarker["eventId"] = androidx.room.util.h_2.a_2(0, 1, "eventId", "TEXT", null, true)
        _columnsFullyReadMarker["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "INTEGER", null, false)
        _columnsFullyReadMarker["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, false)
        _columnsFullyReadMarker["updatedAt"] = androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsFullyReadMarker["echoSetExplicitly"] = androidx.room.util.h_2.a_2(0, 1, "echoSetExplicitly", "INTEGER", null, true)
        // The local_ pair is a TEXT state and an INTEGER flag, both with Kotlin null and false.
        _columnsFullyReadMarker["local_state"] = androidx.room.util.h_2.a_2(0, 1, "local_state", "TEXT", null, false)
        _columnsFullyReadMarker["local_marksAsUnread"] = androidx.room.util.h_2.a_2(0, 1, "local_marksAsUnread", "INTEGER", null, false)
        val _foreignKeysFullyReadMarker: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesFullyReadMarker: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoFullyReadMarker: androidx.room.util.h_2 =
                androidx.room.util.h_2("FullyReadMarker", _columnsFullyReadMarker,
                _foreignKeysFullyReadMarker, _indicesFullyReadMarker)
        val _existingFullyReadMarker: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "FullyReadMarker")
        if (!_infoFullyReadMarker.equals(_existingFullyReadMarker)) {
            return androidx.room.x_2.a_2(false, """
                    |FullyReadMarker(com.fenlavel.database.persistent.chat.FullyReadMarkerEntity).
                    | Expected:
                    |""".trimMargin() + _infoFullyReadMarker + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFullyReadMarker)
        }
        // SenderIdentifier numbers all three of its columns 1, 2 and 3, so every column carries a
        // non-zero leading integer.
        val _columnsSenderIdentifier: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsSenderIdentifier["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsSenderIdentifier["senderId"] = androidx.room.util.h_2.a_2(2, 1, "senderId", "TEXT", null, true)
        _columnsSenderIdentifier["identifier"] = androidx.room.util.h_2.a_2(3, 1, "identifier", "TEXT", null, true)
        val _foreignKeysSenderIdentifier: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesSenderIdentifier: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoSenderIdentifier: androidx.room.util.h_2 =
                androidx.room.util.h_2("SenderIdentifier", _columnsSenderIdentifier,
                _foreignKeysSenderIdentifier, _indicesSenderIdentifier)
        val _existingSenderIdentifier: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "SenderIdentifier")
        if (!_infoSenderIdentifier.equals(_existingSenderIdentifier)) {
            return androidx.room.x_2.a_2(false, """
                    |SenderIdentifier(com.fenlavel.database.persistent.matrix.members.SenderIdentifierEntity).
                    | Expected:
                    |""".trimMargin() + _infoSenderIdentifier + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSenderIdentifier)
        }
        // Every column besides id passes "0" with true: open_count, open_last, sent_count and
        // sent_last.
        val _columnsBreadcrumb: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsBreadcrumb["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "TEXT", null, true)
        _columnsBreadcrumb["open_count"] = androidx.room.util.h_2.a_2(0, 1, "open_count", "INTEGER", "0", true)
        _columnsBreadcrumb["open_last"] = androidx.room.util.h_2.a_2(0, 1, "open_last", "INTEGER", "0", true)
        _columnsBreadcrumb["sent_count"] = androidx.room.util.h_2.a_2(0, 1, "sent_count", "INTEGER", "0", true)
        _columnsBreadcrumb["sent_last"] = androidx.room.util.h_2.a_2(0, 1, "sent_last", "INTEGER", "0", true)
        val _foreignKeysBreadcrumb: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesBreadcrumb: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoBreadcrumb: androidx.room.util.h_2 = androidx.room.util.h_2("Breadcrumb",
            _columnsBreadcrumb, _foreignKeysBreadcrumb, _indicesBreadcrumb)
        val _existingBreadcrumb: androidx.room.util.h_2 = androidx.room.util.h_2.b_2.a(connection,
            "Breadcrumb")
        if (!_infoBreadcrumb.equals(_existingBreadcrumb)) {
            return androidx.room.x_2.a_2(false, """
                    |Breadcrumb(com.fenlavel.database.persistent.affinity.BreadcrumbEntity).
                    | Expected:
                    |""".trimMargin() + _infoBreadcrumb + """
                    |
                    | Found:
                    |""".trimMargin() + _existingBreadcrumb)
        }
        // MutedRoomsEntity has only one column, id TEXT with leading integer 1, and empty
        // foreign-key and index sets.
        val _columnsMutedRoomsEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsMutedRoomsEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "TEXT", null, true)
        val _foreignKeysMutedRoomsEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesMutedRoomsEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoMutedRoomsEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("MutedRoomsEntity", _columnsMutedRoomsEntity,
                _foreignKeysMutedRoomsEntity, _indicesMutedRoomsEntity)
        val _existingMutedRoomsEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "MutedRoomsEntity")
        if (!_infoMutedRoomsEntity.equals(_existingMutedRoomsEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |MutedRoomsEntity(com.fenlavel.database.persistent.chat.MutedRoomsEntity).
                    | Expected:
                    |""".trimMargin() + _infoMutedRoomsEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMutedRoomsEntity)
        }
        // BridgeState is looked up by that string, not by the local prefix ending in Entity.
        // bridgeKey is its TEXT column with leading integer 1.
        val _columnsBridgeStateEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsBridgeStateEntity["bridgeKey"] = androidx.room.util.h_2.a_2(1, 1, "bridgeKey", "TEXT", null, true)
        _columnsBridgeStateEntity["bridge"] = androidx.room.util.h_2.a_2(0, 1, "bridge", "TEXT", null, true)
        // bridgeType passes two single quotes with true. Of BridgeState's other columns, only
        // bridge and stateEvent pass true besides bridgeKey.
        _columnsBridgeStateEntity["bridgeType"] = androidx.room.util.h_2.a_2(0, 1, "bridgeType", "TEXT", "''", true)
        _columnsBridgeStateEntity["createdAt"] = androidx.room.util.h_2.a_2(0, 1, "createdAt", "TEXT", null, false)
        _columnsBridgeStateEntity["isSelfHosted"] = androidx.room.util.h_2.a_2(0, 1, "isSelfHosted", "INTEGER", null, false)
        _columnsBridgeStateEntity["reason"] = androidx.room.util.h_2.a_2(0, 1, "reason", "TEXT", null, false)
        _columnsBridgeStateEntity["source"] = androidx.room.util.h_2.a_2(0, 1, "source", "TEXT", null, false)
        _columnsBridgeStateEntity["stateEvent"] = androidx.room.util.h_2.a_2(0, 1, "stateEvent", "TEXT", null, true)
        _columnsBridgeStateEntity["username"] = androidx.room.util.h_2.a_2(0, 1, "username", "TEXT", null, false)
        _columnsBridgeStateEntity["shouldShowToUser"] = androidx.room.util.h_2.a_2(0, 1, "shouldShowToUser", "INTEGER", null, false)
        val _foreignKeysBridgeStateEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesBridgeStateEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoBridgeStateEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("BridgeState", _columnsBridgeStateEntity,
                _foreignKeysBridgeStateEntity, _indicesBridgeStateEntity)
        val _existingBridgeStateEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "BridgeState")
        if (!_infoBridgeStateEntity.equals(_existingBridgeStateEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |BridgeState(com.fenlavel.database.persistent.bridges.BridgeStateEntity).
                    | Expected:
                    |""".trimMargin() + _infoBridgeStateEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingBridgeStateEntity)
        }
        // RoomTagEntity numbers roomId as 1 and tag as 2, and adds an INTEGER timestamp.
        val _columnsRoomTagEntity: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsRoomTagEntity["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsRoomTagEntity["tag"] = androidx.room.util.h_2.a_2(2, 1, "tag", "TEXT", null, true)
        _columnsRoomTagEntity["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        val _foreignKeysRoomTagEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesRoomTagEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomTagEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("RoomTagEntity", _columnsRoomTagEntity,
                _foreignKeysRoomTagEntity, _indicesRoomTagEntity)
        val _existingRoomTagEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "RoomTagEntity")
        if (!_infoRoomTagEntity.equals(_existingRoomTagEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |RoomTagEntity(com.fenlavel.database.persistent.chat.RoomTagEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomTagEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomTagEntity)
        }
        // NetworkVisibilitySettings is a two-column table, key and visibility, both TEXT with
        // true.
        val _columnsNetworkVisibilitySettings: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsNetworkVisibilitySettings["key"] = androidx.room.util.h_2.a_2(1, 1, "key", "TEXT", null, true)
        _columnsNetworkVisibilitySettings["visibility"] = androidx.room.util.h_2.a_2(0, 1, "visibility", "TEXT", null, true)
        val _foreignKeysNetworkVisibilitySettings: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesNetworkVisibilitySettings: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoNetworkVisibilitySettings: androidx.room.util.h_2 =
                androidx.room.util.h_2("NetworkVisibilitySettings",
                _columnsNetworkVisibilitySettings, _foreignKeysNetworkVisibilitySettings,
                _indicesNetworkVisibilitySettings)
        val _existingNetworkVisibilitySettings: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "NetworkVisibilitySettings")
        if (!_infoNetworkVisibilitySettings.equals(_existingNetworkVisibilitySettings)) {
            return androidx.room.x_2.a_2(false, """
                    |NetworkVisibilitySettings(com.fenlavel.database.persistent.bridges.NetworkVisibilitySettings).
                    | Expected:
                    |""".trimMargin() + _infoNetworkVisibilitySettings + """
                    |
                    | Found:
                    |""".trimMargin() + _existingNetworkVisibilitySettings)
        }
        // NotificationEntity uses an INTEGER id with leading integer 1, plus a TEXT eventId and
        // two INTEGER times.
        val _columnsNotificationEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsNotificationEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsNotificationEntity["eventId"] = androidx.room.util.h_2.a_2(0, 1, "eventId", "TEXT", null, true)
        _columnsNotificationEntity["lastUpdatedAt"] = androidx.room.util.h_2.a_2(0, 1, "lastUpdatedAt", "INTEGER", null, true)
        _columnsNotificationEntity["createdAt"] = androidx.room.util.h_2.a_2(0, 1, "createdAt", "INTEGER", null, true)
        val _foreignKeysNotificationEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesNotificationEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoNotificationEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("NotificationEntity", _columnsNotificationEntity,
                _foreignKeysNotificationEntity, _indicesNotificationEntity)
        val _existingNotificationEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "NotificationEntity")
        if (!_infoNotificationEntity.equals(_existingNotificationEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |NotificationEntity(com.fenlavel.database.persistent.notification.NotificationEntity).
                    | Expected:
                    |""".trimMargin() + _infoNotificationEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingNotificationEntity)
        }
        // PinOrderInboxAction follows the shared inbox-action shape. Its extra column pinOrder is
        // TEXT with false, unlike the INTEGER flags with true in its sibling tables.
        val _columnsPinOrderInboxAction: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsPinOrderInboxAction["chatPreviewId"] = androidx.room.util.h_2.a_2(1, 1, "chatPreviewId", "INTEGER", null, true)
        _columnsPinOrderInboxAction["state"] = androidx.room.util.h_2.a_2(0, 1, "state", "TEXT", null, true)
        _columnsPinOrderInboxAction["updatedAt"] = androidx.room.util.h_2.a_2(0, 1, "updatedAt", "INTEGER", null, true)
        _columnsPinOrderInboxAction["pinOrder"] = androidx.room.util.h_2.a_2(0, 1, "pinOrder", "TEXT", null, false)
        val _foreignKeysPinOrderInboxAction: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesPinOrderInboxAction: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoPinOrderInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2("PinOrderInboxAction", _columnsPinOrderInboxAction,
                _foreignKeysPinOrderInboxAction, _indicesPinOrderInboxAction)
        val _existingPinOrderInboxAction: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "PinOrderInboxAction")
        if (!_infoPinOrderInboxAction.equals(_existingPinOrderInboxAction)) {
            return androidx.room.x_2.a_2(false, """
                    |PinOrderInboxAction(com.fenlavel.database.persistent.inboxactions.PinOrderInboxActionEntity).
                    | Expected:
                    |""".trimMargin() + _infoPinOrderInboxAction + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPinOrderInboxAction)
        }
        // RoomAccountData numbers roomId as 1 and type as 2. Its data and timestamp columns pass
        // true.
        val _columnsRoomAccountDataEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomAccountDataEntity["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsRoomAccountDataEntity["type"] = androidx.room.util.h_2.a_2(2, 1, "type", "TEXT", null, true)
        _columnsRoomAccountDataEntity["data"] = androidx.room.util.h_2.a_2(0, 1, "data", "TEXT", null, true)
        _columnsRoomAccountDataEntity["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        val _foreignKeysRoomAccountDataEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesRoomAccountDataEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomAccountDataEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("RoomAccountData", _columnsRoomAccountDataEntity,
                _foreignKeysRoomAccountDataEntity, _indicesRoomAccountDataEntity)
        val _existingRoomAccountDataEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "RoomAccountData")
        if (!_infoRoomAccountDataEntity.equals(_existingRoomAccountDataEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |RoomAccountData(com.fenlavel.database.persistent.chat.RoomAccountData).
                    | Expected:
                    |""".trimMargin() + _infoRoomAccountDataEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomAccountDataEntity)
        }
        // RecoveryCodeInfo uses an INTEGER id with leading integer 1. Its three other columns all
        // pass true.
        val _columnsRecoveryCodeInfoEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRecoveryCodeInfoEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsRecoveryCodeInfoEntity["client"] = androidx.room.util.h_2.a_2(0, 1, "client", "TEXT", null, true)
        _columnsRecoveryCodeInfoEntity["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        _columnsRecoveryCodeInfoEntity["location"] = androidx.room.util.h_2.a_2(0, 1, "location", "TEXT", null, true)
        val _foreignKeysRecoveryCodeInfoEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesRecoveryCodeInfoEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRecoveryCodeInfoEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("RecoveryCodeInfo", _columnsRecoveryCodeInfoEntity,
                _foreignKeysRecoveryCodeInfoEntity, _indicesRecoveryCodeInfoEntity)
        val _existingRecoveryCodeInfoEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "RecoveryCodeInfo")
        if (!_infoRecoveryCodeInfoEntity.equals(_existingRecoveryCodeInfoEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |RecoveryCodeInfo(com.fenlavel.database.persistent.system.RecoveryCodeInfoEntity).
                    | Expected:
                    |""".trimMargin() + _infoRecoveryCodeInfoEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRecoveryCodeInfoEntity)
        }
        // MatrixSpaceChild numbers parentRoomId as 1 and childRoomId as 2.
        val _columnsMatrixSpaceChildEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsMatrixSpaceChildEntity["parentRoomId"] = androidx.room.util.h_2.a_2(1, 1, "parentRoomId", "TEXT", null, true)
        _columnsMatrixSpaceChildEntity["childRoomId"] = androidx.room.util.h_2.a_2(2, 1, "childRoomId", "TEXT", null, true)
        // order here is typed TEXT with false, while the columns named order in Messages,
        // Reactions and ReadReceipts are INTEGER.
        _columnsMatrixSpaceChildEntity["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "TEXT", null, false)
        _columnsMatrixSpaceChildEntity["suggested"] = androidx.room.util.h_2.a_2(0, 1, "suggested", "INTEGER", null, true)
        // via passes a quoted literal of empty brackets. isDeleted and isLocalEcho pass "0". All
        // three pass true.
        _columnsMatrixSpaceChildEntity["via"] = androidx.room.util.h_2.a_2(0, 1, "via", "TEXT", "'[]'", true)
        _columnsMatrixSpaceChildEntity["isDeleted"] = androidx.room.util.h_2.a_2(0, 1, "isDeleted", "INTEGER", "0", true)
        _columnsMatrixSpaceChildEntity["isLocalEcho"] = androidx.room.util.h_2.a_2(0, 1, "isLocalEcho", "INTEGER", "0", true)
        val _foreignKeysMatrixSpaceChildEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesMatrixSpaceChildEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // The index name uses the lookup name MatrixSpaceChild, not the local prefix, in the same
        // index_<table>_<column> pattern as the other index names.
        _indicesMatrixSpaceChildEntity.add(androidx.room.util.h_2.d_2("index_MatrixSpaceChild_isLocalEcho",
            false, listOf("isLocalEcho"), listOf("ASC")))
        val _infoMatrixSpaceChildEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("MatrixSpaceChild", _columnsMatrixSpaceChildEntity,
                _foreignKeysMatrixSpaceChildEntity, _indicesMatrixSpaceChildEntity)
        val _existingMatrixSpaceChildEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "MatrixSpaceChild")
        if (!_infoMatrixSpaceChildEntity.equals(_existingMatrixSpaceChildEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |MatrixSpaceChild(com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity).
                    | Expected:
                    |""".trimMargin() + _infoMatrixSpaceChildEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMatrixSpaceChildEntity)
        }
        // SyncInfo stores six INTEGER columns, all with true, with id carrying leading integer 1.
        val _columnsSyncInfoEntity: MutableMap<String, androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsSyncInfoEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsSyncInfoEntity["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        _columnsSyncInfoEntity["duration"] = androidx.room.util.h_2.a_2(0, 1, "duration", "INTEGER", null, true)
        _columnsSyncInfoEntity["numberOfRooms"] = androidx.room.util.h_2.a_2(0, 1, "numberOfRooms", "INTEGER", null, true)
        _columnsSyncInfoEntity["numberOfEvents"] = androidx.room.util.h_2.a_2(0, 1, "numberOfEvents", "INTEGER", null, true)
        _columnsSyncInfoEntity["backgroundSync"] = androidx.room.util.h_2.a_2(0, 1, "backgroundSync", "INTEGER", null, true)
        val _foreignKeysSyncInfoEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesSyncInfoEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoSyncInfoEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("SyncInfo", _columnsSyncInfoEntity,
                _foreignKeysSyncInfoEntity, _indicesSyncInfoEntity)
        val _existingSyncInfoEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "SyncInfo")
        if (!_infoSyncInfoEntity.equals(_existingSyncInfoEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |SyncInfo(com.fenlavel.database.persistent.system.SyncInfoEntity).
                    | Expected:
                    |""".trimMargin() + _infoSyncInfoEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSyncInfoEntity)
        }
        // VisualMedia_FTS declares four columns, and the set must hold the same four names.
        val _columnsVisualMediaFTS: MutableSet<String> = mutableSetOf()
        _columnsVisualMediaFTS.add("uri")
        _columnsVisualMediaFTS.add("originalId")
        _columnsVisualMediaFTS.add("roomId")
        _columnsVisualMediaFTS.add("labels")
        // Unlike Messages_FTS, this declaration has no content= option, so under SQLite FTS4 it
        // stores its own copy of each row. The three notindexed options leave labels as the only
        // column tokenized for full-text matching.
        val _infoVisualMediaFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2("VisualMedia_FTS", _columnsVisualMediaFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `VisualMedia_FTS` USING FTS4(`uri` TEXT NOT NULL, `originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `labels` TEXT NOT NULL, tokenize=unicode61, notindexed=`uri`, notindexed=`originalId`, notindexed=`roomId`)")
        val _existingVisualMediaFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2.a_2.a(connection, "VisualMedia_FTS")
        if (!_infoVisualMediaFTS.equals(_existingVisualMediaFTS)) {
            return androidx.room.x_2.a_2(false, """
                    |VisualMedia_FTS(com.fenlavel.database.persistent.messages.VisualMediaFTS).
                    | Expected:
                    |""".trimMargin() + _infoVisualMediaFTS + """
                    |
                    | Found:
                    |""".trimMargin() + _existingVisualMediaFTS)
        }
        // LinkPreview_FTS lists five names, matching the five columns of its declaration.
        val _columnsLinkPreviewFTS: MutableSet<String> = mutableSetOf()
        _columnsLinkPreviewFTS.add("originalId")
        _columnsLinkPreviewFTS.add("roomId")
        _columnsLinkPreviewFTS.add("url")
        _columnsLinkPreviewFTS.add("title")
        _columnsLinkPreviewFTS.add("description")
        // title and description are declared without NOT NULL, while originalId, roomId and url
        // carry it. originalId and roomId are marked notindexed, so url, title and description are
        // the tokenized columns. There is no content= option.
        val _infoLinkPreviewFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2("LinkPreview_FTS", _columnsLinkPreviewFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `LinkPreview_FTS` USING FTS4(`originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `description` TEXT, tokenize=unicode61, notindexed=`originalId`, notindexed=`roomId`)")
        val _existingLinkPreviewFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2.a_2.a(connection, "LinkPreview_FTS")
        if (!_infoLinkPreviewFTS.equals(_existingLinkPreviewFTS)) {
            return androidx.room.x_2.a_2(false, """
                    |LinkPreview_FTS(com.fenlavel.database.persistent.messages.LinkPreviewFTS).
                    | Expected:
                    |""".trimMargin() + _infoLinkPreviewFTS + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLinkPreviewFTS)
        }
        // ContactBridgeLookup numbers matchedIdentifier, bridge and accountId as 1, 2 and 3. All
        // three are TEXT.
        val _columnsContactBridgeLookupEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsContactBridgeLookupEntity["matchedIdentifier"] = androidx.room.util.h_2.a_2(1, 1, "matchedIdentifier", "TEXT", null, true)
        _columnsContactBridgeLookupEntity["bridge"] = androidx.room.util.h_2.a_2(2, 1, "bridge", "TEXT", null, true)
        _columnsContactBridgeLookupEntity["accountId"] = androidx.room.util.h_2.a_2(3, 1, "accountId", "TEXT", null, true)
        _columnsContactBridgeLookupEntity["avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "avatarUrl", "TEXT", null, false)
        _columnsContactBridgeLookupEntity["displayName"] = androidx.room.util.h_2.a_2(0, 1, "displayName", "TEXT", null, false)
        _columnsContactBridgeLookupEntity["roomId"] = androidx.room.util.h_2.a_2(0, 1, "roomId", "TEXT", null, false)
        _columnsContactBridgeLookupEntity["isContactOnNetwork"] = androidx.room.util.h_2.a_2(0, 1, "isContactOnNetwork", "INTEGER", null, true)
        _columnsContactBridgeLookupEntity["error"] = androidx.room.util.h_2.a_2(0, 1, "error", "TEXT", null, false)
        _columnsContactBridgeLookupEntity["lookupTimestamp"] = androidx.room.util.h_2.a_2(0, 1, "lookupTimestamp", "INTEGER", null, true)
        // lookupSource passes a quoted text literal with true. The quotes are part of the string,
        // as with Messages.protocol.
        _columnsContactBridgeLookupEntity["lookupSource"] = androidx.room.util.h_2.a_2(0, 1, "lookupSource", "TEXT", "'RESOLVE_IDENTIFIER'", true)
        _columnsContactBridgeLookupEntity["resolvedIdentifier"] = androidx.room.util.h_2.a_2(0, 1, "resolvedIdentifier", "TEXT", "NULL", false)
        _columnsContactBridgeLookupEntity["mxid"] = androidx.room.util.h_2.a_2(0, 1, "mxid", "TEXT", "NULL", false)
        val _foreignKeysContactBridgeLookupEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesContactBridgeLookupEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoContactBridgeLookupEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("ContactBridgeLookup", _columnsContactBridgeLookupEntity,
                _foreignKeysContactBridgeLookupEntity, _indicesContactBridgeLookupEntity)
        val _existingContactBridgeLookupEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "ContactBridgeLookup")
        if (!_infoContactBridgeLookupEntity.equals(_existingContactBridgeLookupEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |ContactBridgeLookup(com.fenlavel.database.persistent.contacts.ContactBridgeLookupEntity).
                    | Expected:
                    |""".trimMargin() + _infoContactBridgeLookupEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingContactBridgeLookupEntity)
        }
        // ContactListBridgeLookup numbers bridge as 1 and success as 2. That makes an INTEGER
        // column part of the numbered pair.
        val _columnsContactListBridgeLookupEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsContactListBridgeLookupEntity["bridge"] = androidx.room.util.h_2.a_2(1, 1, "bridge", "TEXT", null, true)
        _columnsContactListBridgeLookupEntity["success"] = androidx.room.util.h_2.a_2(2, 1, "success", "INTEGER", null, true)
        _columnsContactListBridgeLookupEntity["error"] = androidx.room.util.h_2.a_2(0, 1, "error", "TEXT", null, false)
        _columnsContactListBridgeLookupEntity["timestamp"] = androidx.room.util.h_2.a_2(0, 1, "timestamp", "INTEGER", null, true)
        val _foreignKeysContactListBridgeLookupEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesContactListBridgeLookupEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoContactListBridgeLookupEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("ContactListBridgeLookup",
                _columnsContactListBridgeLookupEntity, _foreignKeysContactListBridgeLookupEntity,
                _indicesContactListBridgeLookupEntity)
        val _existingContactListBridgeLookupEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "ContactListBridgeLookup")
        if (!_infoContactListBridgeLookupEntity.equals(_existingContactListBridgeLookupEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |ContactListBridgeLookup(com.fenlavel.database.persistent.contacts.ContactListBridgeLookupEntity).
                    | Expected:
                    |""".trimMargin() + _infoContactListBridgeLookupEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingContactListBridgeLookupEntity)
        }
        // contactId is INTEGER with 0, while lookupKey is TEXT with leading integer 1. The
        // identifier table's foreign key below names lookupKey, not contactId.
        val _columnsAddressBookContactEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsAddressBookContactEntity["contactId"] = androidx.room.util.h_2.a_2(0, 1, "contactId", "INTEGER", null, true)
        _columnsAddressBookContactEntity["lookupKey"] = androidx.room.util.h_2.a_2(1, 1, "lookupKey", "TEXT", null, true)
        _columnsAddressBookContactEntity["displayName"] = androidx.room.util.h_2.a_2(0, 1, "displayName", "TEXT", null, true)
        _columnsAddressBookContactEntity["avatarUri"] = androidx.room.util.h_2.a_2(0, 1, "avatarUri", "TEXT", null, false)
        _columnsAddressBookContactEntity["lookupTs"] = androidx.room.util.h_2.a_2(0, 1, "lookupTs", "INTEGER", null, true)
        val _foreignKeysAddressBookContactEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesAddressBookContactEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoAddressBookContactEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("AddressBookContact", _columnsAddressBookContactEntity,
                _foreignKeysAddressBookContactEntity, _indicesAddressBookContactEntity)
        val _existingAddressBookContactEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "AddressBookContact")
        if (!_infoAddressBookContactEntity.equals(_existingAddressBookContactEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |AddressBookContact(com.fenlavel.database.persistent.contacts.AddressBookContactEntity).
                    | Expected:
                    |""".trimMargin() + _infoAddressBookContactEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAddressBookContactEntity)
        }
        // AddressBookContactIdentifier numbers contactLookupKey as 1 and identifier as 2.
        val _columnsAddressBookContactIdentifierEntity: MutableMap<String,
                androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsAddressBookContactIdentifierEntity["contactLookupKey"] = androidx.room.util.h_2.a_2(1, 1, "contactLookupKey", "TEXT", null, true)
        _columnsAddressBookContactIdentifierEntity["identifier"] = androidx.room.util.h_2.a_2(2, 1, "identifier", "TEXT", null, true)
        _columnsAddressBookContactIdentifierEntity["identifierPrettyPrint"] = androidx.room.util.h_2.a_2(0, 1, "identifierPrettyPrint", "TEXT", null, false)
        _columnsAddressBookContactIdentifierEntity["label"] = androidx.room.util.h_2.a_2(0, 1, "label", "TEXT", null, false)
        _columnsAddressBookContactIdentifierEntity["lookupTs"] = androidx.room.util.h_2.a_2(0, 1, "lookupTs", "INTEGER", null, true)
        val _foreignKeysAddressBookContactIdentifierEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        // The single foreign key pairs contactLookupKey with lookupKey in AddressBookContact,
        // whose description was checked just above. The action words follow the same CASCADE, NO
        // ACTION order as every other foreign key here.
        _foreignKeysAddressBookContactIdentifierEntity.add(androidx.room.util.h_2.c_2("AddressBookContact",
            "CASCADE", "NO ACTION", listOf("contactLookupKey"), listOf("lookupKey")))
        val _indicesAddressBookContactIdentifierEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoAddressBookContactIdentifierEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("AddressBookContactIdentifier",
                _columnsAddressBookContactIdentifierEntity,
                _foreignKeysAddressBookContactIdentifierEntity,
                _indicesAddressBookContactIdentifierEntity)
        val _existingAddressBookContactIdentifierEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "AddressBookContactIdentifier")
        if (!_infoAddressBookContactIdentifierEntity.equals(_existingAddressBookContactIdentifierEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |AddressBookContactIdentifier(com.fenlavel.database.persistent.contacts.AddressBookContactIdentifierEntity).
                    | Expected:
                    |""".trimMargin() + _infoAddressBookContactIdentifierEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAddressBookContactIdentifierEntity)
        }
        // Sender_FTS lists four names in the same order as its declaration. All four are also
        // column names in the Sender map.
        val _columnsSenderFTS: MutableSet<String> = mutableSetOf()
        _columnsSenderFTS.add("id")
        _columnsSenderFTS.add("roomOrScopeId")
        _columnsSenderFTS.add("isPerMessageProfile")
        _columnsSenderFTS.add("displayName")
        // content=`Sender` makes this an external-content FTS4 table over Sender. Only displayName
        // is left out of the notindexed options, so it is the one column that full-text queries
        // match.
        val _infoSenderFTS: androidx.room.util.d_2 = androidx.room.util.d_2("Sender_FTS",
            _columnsSenderFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `Sender_FTS` USING FTS4(`id` TEXT NOT NULL, `roomOrScopeId` TEXT NOT NULL, `isPerMessageProfile` INTEGER NOT NULL, `displayName` TEXT NOT NULL, tokenize=unicode61, content=`Sender`, notindexed=`id`, notindexed=`roomOrScopeId`, notindexed=`isPerMessageProfile`)")
        val _existingSenderFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2.a_2.a(connection, "Sender_FTS")
        if (!_infoSenderFTS.equals(_existingSenderFTS)) {
            return androidx.room.x_2.a_2(false, """
                    |Sender_FTS(com.fenlavel.database.persistent.matrix.members.SenderEntityFTS).
                    | Expected:
                    |""".trimMargin() + _infoSenderFTS + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSenderFTS)
        }
        // RoomPowerLevels numbers roomId, permission and permissionCategory as 1, 2 and 3.
        // powerLevel and order are INTEGER columns with 0 and true.
        val _columnsRoomPowerLevels: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomPowerLevels["roomId"] = androidx.room.util.h_2.a_2(1, 1, "roomId", "TEXT", null, true)
        _columnsRoomPowerLevels["permission"] = androidx.room.util.h_2.a_2(2, 1, "permission", "TEXT", null, true)
        _columnsRoomPowerLevels["permissionCategory"] = androidx.room.util.h_2.a_2(3, 1, "permissionCategory", "TEXT", null, true)
        _columnsRoomPowerLevels["powerLevel"] = androidx.room.util.h_2.a_2(0, 1, "powerLevel", "INTEGER", null, true)
        _columnsRoomPowerLevels["order"] = androidx.room.util.h_2.a_2(0, 1, "order", "INTEGER", null, true)
        val _foreignKeysRoomPowerLevels: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        // The foreign key pairs roomId here with roomId in Rooms. Rooms' description was checked
        // much earlier, and that earlier check does not depend on this entry.
        _foreignKeysRoomPowerLevels.add(androidx.room.util.h_2.c_2("Rooms", "CASCADE", "NO ACTION",
            listOf("roomId"), listOf("roomId")))
        val _indicesRoomPowerLevels: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomPowerLevels: androidx.room.util.h_2 =
                androidx.room.util.h_2("RoomPowerLevels", _columnsRoomPowerLevels,
                _foreignKeysRoomPowerLevels, _indicesRoomPowerLevels)
        val _existingRoomPowerLevels: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "RoomPowerLevels")
        if (!_infoRoomPowerLevels.equals(_existingRoomPowerLevels)) {
            return androidx.room.x_2.a_2(false, """
                    |RoomPowerLevels(com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevels).
                    | Expected:
                    |""".trimMargin() + _infoRoomPowerLevels + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomPowerLevels)
        }
        // ChatPreview_FTS lists only title, which is also a TEXT column with true in ChatPreview.
        val _columnsChatPreviewFTS: MutableSet<String> = mutableSetOf()
        _columnsChatPreviewFTS.add("title")
        // content=`ChatPreview` reads title from ChatPreview by rowid under SQLite FTS4. With no
        // notindexed option, the single column is tokenized.
        val _infoChatPreviewFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2("ChatPreview_FTS", _columnsChatPreviewFTS, "CREATE VIRTUAL TABLE IF NOT EXISTS `ChatPreview_FTS` USING FTS4(`title` TEXT NOT NULL, tokenize=unicode61, content=`ChatPreview`)")
        val _existingChatPreviewFTS: androidx.room.util.d_2 =
                androidx.room.util.d_2.a_2.a(connection, "ChatPreview_FTS")
        if (!_infoChatPreviewFTS.equals(_existingChatPreviewFTS)) {
            return androidx.room.x_2.a_2(false, """
                    |ChatPreview_FTS(com.fenlavel.database.persistent.chatpreviews.ChatPreviewEntityFTS).
                    | Expected:
                    |""".trimMargin() + _infoChatPreviewFTS + """
                    |
                    | Found:
                    |""".trimMargin() + _existingChatPreviewFTS)
        }
        // BridgeDisconnectNotification numbers bridgeKey as 1 and accountId as 2. Its timestampMs
        // column is INTEGER with false.
        val _columnsBridgeDisconnectNotificationEntity: MutableMap<String,
                androidx.room.util.h_2.a_2> = mutableMapOf()
        _columnsBridgeDisconnectNotificationEntity["bridgeKey"] = androidx.room.util.h_2.a_2(1, 1, "bridgeKey", "TEXT", null, true)
        _columnsBridgeDisconnectNotificationEntity["accountId"] = androidx.room.util.h_2.a_2(2, 1, "accountId", "TEXT", null, true)
        _columnsBridgeDisconnectNotificationEntity["timestampMs"] = androidx.room.util.h_2.a_2(0, 1, "timestampMs", "INTEGER", null, false)
        val _foreignKeysBridgeDisconnectNotificationEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesBridgeDisconnectNotificationEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoBridgeDisconnectNotificationEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("BridgeDisconnectNotification",
                _columnsBridgeDisconnectNotificationEntity,
                _foreignKeysBridgeDisconnectNotificationEntity,
                _indicesBridgeDisconnectNotificationEntity)
        val _existingBridgeDisconnectNotificationEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "BridgeDisconnectNotification")
        if (!_infoBridgeDisconnectNotificationEntity.equals(_existingBridgeDisconnectNotificationEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |BridgeDisconnectNotification(com.fenlavel.database.persistent.bridges.BridgeDisconnectNotificationEntity).
                    | Expected:
                    |""".trimMargin() + _infoBridgeDisconnectNotificationEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingBridgeDisconnectNotificationEntity)
        }
        // StickerPacks numbers key as 1 and roomId as 2. The Stickers foreign key further down
        // pairs with exactly these two columns, in this order.
        val _columnsStickerPackEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsStickerPackEntity["key"] = androidx.room.util.h_2.a_2(1, 1, "key", "TEXT", null, true)
        _columnsStickerPackEntity["roomId"] = androidx.room.util.h_2.a_2(2, 1, "roomId", "TEXT", null, true)
        _columnsStickerPackEntity["displayName"] = androidx.room.util.h_2.a_2(0, 1, "displayName", "TEXT", null, false)
        _columnsStickerPackEntity["avatarUrl"] = androidx.room.util.h_2.a_2(0, 1, "avatarUrl", "TEXT", null, false)
        // emoticons and stickers are INTEGER columns with true. The per-sticker table below has
        // singular emoticon and sticker columns.
        _columnsStickerPackEntity["emoticons"] = androidx.room.util.h_2.a_2(0, 1, "emoticons", "INTEGER", null, true)
        _columnsStickerPackEntity["stickers"] = androidx.room.util.h_2.a_2(0, 1, "stickers", "INTEGER", null, true)
        val _foreignKeysStickerPackEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesStickerPackEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoStickerPackEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("StickerPacks", _columnsStickerPackEntity,
                _foreignKeysStickerPackEntity, _indicesStickerPackEntity)
        val _existingStickerPackEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "StickerPacks")
        if (!_infoStickerPackEntity.equals(_existingStickerPackEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |StickerPacks(com.fenlavel.database.persistent.stickers.StickerPackEntity).
                    | Expected:
                    |""".trimMargin() + _infoStickerPackEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStickerPackEntity)
        }
        // Stickers numbers packKey, packRoomId and stickerKey as 1, 2 and 3, and requires
        // attachmentUri with true.
        val _columnsStickerEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsStickerEntity["packKey"] = androidx.room.util.h_2.a_2(1, 1, "packKey", "TEXT", null, true)
        _columnsStickerEntity["packRoomId"] = androidx.room.util.h_2.a_2(2, 1, "packRoomId", "TEXT", null, true)
        _columnsStickerEntity["stickerKey"] = androidx.room.util.h_2.a_2(3, 1, "stickerKey", "TEXT", null, true)
        _columnsStickerEntity["attachmentUri"] = androidx.room.util.h_2.a_2(0, 1, "attachmentUri", "TEXT", null, true)
        _columnsStickerEntity["body"] = androidx.room.util.h_2.a_2(0, 1, "body", "TEXT", null, false)
        _columnsStickerEntity["emoticon"] = androidx.room.util.h_2.a_2(0, 1, "emoticon", "INTEGER", null, true)
        _columnsStickerEntity["sticker"] = androidx.room.util.h_2.a_2(0, 1, "sticker", "INTEGER", null, true)
        val _foreignKeysStickerEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        // The two-element lists pair packKey with key and packRoomId with roomId in StickerPacks.
        // Position in each list decides the pairing, so the two lists must keep the same order and
        // length.
        _foreignKeysStickerEntity.add(androidx.room.util.h_2.c_2("StickerPacks", "CASCADE",
            "NO ACTION", listOf("packKey", "packRoomId"), listOf("key", "roomId")))
        // The second foreign key pairs attachmentUri with uri in AttachmentDownload. Stickers is
        // the only table here with two foreign-key entries.
        _foreignKeysStickerEntity.add(androidx.room.util.h_2.c_2("AttachmentDownload", "CASCADE",
            "NO ACTION", listOf("attachmentUri"), listOf("uri")))
        val _indicesStickerEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoStickerEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("Stickers", _columnsStickerEntity, _foreignKeysStickerEntity,
                _indicesStickerEntity)
        val _existingStickerEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "Stickers")
        if (!_infoStickerEntity.equals(_existingStickerEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |Stickers(com.fenlavel.database.persistent.stickers.StickerEntity).
                    | Expected:
                    |""".trimMargin() + _infoStickerEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStickerEntity)
        }
        // ScheduledMessages passes 0 as the leading integer for roomId and 1 for messageId. roomId
        // is still required, with true as the last argument.
        val _columnsScheduledMessageEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        // roomId passes a quoted digit literal, distinct from the unquoted "0" passed by INTEGER
        // columns elsewhere.
        _columnsScheduledMessageEntity["roomId"] = androidx.room.util.h_2.a_2(0, 1, "roomId", "TEXT", "'0'", true)
        _columnsScheduledMessageEntity["messageId"] = androidx.room.util.h_2.a_2(1, 1, "messageId", "INTEGER", null, true)
        _columnsScheduledMessageEntity["createdAtTs"] = androidx.room.util.h_2.a_2(0, 1, "createdAtTs", "INTEGER", null, true)
        _columnsScheduledMessageEntity["sendWhen"] = androidx.room.util.h_2.a_2(0, 1, "sendWhen", "INTEGER", null, true)
        _columnsScheduledMessageEntity["status"] = androidx.room.util.h_2.a_2(0, 1, "status", "TEXT", null, true)
        // sendIfNoReply passes lowercase false, whereas Rooms.isInvite passes uppercase FALSE.
        // Each text is compared as written.
        _columnsScheduledMessageEntity["sendIfNoReply"] = androidx.room.util.h_2.a_2(0, 1, "sendIfNoReply", "INTEGER", "false", true)
        val _foreignKeysScheduledMessageEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesScheduledMessageEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        // The single index covers status, a required TEXT column.
        _indicesScheduledMessageEntity.add(androidx.room.util.h_2.d_2("index_ScheduledMessages_status",
            false, listOf("status"), listOf("ASC")))
        val _infoScheduledMessageEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("ScheduledMessages", _columnsScheduledMessageEntity,
                _foreignKeysScheduledMessageEntity, _indicesScheduledMessageEntity)
        val _existingScheduledMessageEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "ScheduledMessages")
        if (!_infoScheduledMessageEntity.equals(_existingScheduledMessageEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |ScheduledMessages(com.fenlavel.database.persistent.messages.ScheduledMessageEntity).
                    | Expected:
                    |""".trimMargin() + _infoScheduledMessageEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingScheduledMessageEntity)
        }
        // room_features uses a TEXT id with leading integer 1. Three child tables below name this
        // id in their foreign keys, through roomFeatureId columns that are also TEXT.
        val _columnsRoomFeaturesEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomFeaturesEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "TEXT", null, true)
        _columnsRoomFeaturesEntity["max_text_length"] = androidx.room.util.h_2.a_2(0, 1, "max_text_length", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["location_message"] = androidx.room.util.h_2.a_2(0, 1, "location_message", "TEXT", null, false)
        _columnsRoomFeaturesEntity["poll"] = androidx.room.util.h_2.a_2(0, 1, "poll", "TEXT", null, false)
        _columnsRoomFeaturesEntity["thread"] = androidx.room.util.h_2.a_2(0, 1, "thread", "TEXT", null, false)
        _columnsRoomFeaturesEntity["reply"] = androidx.room.util.h_2.a_2(0, 1, "reply", "TEXT", null, false)
        _columnsRoomFeaturesEntity["edit"] = androidx.room.util.h_2.a_2(0, 1, "edit", "TEXT", null, false)
        _columnsRoomFeaturesEntity["edit_max_count"] = androidx.room.util.h_2.a_2(0, 1, "edit_max_count", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["edit_max_age"] = androidx.room.util.h_2.a_2(0, 1, "edit_max_age", "INTEGER", null, false)
        // delete is an SQL keyword used as a column name; as with order, it needs quoting in
        // hand-written SQLite statements. Here it is only a map key and a string argument.
        _columnsRoomFeaturesEntity["delete"] = androidx.room.util.h_2.a_2(0, 1, "delete", "TEXT", null, false)
        _columnsRoomFeaturesEntity["delete_max_age"] = androidx.room.util.h_2.a_2(0, 1, "delete_max_age", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["delete_for_me"] = androidx.room.util.h_2.a_2(0, 1, "delete_for_me", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["reaction"] = androidx.room.util.h_2.a_2(0, 1, "reaction", "TEXT", null, false)
        _columnsRoomFeaturesEntity["reaction_count"] = androidx.room.util.h_2.a_2(0, 1, "reaction_count", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["custom_emoji_reactions"] = androidx.room.util.h_2.a_2(0, 1, "custom_emoji_reactions", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["no_read_receipts"] = androidx.room.util.h_2.a_2(0, 1, "no_read_receipts", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["archive"] = androidx.room.util.h_2.a_2(0, 1, "archive", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["mark_as_unread"] = androidx.room.util.h_2.a_2(0, 1, "mark_as_unread", "INTEGER", null, false)
        _columnsRoomFeaturesEntity["delete_chat"] = androidx.room.util.h_2.a_2(0, 1, "delete_chat", "INTEGER", null, false)
        // From delete_chat_for_everyone on, several entries pass "NULL" instead of Kotlin null.
        // The three message_expiry_ columns of this table are separate from the expiry groups in
        // Rooms and Messages.
        _columnsRoomFeaturesEntity["delete_chat_for_everyone"] = androidx.room.util.h_2.a_2(0, 1, "delete_chat_for_everyone", "INTEGER", "NULL", false)
        _columnsRoomFeaturesEntity["message_request_accept_with_message"] = androidx.room.util.h_2.a_2(0, 1, "message_request_accept_with_message", "TEXT", "NULL", false)
        _columnsRoomFeaturesEntity["message_request_accept_with_button"] = androidx.room.util.h_2.a_2(0, 1, "message_request_accept_with_button", "TEXT", "NULL", false)
        _columnsRoomFeaturesEntity["state_features"] = androidx.room.util.h_2.a_2(0, 1, "state_features", "TEXT", null, false)
        _columnsRoomFeaturesEntity["member_action_features"] = androidx.room.util.h_2.a_2(0, 1, "member_action_features", "TEXT", null, false)
        _columnsRoomFeaturesEntity["message_expiry_types"] = androidx.room.util.h_2.a_2(0, 1, "message_expiry_types", "TEXT", null, false)
        _columnsRoomFeaturesEntity["message_expiry_timers"] = androidx.room.util.h_2.a_2(0, 1, "message_expiry_timers", "TEXT", null, false)
        _columnsRoomFeaturesEntity["message_expiry_omitEmptyTimer"] = androidx.room.util.h_2.a_2(0, 1, "message_expiry_omitEmptyTimer", "INTEGER", "NULL", false)
        val _foreignKeysRoomFeaturesEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        val _indicesRoomFeaturesEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomFeaturesEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("room_features", _columnsRoomFeaturesEntity,
                _foreignKeysRoomFeaturesEntity, _indicesRoomFeaturesEntity)
        val _existingRoomFeaturesEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection, "room_features")
        if (!_infoRoomFeaturesEntity.equals(_existingRoomFeaturesEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |room_features(com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomFeaturesEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomFeaturesEntity)
        }
        // room_allowed_reactions uses an INTEGER id with leading integer 1, plus roomFeatureId and
        // reaction, all with true.
        val _columnsRoomAllowedReactionEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomAllowedReactionEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsRoomAllowedReactionEntity["roomFeatureId"] = androidx.room.util.h_2.a_2(0, 1, "roomFeatureId", "TEXT", null, true)
        _columnsRoomAllowedReactionEntity["reaction"] = androidx.room.util.h_2.a_2(0, 1, "reaction", "TEXT", null, true)
        val _foreignKeysRoomAllowedReactionEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        // The foreign key pairs roomFeatureId with id in room_features. room_formatting_features
        // and room_file_features repeat the same entry.
        _foreignKeysRoomAllowedReactionEntity.add(androidx.room.util.h_2.c_2("room_features", "CASCADE",
            "NO ACTION", listOf("roomFeatureId"), listOf("id")))
        val _indicesRoomAllowedReactionEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoRoomAllowedReactionEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("room_allowed_reactions", _columnsRoomAllowedReactionEntity,
                _foreignKeysRoomAllowedReactionEntity, _indicesRoomAllowedReactionEntity)
        val _existingRoomAllowedReactionEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "room_allowed_reactions")
        if (!_infoRoomAllowedReactionEntity.equals(_existingRoomAllowedReactionEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |room_allowed_reactions(com.fenlavel.database.persistent.matrix.rooms.RoomAllowedReactionEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomAllowedReactionEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomAllowedReactionEntity)
        }
        // room_formatting_features has an INTEGER id, roomFeatureId, feature and supportLevel, all
        // with true.
        val _columnsRoomFormattingFeatureEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomFormattingFeatureEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsRoomFormattingFeatureEntity["roomFeatureId"] = androidx.room.util.h_2.a_2(0, 1, "roomFeatureId", "TEXT", null, true)
        _columnsRoomFormattingFeatureEntity["feature"] = androidx.room.util.h_2.a_2(0, 1, "feature", "TEXT", null, true)
        _columnsRoomFormattingFeatureEntity["supportLevel"] = androidx.room.util.h_2.a_2(0, 1, "supportLevel", "TEXT", null, true)
        val _foreignKeysRoomFormattingFeatureEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        // This is the same foreign-key entry as in room_allowed_reactions, but it belongs to this
        // table's own set.
        _foreignKeysRoomFormattingFeatureEntity.add(androidx.room.util.h_2.c_2("room_features",
            "CASCADE", "NO ACTION", listOf("roomFeatureId"), listOf("id")))
        val _indicesRoomFormattingFeatureEntity: MutableSet<androidx.room.util.h_2.d_2> =
                mutableSetOf()
        val _infoRoomFormattingFeatureEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("room_formatting_features",
                _columnsRoomFormattingFeatureEntity, _foreignKeysRoomFormattingFeatureEntity,
                _indicesRoomFormattingFeatureEntity)
        val _existingRoomFormattingFeatureEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "room_formatting_features")
        if (!_infoRoomFormattingFeatureEntity.equals(_existingRoomFormattingFeatureEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |room_formatting_features(com.fenlavel.database.persistent.matrix.rooms.RoomFormattingFeatureEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomFormattingFeatureEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomFormattingFeatureEntity)
        }
        // room_file_features requires id, roomFeatureId, msgType, mime_type and supportLevel. Its
        // caption and the max_ limits pass false.
        val _columnsRoomFileFeatureEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsRoomFileFeatureEntity["id"] = androidx.room.util.h_2.a_2(1, 1, "id", "INTEGER", null, true)
        _columnsRoomFileFeatureEntity["roomFeatureId"] = androidx.room.util.h_2.a_2(0, 1, "roomFeatureId", "TEXT", null, true)
        _columnsRoomFileFeatureEntity["msgType"] = androidx.room.util.h_2.a_2(0, 1, "msgType", "TEXT", null, true)
        _columnsRoomFileFeatureEntity["mime_type"] = androidx.room.util.h_2.a_2(0, 1, "mime_type", "TEXT", null, true)
        _columnsRoomFileFeatureEntity["supportLevel"] = androidx.room.util.h_2.a_2(0, 1, "supportLevel", "TEXT", null, true)
        _columnsRoomFileFeatureEntity["caption"] = androidx.room.util.h_2.a_2(0, 1, "caption", "TEXT", null, false)
        _columnsRoomFileFeatureEntity["max_caption_length"] = androidx.room.util.h_2.a_2(0, 1, "max_caption_length", "INTEGER", null, false)
        _columnsRoomFileFeatureEntity["max_size"] = androidx.room.util.h_2.a_2(0, 1, "max_size", "INTEGER", null, false)
        _columnsRoomFileFeatureEntity["max_width"] = androidx.room.util.h_2.a_2(0, 1, "max_width", "INTEGER", null, false)
        _columnsRoomFileFeatureEntity["max_height"] = androidx.room.util.h_2.a_2(0, 1, "max_height", "INTEGER", null, false)
        _columnsRoomFileFeatureEntity["max_duration"] = androidx.room.util.h_2.a_2(0, 1, "max_duration", "INTEGER", null, false)
        _columnsRoomFileFeatureEntity["view_once"] = androidx.room.util.h_2.a_2(0, 1, "view_once", "INTEGER", null, false)
        val _foreignKeysRoomFileFeatureEntity: MutableSet<androidx.room.util.h_2.c_2> = mutableSetOf()
        // The third table pointing at room_features.id through roomFeatureId. If room_features
        // changes its id column, the three child entries have to change as well.
        _foreignKeysRoomFileFeatureEntity.add(androidx.room.util.h_2.c_2("room_features", "CASCADE",
            "NO ACTION", listOf("roomFeatureId"), listOf("id")))
        val _indicesRoomFileFeatureEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoRoomFileFeatureEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("room_file_features", _columnsRoomFileFeatureEntity,
                _foreignKeysRoomFileFeatureEntity, _indicesRoomFileFeatureEntity)
        val _existingRoomFileFeatureEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "room_file_features")
        if (!_infoRoomFileFeatureEntity.equals(_existingRoomFileFeatureEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |room_file_features(com.fenlavel.database.persistent.matrix.rooms.RoomFileFeatureEntity).
                    | Expected:
                    |""".trimMargin() + _infoRoomFileFeatureEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingRoomFileFeatureEntity)
        }
        // LocalBridgeState numbers bridgeId, accountId and deviceId as 1, 2 and 3. Its state and
        // time columns pass true.
        val _columnsLocalBridgeStateEntity: MutableMap<String, androidx.room.util.h_2.a_2> =
                mutableMapOf()
        _columnsLocalBridgeStateEntity["bridgeId"] = androidx.room.util.h_2.a_2(1, 1, "bridgeId", "TEXT", null, true)
        _columnsLocalBridgeStateEntity["accountId"] = androidx.room.util.h_2.a_2(2, 1, "accountId", "TEXT", null, true)
        _columnsLocalBridgeStateEntity["deviceId"] = androidx.room.util.h_2.a_2(3, 1, "deviceId", "TEXT", null, true)
        _columnsLocalBridgeStateEntity["deviceState"] = androidx.room.util.h_2.a_2(0, 1, "deviceState", "TEXT", null, true)
        _columnsLocalBridgeStateEntity["deviceTimestamp"] = androidx.room.util.h_2.a_2(0, 1, "deviceTimestamp", "INTEGER", null, true)
        _columnsLocalBridgeStateEntity["accountState"] = androidx.room.util.h_2.a_2(0, 1, "accountState", "TEXT", null, true)
        _columnsLocalBridgeStateEntity["lastUpdated"] = androidx.room.util.h_2.a_2(0, 1, "lastUpdated", "INTEGER", null, true)
        // The five profile_ columns are TEXT with Kotlin null and false, and end the tables
        // checked within this method.
        _columnsLocalBridgeStateEntity["profile_phone"] = androidx.room.util.h_2.a_2(0, 1, "profile_phone", "TEXT", null, false)
        _columnsLocalBridgeStateEntity["profile_email"] = androidx.room.util.h_2.a_2(0, 1, "profile_email", "TEXT", null, false)
        _columnsLocalBridgeStateEntity["profile_username"] = androidx.room.util.h_2.a_2(0, 1, "profile_username", "TEXT", null, false)
        _columnsLocalBridgeStateEntity["profile_name"] = androidx.room.util.h_2.a_2(0, 1, "profile_name", "TEXT", null, false)
        _columnsLocalBridgeStateEntity["profile_avatar"] = androidx.room.util.h_2.a_2(0, 1, "profile_avatar", "TEXT", null, false)
        val _foreignKeysLocalBridgeStateEntity: MutableSet<androidx.room.util.h_2.c_2> =
                mutableSetOf()
        val _indicesLocalBridgeStateEntity: MutableSet<androidx.room.util.h_2.d_2> = mutableSetOf()
        val _infoLocalBridgeStateEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2("LocalBridgeState", _columnsLocalBridgeStateEntity,
                _foreignKeysLocalBridgeStateEntity, _indicesLocalBridgeStateEntity)
        val _existingLocalBridgeStateEntity: androidx.room.util.h_2 =
                androidx.room.util.h_2.b_2.a(connection,
                "LocalBridgeState")
        if (!_infoLocalBridgeStateEntity.equals(_existingLocalBridgeStateEntity)) {
            return androidx.room.x_2.a_2(false, """
                    |LocalBridgeState(com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity).
                    | Expected:
                    |""".trimMargin() + _infoLocalBridgeStateEntity + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLocalBridgeStateEntity)
        }
        // The remaining tables are checked separately.
        val otherTablesResult: androidx.room.x_2.a_2 = validateOtherTables(connection)
        // The a field of the delegated result is read. When it is false, the delegated result is
        // returned as it is, including whatever message it carries.
        if (!otherTablesResult.a) {
            return otherTablesResult
        }
        // This is reached only when every table compared in this method matched and the delegated
        // result's a field was true. It is built from true and null, with no message.
        return androidx.room.x_2.a_2(true, null)
    }

    /** The tables after LocalBridgeState are checked by the delegate's second half. */
    private fun validateOtherTables(connection: androidx.sqlite.SQLiteConnection): androidx.room.x_2.a_2 =
        app.database.migrations.PersistentDatabaseOpenDelegate.validateSchemaFirstTables(connection)
}
