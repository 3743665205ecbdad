/*
 * Fetches at most one row through a raw SQLite connection and picks the query by kind. Kind 0
 * reads a pack image by packId and shortcode into an ImagePackImageEntity. Any other kind reads a
 * sender row by id and scope into a MemberEntity. Both queries bind key to the first placeholder
 * and scopeKey to the second, and the result is returned as Any?, so callers cast it according to
 * the kind they passed. No matching row gives null, and the statement is closed in a finally block
 * on every path.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

/**
 * For kind 0, key and scopeKey are a packId and a shortcode. For any other kind, they are a sender
 * id and a room or scope id.
 */
class SingleRowQuery(
    val key: String,
    val scopeKey: String,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        val sql: String

        // Only 0 is tested, so every other value, negative ones included, selects the sender
        // query.
        when (kind) {
            0 -> {
                sql = "SELECT * FROM ImagePackImage WHERE packId = ? AND shortcode = ? LIMIT 1"
            }

            else -> {
                // Only rows with isPerMessageProfile = 0 match, so a returned MemberEntity always
                // has that flag false. LIMIT 1 keeps a single row when more than one scope
                // matches.
                sql = "select * from sender where id = ? AND \n    ((Sender.roomOrScopeId = ? OR Sender.roomOrScopeId = \"\") AND isPerMessageProfile = 0)\n limit 1"
            }
        }

        val statement = connection.prepare(sql)
        try {
            // Both SQL strings have exactly two placeholders in the same roles, so one binding
            // step serves either kind.
            statement.bindText(1, key)
            statement.bindText(2, scopeKey)

            when (kind) {
                0 -> {
                    val packIndex = db_2.G(statement, "packId")
                    val shortcodeIndex = db_2.G(statement, "shortcode")
                    val mxcIndex = db_2.G(statement, "mxcUrl")
                    val bodyIndex = db_2.G(statement, "body")
                    val mimeIndex = db_2.G(statement, "mimeType")
                    val sizeIndex = db_2.G(statement, "size")
                    val widthIndex = db_2.G(statement, "width")
                    val heightIndex = db_2.G(statement, "height")
                    val infoIndex = db_2.G(statement, "rawInfoJson")
                    val validIndex = db_2.G(statement, "shortcodeValid")

                    // A single step is enough because of LIMIT 1. A false step means no match, and
                    // the method returns null.
                    return if (!statement.step()) {
                        null
                    } else {
                        // The arguments are positional, so their order has to follow the entity
                        // constructor's parameters. The last value is true for any non-zero
                        // shortcodeValid.
                        ImagePackImageEntity(
                            statement.getText(packIndex),
                            statement.getText(shortcodeIndex),
                            statement.getText(mxcIndex),
                            if (statement.isNull(bodyIndex)) null else statement.getText(bodyIndex),
                            if (statement.isNull(mimeIndex)) null else statement.getText(mimeIndex),
                            if (statement.isNull(sizeIndex)) null else statement.getLong(sizeIndex),
                            if (statement.isNull(widthIndex)) null else statement.getLong(widthIndex).toInt(),
                            if (statement.isNull(heightIndex)) null else statement.getLong(heightIndex).toInt(),
                            if (statement.isNull(infoIndex)) null else statement.getText(infoIndex),
                            statement.getLong(validIndex).toInt() != 0
                        )
                    }
                }

                else -> {
                    val idIndex = db_2.G(statement, "id")
                    val roomIndex = db_2.G(statement, "roomOrScopeId")
                    val accountIndex = db_2.G(statement, "accountId")
                    val nameIndex = db_2.G(statement, "displayName")
                    val keyIndex = db_2.G(statement, "avatarKey")
                    val pathIndex = db_2.G(statement, "avatarPath")
                    val linkedIndex = db_2.G(statement, "linkedToContacts")
                    val lastotIndex = db_2.G(statement, "lastUpdateMs")
                    val linkidIndex = db_2.G(statement, "linkedContactId")
                    val shortIndex = db_2.G(statement, "shortName")
                    val itsMeIndex = db_2.G(statement, "itsMe")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val contactAvatarUrlIndex = db_2.G(statement, "contactAvatarUrl")
                    val contactDisplayNameIndex = db_2.G(statement, "contactDisplayName")
                    val isComputedAvatarIndex = db_2.G(statement, "isComputedAvatar")
                    val protIndex = db_2.G(statement, "protocol")
                    val isNetworkBotIndex = db_2.G(statement, "isNetworkBot")
                    val isBridgeBotIndex = db_2.G(statement, "isBridgeBot")
                    val isPerMessageProfileIndex = db_2.G(statement, "isPerMessageProfile")

                    return if (!statement.step()) {
                        null
                    } else {
                        // Nullable flags such as itsMe keep three states: NULL stays null, 0
                        // becomes false and any other integer becomes true. linkedToContacts and
                        // isPerMessageProfile are read without a NULL check.
                        MemberEntity(
                            statement.getText(idIndex),
                            statement.getText(roomIndex),
                            if (statement.isNull(accountIndex)) null else statement.getText(accountIndex),
                            statement.getText(nameIndex),
                            if (statement.isNull(keyIndex)) null else statement.getText(keyIndex),
                            if (statement.isNull(pathIndex)) null else statement.getText(pathIndex),
                            statement.getLong(linkedIndex).toInt() != 0,
                            statement.getLong(lastotIndex),
                            if (statement.isNull(linkidIndex)) null else statement.getText(linkidIndex),
                            if (statement.isNull(shortIndex)) null else statement.getText(shortIndex),
                            (if (statement.isNull(itsMeIndex)) null else statement.getLong(itsMeIndex).toInt())?.let { it != 0 },
                            if (statement.isNull(avatarUrlIndex)) null else statement.getText(avatarUrlIndex),
                            if (statement.isNull(contactAvatarUrlIndex)) null else statement.getText(contactAvatarUrlIndex),
                            if (statement.isNull(contactDisplayNameIndex)) null else statement.getText(contactDisplayNameIndex),
                            (if (statement.isNull(isComputedAvatarIndex)) null else statement.getLong(isComputedAvatarIndex).toInt())?.let { it != 0 },
                            if (statement.isNull(protIndex)) null else statement.getText(protIndex),
                            (if (statement.isNull(isNetworkBotIndex)) null else statement.getLong(isNetworkBotIndex).toInt())?.let { it != 0 },
                            (if (statement.isNull(isBridgeBotIndex)) null else statement.getLong(isBridgeBotIndex).toInt())?.let { it != 0 },
                            statement.getLong(isPerMessageProfileIndex).toInt() != 0
                        )
                    }
                }
            }
        } finally {
            statement.close()
        }
    }
}
