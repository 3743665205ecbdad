/*
 * Implements a one-argument function whose behaviour is picked by the integer c fixed at
 * construction, so one class backs many unrelated callbacks. Several kinds take a
 * SQLiteConnection, prepare one statement, map its rows to entities and close the statement
 * through use. The other kinds read two preferences, configure a ktor HttpClientConfig, rewrite an
 * image-tag regex match, divide, cast or escape a string. Each call depends only on c and p1, and
 * the instance keeps no other state. The caller must pass a p1 of the type its kind casts to, or
 * the cast throws; a kind with no branch throws IllegalArgumentException.
 */
package androidx.compose.foundation.text

import androidx.sqlite.SQLiteConnection
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.database.persistent.bridges.BridgeAccountStateDaoImpl
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.bridges.UserAction
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.messages.ExpiredMessageInfo
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.prefs.AppPrefs
import com.google.android.gms.internal.mlkit_vision_label.db_2
import io.ktor.client.HttpClientConfig
import app.chat.store.ReadReceiptDaoImpl
import app.chat.store.ReadReceiptEntity

/**
 * c never changes after construction, so one object always takes the same branch of invoke; 13
 * kinds are handled (7 and 9 through 20).
 */
class n_2(@field:kotlin.jvm.JvmField
val c: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Delegates to the primary constructor with c alone, so behaviour depends only on c whatever o
     * is.
     */
    constructor(o: Any?, c: Int) : this(c)

    /**
     * The result is typed Any? because the branches return different things (a list, a nullable
     * entity, a Long, a Boolean, a String, an Int or Unit); the caller has to cast it back to what
     * its kind produces.
     */
    override fun invoke(p1: Any?): Any? =
        when (c) {
            7 -> {
                // A non-connection argument fails this cast with ClassCastException before any SQL
                // runs; after it, p1 is smart-cast to a connection.
                p1 as SQLiteConnection

                // use closes the statement when the block ends, even if a read or conversion
                // throws, and the block's last value becomes the branch result. Only rows with a
                // non-NULL echo id and echo state text PENDING are returned, in no stated order
                // because there is no ORDER BY.
                p1.prepare(
                    "SELECT * FROM ReadReceipts WHERE echo_echoId IS NOT NULL AND echo_state = 'PENDING'"
                ).use { _stmt ->
                    val _columnIndexOfChatId: Int = db_2.G(_stmt, "chatId")
                    val _columnIndexOfUserId: Int = db_2.G(_stmt, "userId")
                    val _columnIndexOfRelatesToId: Int = db_2.G(_stmt, "relatesToId")
                    val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
                    val _columnIndexOfOrderString: Int = db_2.G(_stmt, "order")
                    val _columnIndexOfEchoEchoId: Int = db_2.G(_stmt, "echo_echoId")
                    val _columnIndexOfEchoState: Int = db_2.G(_stmt, "echo_state")
                    val _columnIndexOfEchoCanAutoRetry: Int = db_2.G(_stmt, "echo_canAutoRetry")
                    val _columnIndexOfEchoIsRetryScheduled: Int =
                        db_2.G(_stmt, "echo_isRetryScheduled")
                    val _columnIndexOfEchoRetryCount: Int = db_2.G(_stmt, "echo_retryCount")
                    val _columnIndexOfEchoErrorCode: Int = db_2.G(_stmt, "echo_errorCode")
                    val _columnIndexOfEchoErrorMessage: Int = db_2.G(_stmt, "echo_errorMessage")
                    val _columnIndexOfEchoGroupId: Int = db_2.G(_stmt, "echo_groupId")
                    val _columnIndexOfEchoGroupIndex: Int = db_2.G(_stmt, "echo_groupIndex")
                    // Starts empty, so a query that matches nothing yields an empty list, never
                    // null.
                    val _result: MutableList<ReadReceiptEntity> = mutableListOf()
                    // Each step() that returns true exposes one row, and the column positions
                    // obtained above are reused for every row.
                    while (_stmt.step()) {
                        val _item: ReadReceiptEntity
                        val _tmpChatId: String
                        _tmpChatId = _stmt.getText(_columnIndexOfChatId)
                        val _tmpUserId: String
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        val _tmpRelatesToId: String
                        _tmpRelatesToId = _stmt.getText(_columnIndexOfRelatesToId)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        val _tmpOrder: Long
                        // The column named order is read as a Long into the entity's order value.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrderString)
                        // The echo group is one nullable object: it is null only when all nine
                        // echo columns are NULL, and it is built if any one of them is set. Since
                        // the query requires echo_echoId to be non-NULL, every row returned here
                        // takes the building branch.
                        val _tmpEcho: LocalEchoInfo?
                        if (
                            _stmt.isNull(_columnIndexOfEchoEchoId) &&
                            _stmt.isNull(_columnIndexOfEchoState) &&
                            _stmt.isNull(_columnIndexOfEchoCanAutoRetry) &&
                            _stmt.isNull(_columnIndexOfEchoIsRetryScheduled) &&
                            _stmt.isNull(_columnIndexOfEchoRetryCount) &&
                            _stmt.isNull(_columnIndexOfEchoErrorCode) &&
                            _stmt.isNull(_columnIndexOfEchoErrorMessage) &&
                            _stmt.isNull(_columnIndexOfEchoGroupId) &&
                            _stmt.isNull(_columnIndexOfEchoGroupIndex)
                        ) {
                            _tmpEcho = null
                        } else {
                            val _tmpEcho_echoId: String
                            _tmpEcho_echoId = _stmt.getText(_columnIndexOfEchoEchoId)
                            val _tmpEcho_state: LocalEchoState
                            // The stored state text is turned into a LocalEchoState by
                            // ReadReceiptDaoImpl.toLocalEchoState.
                            _tmpEcho_state =
                                ReadReceiptDaoImpl.toLocalEchoState(_stmt.getText(_columnIndexOfEchoState))
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfEchoCanAutoRetry).toInt()
                            val _tmpEcho_canAutoRetry: Boolean
                            // Booleans are stored as integers, and any nonzero value reads as
                            // true: 1 or 2 give true, 0 gives false.
                            _tmpEcho_canAutoRetry = _tmp != 0
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfEchoIsRetryScheduled).toInt()
                            val _tmpEcho_isRetryScheduled: Boolean
                            _tmpEcho_isRetryScheduled = _tmp_1 != 0
                            val _tmpEcho_retryCount: Int
                            // The 64-bit value is narrowed with toInt, which keeps only the low 32
                            // bits, so a stored count above Int.MAX_VALUE would wrap.
                            _tmpEcho_retryCount = _stmt.getLong(_columnIndexOfEchoRetryCount).toInt()
                            // The four trailing echo fields are optional: each is NULL-checked
                            // first and left null rather than read through a getter.
                            val _tmpEcho_errorCode: Int?
                            if (_stmt.isNull(_columnIndexOfEchoErrorCode)) {
                                _tmpEcho_errorCode = null
                            } else {
                                _tmpEcho_errorCode = _stmt.getLong(_columnIndexOfEchoErrorCode).toInt()
                            }
                            val _tmpEcho_errorMessage: String?
                            if (_stmt.isNull(_columnIndexOfEchoErrorMessage)) {
                                _tmpEcho_errorMessage = null
                            } else {
                                _tmpEcho_errorMessage = _stmt.getText(_columnIndexOfEchoErrorMessage)
                            }
                            val _tmpEcho_groupId: String?
                            if (_stmt.isNull(_columnIndexOfEchoGroupId)) {
                                _tmpEcho_groupId = null
                            } else {
                                _tmpEcho_groupId = _stmt.getText(_columnIndexOfEchoGroupId)
                            }
                            val _tmpEcho_groupIndex: Int?
                            if (_stmt.isNull(_columnIndexOfEchoGroupIndex)) {
                                _tmpEcho_groupIndex = null
                            } else {
                                _tmpEcho_groupIndex = _stmt.getLong(_columnIndexOfEchoGroupIndex).toInt()
                            }
                            _tmpEcho =
                                LocalEchoInfo(
                                    _tmpEcho_echoId,
                                    _tmpEcho_state,
                                    _tmpEcho_canAutoRetry,
                                    _tmpEcho_isRetryScheduled,
                                    _tmpEcho_retryCount,
                                    _tmpEcho_errorCode,
                                    _tmpEcho_errorMessage,
                                    _tmpEcho_groupId,
                                    _tmpEcho_groupIndex,
                                )
                        }
                        // The arguments are positional and must follow ReadReceiptEntity's
                        // parameter order; the three leading Strings share a type, so swapping
                        // chat, user and related ids would still compile.
                        _item =
                            ReadReceiptEntity(
                                _tmpChatId,
                                _tmpUserId,
                                _tmpRelatesToId,
                                _tmpTimestamp,
                                _tmpOrder,
                                _tmpEcho,
                            )
                        _result.add(_item)
                    }
                    _result
                }
            }

            9 -> {
                // p1 must be a Function1, and it is passed to getValueOrDefault for both
                // preferences. The result is true when bgMediaWifiOnly is true or bgMediaDownloads
                // is false. With wifiOnly false and downloads true: false || !true = false. With
                // wifiOnly false and downloads false: the result is true. When wifiOnly is true,
                // || skips reading the second preference. A non-Boolean preference value throws on
                // the cast.
                val getValue = p1 as Function1<Any?, Any?>

                ((AppPrefs.bgMediaWifiOnly.getValueOrDefault(
                    getValue,
                ) as Boolean)) || (!(AppPrefs.bgMediaDownloads.getValueOrDefault(getValue) as Boolean))
            }

            // p1 must be an HttpClientConfig; apply changes it in place, so the plugins are
            // registered on the caller's own config object.
            10 -> {
                (p1 as HttpClientConfig<*>).apply {
                    // UserAgent is installed before ContentNegotiation, and each gets its
                    // configuration block from a numbered lambda cast to that plugin's config
                    // receiver type.
                    install(
                        io.ktor.client.plugins.UserAgent,
                        androidx.compose.foundation.gestures.e0_2(5) as io.ktor.client.plugins.UserAgentConfig.() -> Unit,
                    )
                    install(
                        io.ktor.client.plugins.contentnegotiation.ContentNegotiation,
                        androidx.compose.foundation.gestures.e_2(10) as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig.() -> Unit,
                    )
                }
                // The branch yields Unit rather than the config, so the only effect is the two
                // installs.
                Unit
            }

            11 -> {
                // Returns p1 unchanged but typed as String; any other type throws
                // ClassCastException, and null also fails because String is non-nullable.
                p1 as String
            }

            12 -> {
                // Only checks that p1 is a ByteArray, throwing if it is not, and then returns Unit
                // without reading the bytes.
                p1 as ByteArray
                Unit
            }

            // Integer division truncates toward zero: 10 gives 2, 3 gives 0 and -5 gives -1. A
            // Long or any other non-Int argument throws on the cast.
            13 -> {
                (p1 as Int) / 4
            }

            // p1 must be a MatchResult with at least two capture groups. groupValues[1] and [2]
            // are read by index, so the pattern that made the match must define the groups in that
            // order, or an IndexOutOfBoundsException follows.
            14 -> {
                (p1 as MatchResult).let { match ->
                    val height = match.groupValues[1]

                    // Despite the names, height and widthh hold group 1 and width holds group 2.
                    // From each group, every match of heightAttrRegex and then of widthAttrRegex
                    // is removed (String.replace replaces all occurrences). The results are
                    // spliced around the fixed marker: groups X and Y, if neither regex matches,
                    // give <img height="1.2em" X data-mx-emoticonY>, with no space added before Y.
                    val widthh =
                        height
                            .replace(EventHtmlRenderer.heightAttrRegex, "")
                            .replace(EventHtmlRenderer.widthAttrRegex, "")

                    (match.groupValues[2])
                        .replace(EventHtmlRenderer.heightAttrRegex, "")
                        .replace(EventHtmlRenderer.widthAttrRegex, "")
                        .let { width ->
                            "<img height=\"1.2em\" " +
                                widthh +
                                " data-mx-emoticon" +
                                width +
                                ">"
                        }
                }
            }

            15 -> {
                p1 as SQLiteConnection

                // Returns bridge account rows whose account_state is one of three listed error
                // states and whose show-error flag is 1. Bridge ids starting with sh- are left
                // out; SQLite's LIKE ignores ASCII case by default, so SH- is left out too. Rows
                // are sorted ascending by bridge_id. The newlines and indentation inside the SQL
                // text do not change the query.
                p1.prepare(
                    "\n        SELECT *\n        FROM bridgeaccountstate\n        WHERE account_state IN ('TRANSIENT_DISCONNECT', 'BAD_CREDENTIALS', 'UNKNOWN_ERROR')\n        AND account_state_should_show_error = 1\n        AND bridge_id NOT LIKE 'sh-%'\n        ORDER BY bridge_id\n    "
                ).use { _stmt ->
                    val _columnIndexOfBridgeId: Int = db_2.G(_stmt, "bridge_id")
                    val _columnIndexOfAccountId: Int = db_2.G(_stmt, "account_id")
                    val _columnIndexOfDisplayName: Int = db_2.G(_stmt, "display_name")
                    val _columnIndexOfBridgeType: Int = db_2.G(_stmt, "bridge_type")
                    val _columnIndexOfBridgeProvider: Int = db_2.G(_stmt, "bridge_provider")
                    val _columnIndexOfBridgeState: Int = db_2.G(_stmt, "bridge_state")
                    val _columnIndexOfNetworkName: Int = db_2.G(_stmt, "network_name")
                    val _columnIndexOfNetworkDisplayName: Int = db_2.G(_stmt, "network_display_name")
                    val _columnIndexOfProfilePhone: Int = db_2.G(_stmt, "profile_phone")
                    val _columnIndexOfProfileEmail: Int = db_2.G(_stmt, "profile_email")
                    val _columnIndexOfProfileUsername: Int = db_2.G(_stmt, "profile_username")
                    val _columnIndexOfProfileName: Int = db_2.G(_stmt, "profile_name")
                    val _columnIndexOfProfileAvatar: Int = db_2.G(_stmt, "profile_avatar")
                    val _columnIndexOfAccountState: Int = db_2.G(_stmt, "account_state")
                    val _columnIndexOfAccountStateError: Int = db_2.G(_stmt, "account_state_error")
                    val _columnIndexOfAccountStateMessage: Int = db_2.G(_stmt, "account_state_message")
                    val _columnIndexOfAccountStateUserAction: Int =
                        db_2.G(_stmt, "account_state_user_action")
                    val _columnIndexOfAccountStateShouldShowError: Int =
                        db_2.G(_stmt, "account_state_should_show_error")
                    val _columnIndexOfLocalBridgeSetupIntent: Int =
                        db_2.G(_stmt, "local_bridge_setup_intent")
                    val _columnIndexOfDevices: Int = db_2.G(_stmt, "devices")
                    val _columnIndexOfTimestamp: Int = db_2.G(_stmt, "timestamp")
                    val _columnIndexOfUserDismissed: Int = db_2.G(_stmt, "userDismissed")
                    val _columnIndexOfDisabled: Int = db_2.G(_stmt, "disabled")
                    // Rows are appended in the order step() returns them, so the list keeps the
                    // bridge_id ordering.
                    val _result: MutableList<BridgeAccountStateEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: BridgeAccountStateEntity
                        val _tmpBridgeId: String
                        _tmpBridgeId = _stmt.getText(_columnIndexOfBridgeId)
                        val _tmpAccountId: String
                        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                        val _tmpDisplayName: String
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        val _tmpBridgeType: String
                        _tmpBridgeType = _stmt.getText(_columnIndexOfBridgeType)
                        val _tmpBridgeProvider: BridgeProvider
                        // bridge_provider and bridge_state are read without a NULL check and
                        // always go through the BridgeAccountStateDaoImpl converters. The
                        // enum-like columns further down are converted only when non-NULL.
                        _tmpBridgeProvider =
                            BridgeAccountStateDaoImpl.toBridgeProvider(
                                _stmt.getText(_columnIndexOfBridgeProvider),
                            )
                        val _tmpBridgeState: BridgeStateEvent
                        _tmpBridgeState =
                            BridgeAccountStateDaoImpl.toBridgeStateEvent(
                                _stmt.getText(_columnIndexOfBridgeState),
                            )
                        // Each optional text column from here on follows one pattern: NULL becomes
                        // null, and anything else is read as text.
                        val _tmpNetworkName: String?
                        if (_stmt.isNull(_columnIndexOfNetworkName)) {
                            _tmpNetworkName = null
                        } else {
                            _tmpNetworkName = _stmt.getText(_columnIndexOfNetworkName)
                        }
                        val _tmpNetworkDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfNetworkDisplayName)) {
                            _tmpNetworkDisplayName = null
                        } else {
                            _tmpNetworkDisplayName = _stmt.getText(_columnIndexOfNetworkDisplayName)
                        }
                        val _tmpProfilePhone: String?
                        if (_stmt.isNull(_columnIndexOfProfilePhone)) {
                            _tmpProfilePhone = null
                        } else {
                            _tmpProfilePhone = _stmt.getText(_columnIndexOfProfilePhone)
                        }
                        val _tmpProfileEmail: String?
                        if (_stmt.isNull(_columnIndexOfProfileEmail)) {
                            _tmpProfileEmail = null
                        } else {
                            _tmpProfileEmail = _stmt.getText(_columnIndexOfProfileEmail)
                        }
                        val _tmpProfileUsername: String?
                        if (_stmt.isNull(_columnIndexOfProfileUsername)) {
                            _tmpProfileUsername = null
                        } else {
                            _tmpProfileUsername = _stmt.getText(_columnIndexOfProfileUsername)
                        }
                        val _tmpProfileName: String?
                        if (_stmt.isNull(_columnIndexOfProfileName)) {
                            _tmpProfileName = null
                        } else {
                            _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
                        }
                        val _tmpProfileAvatar: String?
                        if (_stmt.isNull(_columnIndexOfProfileAvatar)) {
                            _tmpProfileAvatar = null
                        } else {
                            _tmpProfileAvatar = _stmt.getText(_columnIndexOfProfileAvatar)
                        }
                        // account_state is nullable in the entity, but the IN filter excludes
                        // NULL, so every row returned here has a value to convert.
                        val _tmpAccountState: RemoteStateEvent?
                        if (_stmt.isNull(_columnIndexOfAccountState)) {
                            _tmpAccountState = null
                        } else {
                            _tmpAccountState =
                                BridgeAccountStateDaoImpl.toRemoteStateEvent(
                                    _stmt.getText(_columnIndexOfAccountState),
                                )
                        }
                        val _tmpAccountStateError: String?
                        if (_stmt.isNull(_columnIndexOfAccountStateError)) {
                            _tmpAccountStateError = null
                        } else {
                            _tmpAccountStateError = _stmt.getText(_columnIndexOfAccountStateError)
                        }
                        val _tmpAccountStateMessage: String?
                        if (_stmt.isNull(_columnIndexOfAccountStateMessage)) {
                            _tmpAccountStateMessage = null
                        } else {
                            _tmpAccountStateMessage = _stmt.getText(_columnIndexOfAccountStateMessage)
                        }
                        val _tmpAccountStateUserAction: UserAction?
                        if (_stmt.isNull(_columnIndexOfAccountStateUserAction)) {
                            _tmpAccountStateUserAction = null
                        } else {
                            _tmpAccountStateUserAction =
                                BridgeAccountStateDaoImpl.toUserAction(
                                    _stmt.getText(_columnIndexOfAccountStateUserAction),
                                )
                        }
                        // This is a three-state value: NULL stays null, and otherwise any nonzero
                        // integer means true. The WHERE clause requires 1, so each returned row
                        // gets true.
                        val _tmpAccountStateShouldShowError: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfAccountStateShouldShowError)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfAccountStateShouldShowError).toInt()
                        }
                        _tmpAccountStateShouldShowError = _tmp?.let { it != 0 }
                        val _tmpLocalBridgeSetupIntent: LocalBridgeSetupIntent?
                        if (_stmt.isNull(_columnIndexOfLocalBridgeSetupIntent)) {
                            _tmpLocalBridgeSetupIntent = null
                        } else {
                            _tmpLocalBridgeSetupIntent =
                                BridgeAccountStateDaoImpl.toLocalBridgeSetupIntent(
                                    _stmt.getText(_columnIndexOfLocalBridgeSetupIntent),
                                )
                        }
                        val _tmpDevices: String?
                        if (_stmt.isNull(_columnIndexOfDevices)) {
                            _tmpDevices = null
                        } else {
                            _tmpDevices = _stmt.getText(_columnIndexOfDevices)
                        }
                        val _tmpTimestamp: Long
                        // timestamp, userDismissed and disabled are read as required values; the
                        // two flags become true for any nonzero integer.
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        val _tmpUserDismissed: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfUserDismissed).toInt()
                        _tmpUserDismissed = _tmp_1 != 0
                        val _tmpDisabled: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfDisabled).toInt()
                        _tmpDisabled = _tmp_2 != 0
                        // Twenty-three positional arguments in BridgeAccountStateEntity's
                        // parameter order. Many neighbours share the type String?, so a
                        // misordering would still compile and silently swap fields.
                        _item =
                            BridgeAccountStateEntity(
                                _tmpBridgeId,
                                _tmpAccountId,
                                _tmpDisplayName,
                                _tmpBridgeType,
                                _tmpBridgeProvider,
                                _tmpBridgeState,
                                _tmpNetworkName,
                                _tmpNetworkDisplayName,
                                _tmpProfilePhone,
                                _tmpProfileEmail,
                                _tmpProfileUsername,
                                _tmpProfileName,
                                _tmpProfileAvatar,
                                _tmpAccountState,
                                _tmpAccountStateError,
                                _tmpAccountStateMessage,
                                _tmpAccountStateUserAction,
                                _tmpAccountStateShouldShowError,
                                _tmpLocalBridgeSetupIntent,
                                _tmpDevices,
                                _tmpTimestamp,
                                _tmpUserDismissed,
                                _tmpDisabled,
                            )
                        _result.add(_item)
                    }
                    _result
                }
            }

            16 -> {
                p1 as SQLiteConnection

                // Returns every sender row that has a contact display name or a contact avatar
                // URL, in no stated order, so each entity has at least one of contactDisplayName
                // and contactAvatarUrl set.
                p1.prepare(
                    "SELECT * FROM sender WHERE (contactDisplayName IS NOT NULL) OR (contactAvatarUrl IS NOT NULL)"
                ).use { _stmt ->
                    val _columnIndexOfId: Int = db_2.G(_stmt, "id")
                    // Several fields come from columns with other names: chatId from
                    // roomOrScopeId, authorIconUri from avatarKey, localCoilPath from avatarPath,
                    // profileAvatarUrl from avatarUrl and profileAvatarIsComputed from
                    // isComputedAvatar. Renaming a column means editing the string here, not the
                    // variable.
                    val _columnIndexOfChatId: Int = db_2.G(_stmt, "roomOrScopeId")
                    val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
                    val _columnIndexOfDisplayName: Int = db_2.G(_stmt, "displayName")
                    val _columnIndexOfAuthorIconUri: Int = db_2.G(_stmt, "avatarKey")
                    val _columnIndexOfLocalCoilPath: Int = db_2.G(_stmt, "avatarPath")
                    val _columnIndexOfLinkedToContacts: Int = db_2.G(_stmt, "linkedToContacts")
                    val _columnIndexOfLastUpdateMs: Int = db_2.G(_stmt, "lastUpdateMs")
                    val _columnIndexOfLinkedContactId: Int = db_2.G(_stmt, "linkedContactId")
                    val _columnIndexOfShortName: Int = db_2.G(_stmt, "shortName")
                    val _columnIndexOfItsMe: Int = db_2.G(_stmt, "itsMe")
                    val _columnIndexOfProfileAvatarUrl: Int = db_2.G(_stmt, "avatarUrl")
                    val _columnIndexOfContactAvatarUrl: Int = db_2.G(_stmt, "contactAvatarUrl")
                    val _columnIndexOfContactDisplayName: Int = db_2.G(_stmt, "contactDisplayName")
                    val _columnIndexOfProfileAvatarIsComputed: Int =
                        db_2.G(_stmt, "isComputedAvatar")
                    val _columnIndexOfProtocol: Int = db_2.G(_stmt, "protocol")
                    val _columnIndexOfIsNetworkBot: Int = db_2.G(_stmt, "isNetworkBot")
                    val _columnIndexOfIsBridgeBot: Int = db_2.G(_stmt, "isBridgeBot")
                    val _columnIndexOfIsPerMessageProfile: Int =
                        db_2.G(_stmt, "isPerMessageProfile")
                    val _result: MutableList<MemberEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: MemberEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpChatId: String
                        _tmpChatId = _stmt.getText(_columnIndexOfChatId)
                        // accountId may be NULL and is kept as null, while id, roomOrScopeId and
                        // displayName are read as required text.
                        val _tmpAccountId: String?
                        if (_stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                        }
                        val _tmpDisplayName: String
                        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        val _tmpAuthorIconUri: String?
                        if (_stmt.isNull(_columnIndexOfAuthorIconUri)) {
                            _tmpAuthorIconUri = null
                        } else {
                            _tmpAuthorIconUri = _stmt.getText(_columnIndexOfAuthorIconUri)
                        }
                        val _tmpLocalCoilPath: String?
                        if (_stmt.isNull(_columnIndexOfLocalCoilPath)) {
                            _tmpLocalCoilPath = null
                        } else {
                            _tmpLocalCoilPath = _stmt.getText(_columnIndexOfLocalCoilPath)
                        }
                        val _tmpLinkedToContacts: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfLinkedToContacts).toInt()
                        _tmpLinkedToContacts = _tmp != 0
                        val _tmpLastUpdateMs: Long
                        _tmpLastUpdateMs = _stmt.getLong(_columnIndexOfLastUpdateMs)
                        val _tmpLinkedContactId: String?
                        if (_stmt.isNull(_columnIndexOfLinkedContactId)) {
                            _tmpLinkedContactId = null
                        } else {
                            _tmpLinkedContactId = _stmt.getText(_columnIndexOfLinkedContactId)
                        }
                        val _tmpShortName: String?
                        if (_stmt.isNull(_columnIndexOfShortName)) {
                            _tmpShortName = null
                        } else {
                            _tmpShortName = _stmt.getText(_columnIndexOfShortName)
                        }
                        // itsMe, isComputedAvatar, isNetworkBot and isBridgeBot have three states:
                        // NULL gives null, 0 gives false and any other integer gives true.
                        // linkedToContacts and isPerMessageProfile are plain booleans with no null
                        // case.
                        val _tmpItsMe: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfItsMe)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfItsMe).toInt()
                        }
                        _tmpItsMe = _tmp_1?.let { it != 0 }
                        val _tmpProfileAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfProfileAvatarUrl)) {
                            _tmpProfileAvatarUrl = null
                        } else {
                            _tmpProfileAvatarUrl = _stmt.getText(_columnIndexOfProfileAvatarUrl)
                        }
                        val _tmpContactAvatarUrl: String?
                        if (_stmt.isNull(_columnIndexOfContactAvatarUrl)) {
                            _tmpContactAvatarUrl = null
                        } else {
                            _tmpContactAvatarUrl = _stmt.getText(_columnIndexOfContactAvatarUrl)
                        }
                        val _tmpContactDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfContactDisplayName)) {
                            _tmpContactDisplayName = null
                        } else {
                            _tmpContactDisplayName = _stmt.getText(_columnIndexOfContactDisplayName)
                        }
                        val _tmpProfileAvatarIsComputed: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfProfileAvatarIsComputed)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfProfileAvatarIsComputed).toInt()
                        }
                        _tmpProfileAvatarIsComputed = _tmp_2?.let { it != 0 }
                        val _tmpProtocol: String?
                        if (_stmt.isNull(_columnIndexOfProtocol)) {
                            _tmpProtocol = null
                        } else {
                            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
                        }
                        val _tmpIsNetworkBot: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfIsNetworkBot)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfIsNetworkBot).toInt()
                        }
                        _tmpIsNetworkBot = _tmp_3?.let { it != 0 }
                        val _tmpIsBridgeBot: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfIsBridgeBot)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfIsBridgeBot).toInt()
                        }
                        _tmpIsBridgeBot = _tmp_4?.let { it != 0 }
                        val _tmpIsPerMessageProfile: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsPerMessageProfile).toInt()
                        _tmpIsPerMessageProfile = _tmp_5 != 0
                        // Nineteen positional arguments in MemberEntity's parameter order.
                        // Nullable strings and nullable booleans sit next to each other, so a swap
                        // would still compile.
                        _item =
                            MemberEntity(
                                _tmpId,
                                _tmpChatId,
                                _tmpAccountId,
                                _tmpDisplayName,
                                _tmpAuthorIconUri,
                                _tmpLocalCoilPath,
                                _tmpLinkedToContacts,
                                _tmpLastUpdateMs,
                                _tmpLinkedContactId,
                                _tmpShortName,
                                _tmpItsMe,
                                _tmpProfileAvatarUrl,
                                _tmpContactAvatarUrl,
                                _tmpContactDisplayName,
                                _tmpProfileAvatarIsComputed,
                                _tmpProtocol,
                                _tmpIsNetworkBot,
                                _tmpIsBridgeBot,
                                _tmpIsPerMessageProfile,
                            )
                        _result.add(_item)
                    }
                    _result
                }
            }

            17 -> {
                p1 as SQLiteConnection

                // There is no WHERE clause, so every row of Rooms is updated. The bound value is
                // OR-ed into pendingRoomStateFixupMask, setting that bit and keeping the others: a
                // mask of 1 becomes 5, while 4 or 5 stay as they are, so running this twice has
                // the same effect as once. In SQL, NULL | 4 is NULL, so a NULL mask stays NULL.
                p1.prepare(
                    "\n        UPDATE Rooms\n        SET pendingRoomStateFixupMask = pendingRoomStateFixupMask | ?\n    "
                ).use { _stmt ->
                    var _argIndex: Int = 1
                    // SQLite numbers parameters from 1, so index 1 binds the single ? to 4.
                    _stmt.bindLong(_argIndex, 4L)
                    // One step runs the UPDATE; its boolean result is ignored because an UPDATE
                    // returns no rows.
                    _stmt.step()
                }
                // The branch returns Unit, not an affected-row count.
                Unit
            }

            18 -> {
                p1 as SQLiteConnection

                // Selects at most one message: not deleted, with both timer start and timer length
                // above 0, with echo_state NULL or 'SENT', and with the smallest dueTime (start
                // plus timer). Example: starts 1000 and 1200 with timers 500 and 400 give dueTimes
                // 1500 and 1600, so the first row is returned. INDEXED BY makes preparation fail
                // if the named index is missing or cannot be used.
                p1.prepare(
                    "\n        SELECT id, originalId, roomId, timestamp, expiry_type, expiry_timer, (expiry_timerStartedTs + expiry_timer) as dueTime\n        FROM Messages INDEXED BY index_Messages_expiry_timerStartedTs_expiry_timer_isDeleted\n        WHERE expiry_timerStartedTs > 0\n        AND expiry_timer > 0\n        AND isDeleted = 0\n        AND (echo_state IS NULL OR echo_state is 'SENT')\n        ORDER BY dueTime ASC\n        LIMIT 1\n    "
                ).use { _stmt ->
                    val _result: ExpiredMessageInfo?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        // Columns are read by position, not by name: 0 id, 1 originalId, 2 roomId,
                        // 3 timestamp, 4 expiry_type, 5 expiry_timer, 6 dueTime. Reordering the
                        // SELECT list would misread them without any error.
                        _tmpId = _stmt.getLong(0)
                        val _tmpOriginalId: String
                        _tmpOriginalId = _stmt.getText(1)
                        val _tmpRoomId: String
                        _tmpRoomId = _stmt.getText(2)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(3)
                        val _tmpDueTime: Long
                        _tmpDueTime = _stmt.getLong(6)
                        val _tmpExpiry_type: MessageExpiryType
                        _tmpExpiry_type =
                            MessageExpiryType.valueOf(_stmt.getText(4))
                        val _tmpExpiry_timer: Long
                        _tmpExpiry_timer = _stmt.getLong(5)
                        val _tmpExpiry: MessageExpiryEntity
                        // Only the type and timer come from this query and the third argument is
                        // null; expiry_timerStartedTs is not selected on its own and only feeds
                        // dueTime.
                        _tmpExpiry =
                            MessageExpiryEntity(
                                _tmpExpiry_type,
                                _tmpExpiry_timer,
                                null,
                            )
                        _result =
                            ExpiredMessageInfo(
                                _tmpId,
                                _tmpOriginalId,
                                _tmpRoomId,
                                _tmpTimestamp,
                                _tmpExpiry,
                                _tmpDueTime,
                            )
                    } else {
                        _result = null
                    }
                    _result
                }
            }

            19 -> {
                p1 as SQLiteConnection

                // Counts distinct non-NULL thread roots through the replyThreadRootId index; roots
                // a, a and b give 2. An aggregate without GROUP BY returns one row, so the 0L
                // branch applies only if step() yields nothing.
                p1.prepare(
                    "SELECT COUNT(DISTINCT replyThreadRootId) FROM Messages INDEXED BY index_Messages_replyThreadRootId WHERE replyThreadRootId IS NOT NULL"
                ).use { _stmt ->
                    val _result: Long
                    if (_stmt.step()) {
                        val _tmp: Long
                        _tmp = _stmt.getLong(0)
                        _result = _tmp
                    } else {
                        _result = 0L
                    }
                    _result
                }
            }

            20 -> {
                // Regex.escape quotes the text so it matches literally: a . or * in the input
                // matches only itself when the result is used as a pattern. A non-String argument
                // throws on the cast.
                Regex.escape(p1 as String)
            }

            else -> throw IllegalArgumentException("n_2: kind $c is a library lambda (n_2Library.kt)")
        }
}
