/*
 * Runs a caller-supplied query and, depending on mode, maps every row either to an
 * ImagePackAnalyticsSource read by column position or to a MemberEntity read by column name. Each
 * argument is bound as text from position 1 in list order before any row is read. Both branches
 * return a list, which is empty when no row matches. The result is typed Any, so callers have to
 * cast it according to the mode they passed.
 */
package com.fenlavel.database.persistent.imagepacks

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

// mode 0 reads analytics sources by column position, any other mode reads members
internal class SelectRowsByMode(
    private val mode: Int,
    private val sql: String,
    private val args: List<String>,
) : (SQLiteConnection) -> Any {
    /**
     * No branch yields null. Mode 0 gives an ArrayList<ImagePackAnalyticsSource>, and every other
     * value gives an ArrayList<MemberEntity>.
     */
    override fun invoke(_connection: SQLiteConnection): Any = when (mode) {
        0 -> {
            _connection.prepare(sql).use { statement ->
        var _argIndex = 1
        for (_item in args) {
            statement.bindText(_argIndex, _item)
            _argIndex++
        }
        // Positions are fixed, so the query has to return mxcUrl, packId, the pack sender and the
        // bridged network in that order. Only the last two may be NULL, and they become Kotlin
        // null.
        ArrayList<ImagePackAnalyticsSource>().apply {
            // step returns false after the last row, so every row becomes one entry.
            while (statement.step()) {
                add(ImagePackAnalyticsSource(
                    mxcUrl = statement.getText(0),
                    packId = statement.getText(1),
                    packSenderId = if (statement.isNull(2)) null else statement.getText(2),
                    bridgedPackNetwork = if (statement.isNull(3)) null else statement.getText(3)
                ))
            }
        }
            }
        }
        else -> {
            _connection.prepare(sql).use { statement ->
        var _argIndex = 1
        // Each argument becomes one text parameter; for example, two args bind positions 1 and 2.
        for (_item in args) {
            statement.bindText(_argIndex, _item)
            _argIndex++
        }
        val _columnIndexOfId = db_2.G(statement, "id")
        val _columnIndexOfRoomOrScopeId = db_2.G(statement, "roomOrScopeId")
        val _columnIndexOfAccountId = db_2.G(statement, "accountId")
        val _columnIndexOfDisplayName = db_2.G(statement, "displayName")
        val _columnIndexOfAvatarKey = db_2.G(statement, "avatarKey")
        val _columnIndexOfAvatarPath = db_2.G(statement, "avatarPath")
        // linkedToContacts and isPerMessageProfile are read as plain Booleans. Any nonzero value
        // is true, and a NULL, read as 0, gives false.
        val _columnIndexOfLinkedToContacts = db_2.G(statement, "linkedToContacts")
        val _columnIndexOfLastUpdateMs = db_2.G(statement, "lastUpdateMs")
        val _columnIndexOfLinkedContactId = db_2.G(statement, "linkedContactId")
        val _columnIndexOfShortName = db_2.G(statement, "shortName")
        // itsMe, isComputedAvatar, isNetworkBot and isBridgeBot become nullable Booleans with
        // three states: NULL gives null, 0 gives false, and any other value gives true.
        val _columnIndexOfItsMe = db_2.G(statement, "itsMe")
        val _columnIndexOfAvatarUrl = db_2.G(statement, "avatarUrl")
        val _columnIndexOfContactAvatarUrl = db_2.G(statement, "contactAvatarUrl")
        val _columnIndexOfContactDisplayName = db_2.G(statement, "contactDisplayName")
        val _columnIndexOfIsComputedAvatar = db_2.G(statement, "isComputedAvatar")
        val _columnIndexOfProtocol = db_2.G(statement, "protocol")
        val _columnIndexOfIsNetworkBot = db_2.G(statement, "isNetworkBot")
        val _columnIndexOfIsBridgeBot = db_2.G(statement, "isBridgeBot")
        val _columnIndexOfIsPerMessageProfile = db_2.G(statement, "isPerMessageProfile")
        // The list is the value of use and therefore of this branch.
        ArrayList<MemberEntity>().apply {
            while (statement.step()) {
                // id, roomOrScopeId, displayName and lastUpdateMs are read with no NULL check. The
                // other text columns map NULL to Kotlin null.
                add(MemberEntity(
                    id = statement.getText(_columnIndexOfId),
                    roomOrScopeId = statement.getText(_columnIndexOfRoomOrScopeId),
                    accountId = if (statement.isNull(_columnIndexOfAccountId)) null else statement.getText(_columnIndexOfAccountId),
                    displayName = statement.getText(_columnIndexOfDisplayName),
                    avatarKey = if (statement.isNull(_columnIndexOfAvatarKey)) null else statement.getText(_columnIndexOfAvatarKey),
                    avatarPath = if (statement.isNull(_columnIndexOfAvatarPath)) null else statement.getText(_columnIndexOfAvatarPath),
                    linkedToContacts = statement.getLong(_columnIndexOfLinkedToContacts).toInt() != 0,
                    lastUpdateMs = statement.getLong(_columnIndexOfLastUpdateMs),
                    linkedContactId = if (statement.isNull(_columnIndexOfLinkedContactId)) null else statement.getText(_columnIndexOfLinkedContactId),
                    shortName = if (statement.isNull(_columnIndexOfShortName)) null else statement.getText(_columnIndexOfShortName),
                    itsMe = if (statement.isNull(_columnIndexOfItsMe)) null else statement.getLong(_columnIndexOfItsMe).toInt() != 0,
                    avatarUrl = if (statement.isNull(_columnIndexOfAvatarUrl)) null else statement.getText(_columnIndexOfAvatarUrl),
                    contactAvatarUrl = if (statement.isNull(_columnIndexOfContactAvatarUrl)) null else statement.getText(_columnIndexOfContactAvatarUrl),
                    contactDisplayName = if (statement.isNull(_columnIndexOfContactDisplayName)) null else statement.getText(_columnIndexOfContactDisplayName),
                    isComputedAvatar = if (statement.isNull(_columnIndexOfIsComputedAvatar)) null else statement.getLong(_columnIndexOfIsComputedAvatar).toInt() != 0,
                    protocol = if (statement.isNull(_columnIndexOfProtocol)) null else statement.getText(_columnIndexOfProtocol),
                    isNetworkBot = if (statement.isNull(_columnIndexOfIsNetworkBot)) null else statement.getLong(_columnIndexOfIsNetworkBot).toInt() != 0,
                    isBridgeBot = if (statement.isNull(_columnIndexOfIsBridgeBot)) null else statement.getLong(_columnIndexOfIsBridgeBot).toInt() != 0,
                    isPerMessageProfile = statement.getLong(_columnIndexOfIsPerMessageProfile).toInt() != 0
                ))
            }
        }
            }
        }
    }
}
