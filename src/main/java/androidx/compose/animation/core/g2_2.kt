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
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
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
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy
import nl.adaptivity.xmlutil.serialization.XmlConfig

// Shared function object; caseId selects which behaviour invoke runs.
class g2_2(@JvmField val caseId: Int) : (Any?) -> Any? {

    /**
     * The dao argument is not stored; this constructor only fixes caseId at 15, the
     * bridgeaccountstate query, which reads through the connection passed to invoke.
     */
    constructor(dao: BridgeAccountStateDaoImpl) : this(15)

    /**
     * Each case casts p1 to the type it expects, so an argument of the wrong type throws
     * ClassCastException. Any caseId not listed, including negatives, takes the final branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> k_2(p1 as Float)
        1 -> {
            val context = p1 as androidx.compose.runtime.x_2
            androidx.compose.foundation.d_2.a
            val androidContext = context.q(AndroidCompositionLocals_androidKt.b) as Context
            val androidDensity = context.q(CompositionLocalsKt.h) as z2.c_2
            val configuration = context.q(androidx.compose.foundation.o1_2.a) as androidx.compose.foundation.m1_2?
            if (configuration == null) {
                null
            } else {
                androidx.compose.foundation.c_2(androidContext, androidDensity, configuration.a, configuration.b)
            }
        }
        2 -> {
            // The cast still throws for a non-Int, but the result is NaN whatever the value.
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
        5 -> {
            // A false argument yields the fixed constant. Any other value must be a list whose
            // first two entries are Floats.
            if (p1 == false) {
                y1.c_2(9205357640488583168L)
            } else {
                val data = p1 as List<*>
                val width = data[0] as Float
                val height = data[1] as Float
                // Pack both floats into one long: width in the high 32 bits, height in the low 32 bits.
                val w = width.toRawBits().toLong() and 4294967295L
                val h = height.toRawBits().toLong() and 4294967295L
                // Both halves are masked to 32 bits first because toLong sign-extends. A negative
                // height such as -1f (raw bits 0xBF800000) would otherwise become
                // 0xFFFFFFFFBF800000 and overwrite the width bits when ORed.
                val srcWidth = (w shl 32) or h
                y1.c_2(srcWidth)
            }
        }
        6 -> {
            // The list must hold at least 14 entries, since indices 0 through 13 are read. Entry 5
            // is never read and null is passed in its place.
            val p = p1 as List<Any?>
            androidx.compose.ui.text.e0_2(
                p[0]
                    ?.let {
                        // For the two colour entries (0 and 11), false maps to e0_2.m rather than
                        // being skipped, and null fails the !! check. Entries 1 and 7 also must
                        // not be null.
                        if (it == false) androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.m)
                        else androidx.compose.ui.graphics.e0_2(androidx.activity.compose.d0_2.h(it as Int))
                    }!!
                    .a,
                (p[1]?.let { androidx.compose.ui.text.b0_2.x.d.invoke(it) } as z2.o_2?)!!.a,
                (p[2].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.n.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.s?),
                (p[3].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.v.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.n_2?),
                (p[4].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.w.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.text.font.o_2?),
                null,
                p[6] as String?,
                (p[7]?.let { androidx.compose.ui.text.b0_2.x.d.invoke(it) } as z2.o_2?)!!.a,
                (p[8].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.o.d as (Any?) -> Any?).invoke(it) } as v2.a_2?),
                (p[9].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.l.d as (Any?) -> Any?).invoke(it) } as v2.k_2?),
                (p[10].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.A.d as (Any?) -> Any?).invoke(it) } as r2.b_2?),
                p[11]
                    ?.let {
                        if (it == false) androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.m)
                        else androidx.compose.ui.graphics.e0_2(androidx.activity.compose.d0_2.h(it as Int))
                    }!!
                    .a,
                (p[12].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.k.d as (Any?) -> Any?).invoke(it) } as v2.h_2?),
                (p[13].takeUnless { it == false }
                    ?.let { (androidx.compose.ui.text.b0_2.q.d as (Any?) -> Any?).invoke(it) } as androidx.compose.ui.graphics.i1_2?)
            )
        }
        7 -> {
            // The statement is closed in finally, so it is released even if reading a row throws.
            val _stmt = (p1 as z7.a_2).G2("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
            try {
                val _result = ArrayList<String>()
                while (_stmt.D2()) {
                    val _item: String
                    _item = _stmt.Z1(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        8 -> java.net.URLDecoder.decode(p1 as String, "UTF-8")
        9 -> {
            val config = p1 as XmlConfig.a_2
            val e = config.e
            val builder = if (e is DefaultXmlSerializationPolicy) {
                // All eight fields of the existing policy are copied, so only d changes below.
                DefaultXmlSerializationPolicy.a_2(e.a, e.b, e.c, e.d, e.e, e.f, e.g, e.h)
            } else {
                // A policy of another type is replaced by a fresh builder rather than copied.
                DefaultXmlSerializationPolicy.a_2(false)
            }
            // d is set after the copy so it overrides whatever the previous policy carried.
            builder.d = XmlConfig.i
            config.e = DefaultXmlSerializationPolicy(
                builder.a,
                builder.b,
                builder.c,
                builder.d,
                builder.e,
                builder.f,
                builder.g,
                builder.h
            )
            Unit
        }
        10 -> (p1 as InboxItem).id
        // Integer division truncates toward zero: 7 gives 1 and -7 gives -1.
        11 -> (p1 as Int) / 4
        // Returns the character count as decimal text, so "hello" gives "5".
        12 -> (p1 as String).length.toString()
        13 -> {
            // Only the type is checked; the value is otherwise ignored.
            p1 as ImagePackImportTarget
            Unit
        }
        14 -> (p1 as androidx.compose.foundation.lazy.grid.w_2).a()
            .let { androidx.compose.foundation.lazy.grid.c_2(io.sentry.config.b_2.g(it)) }
        15 -> {
            // Column indices are looked up by name, so the order of columns in the table does not
            // matter here.
            val _stmt = (p1 as z7.a_2).G2("SELECT * FROM bridgeaccountstate")
            try {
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
                val _result = ArrayList<BridgeAccountStateEntity>()
                while (_stmt.D2()) {
                    val _item: BridgeAccountStateEntity
                    val _tmpBridgeId: String
                    // Columns read without an isNull check are treated as non-null: bridge_id,
                    // account_id, display_name, bridge_type, bridge_provider, bridge_state,
                    // timestamp, userDismissed and disabled.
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
                    // The provider and state columns are stored as text and converted through the
                    // DAO's type converters.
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
                    // should_show_error has three states: NULL gives null, 0 gives false, and any
                    // other value gives true.
                    val _tmpAccountStateShouldShowError: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_cursorIndexOfAccountStateShouldShowError)) {
                        _tmp_2 = null
                    } else {
                        // The Long is narrowed to Int before the zero test, so only its low 32
                        // bits decide the result.
                        _tmp_2 = _stmt.getLong(_cursorIndexOfAccountStateShouldShowError).toInt()
                    }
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
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    val _tmpUserDismissed: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfUserDismissed).toInt()
                    _tmpUserDismissed = _tmp_4 != 0
                    val _tmpDisabled: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfDisabled).toInt()
                    _tmpDisabled = _tmp_5 != 0
                    // All 23 arguments are positional and must follow the entity constructor's
                    // parameter order. Swapping two String columns would still compile.
                    _item = BridgeAccountStateEntity(_tmpBridgeId,_tmpAccountId,_tmpDisplayName,_tmpBridgeType,_tmpBridgeProvider_1,_tmpBridgeState_1,_tmpNetworkName,_tmpNetworkDisplayName,_tmpProfilePhone,_tmpProfileEmail,_tmpProfileUsername,_tmpProfileName,_tmpProfileAvatar,_tmpAccountState,_tmpAccountStateError,_tmpAccountStateMessage,_tmpAccountStateUserAction,_tmpAccountStateShouldShowError,_tmpLocalBridgeSetupIntent,_tmpDevices,_tmpTimestamp,_tmpUserDismissed,_tmpDisabled)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            // Inside the parentheses AND binds tighter than OR, so a row qualifies if it has no
            // bridgeName and a relatedChatId, or if its type is m.space. memberCount > 0 then
            // applies to both kinds of row.
            val _stmt = (p1 as z7.a_2).G2("""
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
                    // roomId is read as non-null.
                    _item = _stmt.Z1(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // The argument is ignored.
        17 -> Unit
        18 -> (p1 as DynamicScheme).primaryPalette
        // The c flag picks between two fixed sets of four values, and both are applied to p1.d.
        19 ->
            if ((p1 as DynamicScheme).isDark) {
                com.materialkolor.dynamiccolor.ContrastCurve(22.0, 22.0, 26.0, 30.0).get(p1.contrastLevel)
            } else {
                com.materialkolor.dynamiccolor.ContrastCurve(90.0, 90.0, 84.0, 80.0).get(p1.contrastLevel)
            }
        // A new f1_2 is built on each call. Cases 20 and 21 pass identical values, and case 24
        // differs only in the fourth value.
        20 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 11.0)
        21 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 11.0)
        22 -> (p1 as DynamicScheme).neutralPalette.keyColor.tone
        23 -> (p1 as DynamicScheme).errorPalette.keyColor.tone
        24 -> com.materialkolor.dynamiccolor.ContrastCurve(3.0, 4.5, 7.0, 7.0)
        25 -> {
            // There are four outcomes. With c set, MONOCHROME gives 90 and other variants give 80.
            // Without c, MONOCHROME gives 25 and other variants give 40.
            if ((p1 as DynamicScheme).isDark) {
                val v = p1
                if (v.variant == Variant.MONOCHROME) 90.0 else 80.0
            } else {
                val v = p1
                if (v.variant == Variant.MONOCHROME) 25.0 else 40.0
            }
        }
        26 -> (p1 as DynamicScheme).secondaryPalette
        27 -> run {
            val p = p1 as DynamicScheme
            // On PHONE the value depends on c (6.0 when set, 4.5 otherwise). Every other platform
            // always gets 7.0.
            if (p.platform == DynamicScheme.Platform.PHONE) com.materialkolor.dynamiccolor.d1_2.a_2.a(if (p.isDark) 6.0 else 4.5)
            else {
                com.materialkolor.dynamiccolor.d1_2.a_2.a(7.0)
            }
        }
        28 -> {
            com.materialkolor.dynamiccolor.d1_2.a_2.a(4.5)
        }
        else -> (p1 as DynamicScheme).neutralPalette
    }
}
