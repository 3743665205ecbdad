/*
 * Holds a single-argument function whose behaviour is fixed by the integer given at construction,
 * and invoke branches on that integer every time it is called. The branches convert values,
 * rewrite an XML configuration builder in place, build a lazy-grid span, or read rows from a
 * SQLite connection into lists. The only state is caseId, so one instance always runs the same
 * branch and callers must pass the argument type that branch casts to. Case numbers with no branch
 * here fall to the else branch and throw IllegalArgumentException.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import com.fenlavel.chat.booper.connect.webview.NetworkArgsFactory
import com.fenlavel.chat.booper.inbox.view.InboxItem
import com.fenlavel.database.persistent.bridges.BridgeAccountStateDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.bridges.UserAction
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.stickers.ImagePackImportTarget
import com.google.android.gms.internal.mlkit_vision_label.db_2
import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy
import nl.adaptivity.xmlutil.serialization.XmlConfig

// Shared function object; caseId selects which behaviour invoke runs.
class g2_2(@JvmField val caseId: Int) : (Any?) -> Any? {

    /**
     * The dao argument is not kept; this constructor only pins caseId to 15, so the instance runs
     * the bridge account state query below.
     */
    constructor(dao: BridgeAccountStateDaoImpl) : this(15)

    /**
     * Each case casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException. Cases 0, 1, 5-7 and 18 up are library lambdas (g2_2Library.kt).
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // The value of the Int is never used and only its type is checked, so 7 and -3 both give
        // Float.NaN.
        2 -> {
            p1 as Int
            Float.NaN
        }
        3 -> {
            androidx.compose.ui.semantics.z_2.s(p1 as androidx.compose.ui.semantics.c0_2)
            Unit
        }
        4 -> {
            androidx.compose.ui.semantics.z_2.n(p1 as androidx.compose.ui.semantics.c0_2, 0)
            Unit
        }
        // Decoding turns "+" into a space and each %xx run into UTF-8 bytes, so "a%20b+c" becomes
        // "a b c"; a malformed escape such as "%G1" makes decode throw IllegalArgumentException.
        8 -> java.net.URLDecoder.decode(p1 as String, "UTF-8")
        9 -> {
            // The builder passed in is changed in place and Unit is returned, so the caller must
            // keep using that same builder to see the new policy.
            val config = p1 as XmlConfig.Builder
            val e = config.policy
            // The existing settings are carried over only for a DefaultXmlSerializationPolicy; any
            // other policy type is replaced by a fresh default builder and its settings do not
            // reach the new policy.
            val builder = if (e is DefaultXmlSerializationPolicy) {
                // All fields of the existing policy are copied, so only the unknown child handler
                // changes below.
                DefaultXmlSerializationPolicy.Builder(e)
            } else {
                DefaultXmlSerializationPolicy.Builder()
            }
            // The handler is set after the copy so it overrides whatever the previous policy
            // carried: unknown children are ignored.
            builder.unknownChildHandler = XmlConfig.IGNORING_UNKNOWN_CHILD_HANDLER
            // The rebuilt policy replaces the old one on the config, so later reads of
            // config.policy see the ignoring handler.
            config.policy = builder.build()
            Unit
        }
        10 -> (p1 as InboxItem).id
        // Kotlin Int division truncates toward zero, so 10 gives 2 and -5 gives -1.
        11 -> (p1 as Int) / 4
        // length counts UTF-16 code units, so "hello" gives "5" and a single emoji written as a
        // surrogate pair gives "2".
        12 -> (p1 as String).length.toString()
        13 -> {
            // Only the type is checked; nothing is read from the target and the result is always
            // Unit.
            p1 as ImagePackImportTarget
            Unit
        }
        // The span equals the scope's maxLineSpan, so the item fills a whole row; with 3 columns
        // this is GridItemSpan(3).
        14 -> (p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope).maxLineSpan
            .let { androidx.compose.foundation.lazy.grid.GridItemSpan(it) }
        15 -> {
            // The query has no WHERE or ORDER BY, so every row of the table is read, in whatever
            // order SQLite returns them.
            val _stmt = (p1 as androidx.sqlite.SQLiteConnection).G2("SELECT * FROM bridgeaccountstate")
            try {
                // Column positions are looked up by name once before the loop, so each row read
                // below depends on the column names rather than on the column order of the table.
                val _cursorIndexOfBridgeId = db_2.G(_stmt, "bridge_id")
                val _cursorIndexOfAccountId = db_2.G(_stmt, "account_id")
                val _cursorIndexOfDisplayName = db_2.G(_stmt, "display_name")
                val _cursorIndexOfBridgeType = db_2.G(_stmt, "bridge_type")
                val _cursorIndexOfBridgeProvider = db_2.G(_stmt, "bridge_provider")
                val _cursorIndexOfBridgeState = db_2.G(_stmt, "bridge_state")
                val _cursorIndexOfNetworkName = db_2.G(_stmt, "network_name")
                val _cursorIndexOfNetworkDisplayName = db_2.G(_stmt, "network_display_name")
                val _cursorIndexOfProfilePhone = db_2.G(_stmt, "profile_phone")
                val _cursorIndexOfProfileEmail = db_2.G(_stmt, "profile_email")
                val _cursorIndexOfProfileUsername = db_2.G(_stmt, "profile_username")
                val _cursorIndexOfProfileName = db_2.G(_stmt, "profile_name")
                val _cursorIndexOfProfileAvatar = db_2.G(_stmt, "profile_avatar")
                val _cursorIndexOfAccountState = db_2.G(_stmt, "account_state")
                val _cursorIndexOfAccountStateError = db_2.G(_stmt, "account_state_error")
                val _cursorIndexOfAccountStateMessage = db_2.G(_stmt, "account_state_message")
                val _cursorIndexOfAccountStateUserAction = db_2.G(_stmt, "account_state_user_action")
                val _cursorIndexOfAccountStateShouldShowError = db_2.G(_stmt, "account_state_should_show_error")
                val _cursorIndexOfLocalBridgeSetupIntent = db_2.G(_stmt, "local_bridge_setup_intent")
                val _cursorIndexOfDevices = db_2.G(_stmt, "devices")
                val _cursorIndexOfTimestamp = db_2.G(_stmt, "timestamp")
                val _cursorIndexOfUserDismissed = db_2.G(_stmt, "userDismissed")
                val _cursorIndexOfDisabled = db_2.G(_stmt, "disabled")
                // An empty table leaves this list empty, and an empty list is returned instead of
                // null.
                val _result = ArrayList<BridgeAccountStateEntity>()
                // Each pass while D2 returns true builds and adds exactly one entity, so the list
                // size equals the number of rows visited.
                while (_stmt.D2()) {
                    val _item: BridgeAccountStateEntity
                    val _tmpBridgeId: String
                    // The first six columns are read with no isNull check, because the entity
                    // takes them as non-null values.
                    _tmpBridgeId = _stmt.Z1(_cursorIndexOfBridgeId)
                    val _tmpAccountId: String
                    _tmpAccountId = _stmt.Z1(_cursorIndexOfAccountId)
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.Z1(_cursorIndexOfDisplayName)
                    val _tmpBridgeType: String
                    _tmpBridgeType = _stmt.Z1(_cursorIndexOfBridgeType)
                    val _tmpBridgeProvider: String
                    _tmpBridgeProvider = _stmt.Z1(_cursorIndexOfBridgeProvider)
                    val _tmpBridgeProvider_1: BridgeProvider
                    // The stored provider text is mapped through the DAO's static converter before
                    // it reaches the entity.
                    _tmpBridgeProvider_1 = BridgeAccountStateDaoImpl.toBridgeProvider(_tmpBridgeProvider)
                    val _tmpBridgeState: String
                    _tmpBridgeState = _stmt.Z1(_cursorIndexOfBridgeState)
                    val _tmpBridgeState_1: BridgeStateEvent
                    _tmpBridgeState_1 = BridgeAccountStateDaoImpl.toBridgeStateEvent(_tmpBridgeState)
                    val _tmpNetworkName: String?
                    if (_stmt.isNull(_cursorIndexOfNetworkName)) {
                        _tmpNetworkName = null
                    } else {
                        _tmpNetworkName = _stmt.Z1(_cursorIndexOfNetworkName)
                    }
                    val _tmpNetworkDisplayName: String?
                    if (_stmt.isNull(_cursorIndexOfNetworkDisplayName)) {
                        _tmpNetworkDisplayName = null
                    } else {
                        _tmpNetworkDisplayName = _stmt.Z1(_cursorIndexOfNetworkDisplayName)
                    }
                    val _tmpProfilePhone: String?
                    if (_stmt.isNull(_cursorIndexOfProfilePhone)) {
                        _tmpProfilePhone = null
                    } else {
                        _tmpProfilePhone = _stmt.Z1(_cursorIndexOfProfilePhone)
                    }
                    val _tmpProfileEmail: String?
                    if (_stmt.isNull(_cursorIndexOfProfileEmail)) {
                        _tmpProfileEmail = null
                    } else {
                        _tmpProfileEmail = _stmt.Z1(_cursorIndexOfProfileEmail)
                    }
                    val _tmpProfileUsername: String?
                    if (_stmt.isNull(_cursorIndexOfProfileUsername)) {
                        _tmpProfileUsername = null
                    } else {
                        _tmpProfileUsername = _stmt.Z1(_cursorIndexOfProfileUsername)
                    }
                    val _tmpProfileName: String?
                    if (_stmt.isNull(_cursorIndexOfProfileName)) {
                        _tmpProfileName = null
                    } else {
                        _tmpProfileName = _stmt.Z1(_cursorIndexOfProfileName)
                    }
                    val _tmpProfileAvatar: String?
                    if (_stmt.isNull(_cursorIndexOfProfileAvatar)) {
                        _tmpProfileAvatar = null
                    } else {
                        _tmpProfileAvatar = _stmt.Z1(_cursorIndexOfProfileAvatar)
                    }
                    val _tmpAccountState: RemoteStateEvent?
                    if (_stmt.isNull(_cursorIndexOfAccountState)) {
                        _tmpAccountState = null
                    } else {
                        val _tmp: String
                        _tmp = _stmt.Z1(_cursorIndexOfAccountState)
                        // The converter runs only on non-null text, so a NULL account_state never
                        // reaches toRemoteStateEvent.
                        _tmpAccountState = BridgeAccountStateDaoImpl.toRemoteStateEvent(_tmp)
                    }
                    val _tmpAccountStateError: String?
                    if (_stmt.isNull(_cursorIndexOfAccountStateError)) {
                        _tmpAccountStateError = null
                    } else {
                        _tmpAccountStateError = _stmt.Z1(_cursorIndexOfAccountStateError)
                    }
                    val _tmpAccountStateMessage: String?
                    if (_stmt.isNull(_cursorIndexOfAccountStateMessage)) {
                        _tmpAccountStateMessage = null
                    } else {
                        _tmpAccountStateMessage = _stmt.Z1(_cursorIndexOfAccountStateMessage)
                    }
                    val _tmpAccountStateUserAction: UserAction?
                    if (_stmt.isNull(_cursorIndexOfAccountStateUserAction)) {
                        _tmpAccountStateUserAction = null
                    } else {
                        val _tmp_1: String
                        _tmp_1 = _stmt.Z1(_cursorIndexOfAccountStateUserAction)
                        _tmpAccountStateUserAction = BridgeAccountStateDaoImpl.toUserAction(_tmp_1)
                    }
                    val _tmpAccountStateShouldShowError: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_cursorIndexOfAccountStateShouldShowError)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfAccountStateShouldShowError).toInt()
                    }
                    // The stored integer yields three outcomes: NULL stays null, 0 gives false,
                    // and any other value, such as 2, gives true.
                    _tmpAccountStateShouldShowError = _tmp_2?.let { it != 0 }
                    val _tmpLocalBridgeSetupIntent: LocalBridgeSetupIntent?
                    if (_stmt.isNull(_cursorIndexOfLocalBridgeSetupIntent)) {
                        _tmpLocalBridgeSetupIntent = null
                    } else {
                        val _tmp_3: String
                        _tmp_3 = _stmt.Z1(_cursorIndexOfLocalBridgeSetupIntent)
                        _tmpLocalBridgeSetupIntent = BridgeAccountStateDaoImpl.toLocalBridgeSetupIntent(_tmp_3)
                    }
                    val _tmpDevices: String?
                    if (_stmt.isNull(_cursorIndexOfDevices)) {
                        _tmpDevices = null
                    } else {
                        _tmpDevices = _stmt.Z1(_cursorIndexOfDevices)
                    }
                    val _tmpTimestamp: Long
                    // timestamp, userDismissed and disabled are read without isNull checks, so
                    // these columns are expected to hold values in every row.
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    val _tmpUserDismissed: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfUserDismissed).toInt()
                    // Any nonzero stored value counts as true, so 1 and 5 both give userDismissed
                    // = true.
                    _tmpUserDismissed = _tmp_4 != 0
                    val _tmpDisabled: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfDisabled).toInt()
                    _tmpDisabled = _tmp_5 != 0
                    // The arguments are passed by position, so their order must match the
                    // parameter order of BridgeAccountStateEntity.
                    _item = BridgeAccountStateEntity(_tmpBridgeId,_tmpAccountId,_tmpDisplayName,_tmpBridgeType,_tmpBridgeProvider_1,_tmpBridgeState_1,_tmpNetworkName,_tmpNetworkDisplayName,_tmpProfilePhone,_tmpProfileEmail,_tmpProfileUsername,_tmpProfileName,_tmpProfileAvatar,_tmpAccountState,_tmpAccountStateError,_tmpAccountStateMessage,_tmpAccountStateUserAction,_tmpAccountStateShouldShowError,_tmpLocalBridgeSetupIntent,_tmpDevices,_tmpTimestamp,_tmpUserDismissed,_tmpDisabled)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement both when the loop finishes and when a
                // converter or read throws midway.
                _stmt.close()
            }
        }
        16 -> {
            // AND binds tighter than OR inside the parentheses, so a room qualifies if it has no
            // bridgeName and has a relatedChatId, or if its type is a space; memberCount > 0 then
            // applies to both alternatives.
            val _stmt = (p1 as androidx.sqlite.SQLiteConnection).G2("""
        SELECT roomId
        FROM Rooms
        WHERE (
            bridgeName IS NULL AND relatedChatId IS NOT NULL
            OR type = "m.space"
        )
        AND memberCount > 0
    """)
            try {
                val _result = ArrayList<String>()
                while (_stmt.D2()) {
                    val _item: String
                    // Only roomId is selected, so it is always read from position 0.
                    _item = _stmt.Z1(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // The argument is not cast here, so any value, null included, is accepted and Unit is
        // returned.
        17 -> Unit
        else -> throw IllegalArgumentException("g2_2: case $caseId is a library lambda (g2_2Library.kt)")
    }
}
