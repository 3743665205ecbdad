/*
 * Bundles many unrelated one-argument callbacks into one Function1, with the case chosen by the
 * constructor value c. Each case casts input to its own expected type, so a mismatched argument
 * throws ClassCastException, while cases returning Unit or a constant ignore input. Values not
 * listed, such as 4 and 6, reach the else branch and throw IllegalArgumentException.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.semantics.z_2
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeAccountMetadata
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.PollResponseEntity
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import nl.adaptivity.xmlutil.serialization.XmlConfig
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import nl.adaptivity.xmlutil.serialization.XML

class e_2(@JvmField val c: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (c) {
            // Accepts every input.
            0 -> true
            1 -> {
                // Calls z_2.n with 0 on the cast semantics receiver, then returns Unit.
                z_2.n(input as c0_2, 0)
                Unit
            }
            2 -> Unit
            3 -> Unit
            5 -> Unit
            // Returns a constant bullet prefix and ignores input.
            7 -> "• "
            8 -> (input as BridgeAccountState).bridgeID
            9 -> (input as NetworkItem).network.networkId
            10 -> {
                val config = input as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
                // Registers JSON from cc.a_2.a, then builds one XML format, configured by g2_2(9),
                // that is shared by the converters for both application/xml and text/xml.
                config.json(cc.a_2.a)
                val format = XML(configure = androidx.compose.animation.core.g2_2(9) as XmlConfig.Builder.() -> Unit)
                val applicationXml = ContentType.Application.Xml
                config.register(applicationXml, KotlinxSerializationConverter(format))
                val textXml = ContentType.Text.Xml
                config.register(textXml, KotlinxSerializationConverter(format))
                Unit
            }
            11 -> Unit
            12 -> (input as BeeperRoomEntity).roomId
            // Integer division truncates toward zero: 7 gives 1 and -7 gives -1.
            13 -> (input as Int) / 4
            14 -> {
                // Builds a key by joining bridgeId and accountId with a colon.
                val metadata = input as ConnectedBridgeAccountMetadata
                "${metadata.bridgeId}:${metadata.accountId}"
            }
            15 -> Unit
            16 -> {
                val matchResult = input as MatchResult
                // Group 1 holds the tag's attribute text, so the matching regex must define that
                // group. Tags lacking data-mx-emoticon, height= and width= (checked
                // case-sensitively) are rebuilt with width 600, so src="a.png" becomes <img
                // width="600" src="a.png">; all other tags keep their full match.
                val attributes = matchResult.groupValues[1]
                if (!attributes.contains("data-mx-emoticon", false) &&
                    !attributes.contains("height=", false) &&
                    !attributes.contains("width=", false)
                ) {
                    "<img width=\"600\" ${attributes.trim()}>"
                } else {
                    matchResult.value
                }
            }
            17 -> (input as PollResponseEntity).timestamp
            18 -> {
                // Tags the logger, then logs a fixed message through qs.a_2.a; input is ignored.
                val logger = qs.a_2.a
                logger.m("CameraPreview")
                logger.a("Updating PreviewView")
                Unit
            }
            19 -> Unit
            20 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("select * from chat where outgoingRoomId = ? order by id asc")
                try {
                    statement.bindNull(1)
                    throw NullPointerException()
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                val statement = connection.G2("DELETE FROM RoomLabelAssignments")
                // The finally block closes the statement whether or not the call throws.
                try {
                    statement.D2()
                } finally {
                    statement.close()
                }
                Unit
            }
            22 -> {
                val connection = input as androidx.sqlite.SQLiteConnection
                val statement = connection.G2(
                    "SELECT PollEnd.responseId FROM PollEnd WHERE echo_echoId IS NOT NULL AND ( echo_state = 'PENDING' )"
                )
                try {
                    // Collects column 0 of each row while D2 returns true, keeping an SQL NULL as
                    // a null entry rather than skipping it.
                    val list = ArrayList<String?>()
                    while (statement.D2()) {
                        list.add(if (statement.isNull(0)) null else statement.Z1(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> throw IllegalArgumentException("e_2: case $c is a library lambda (e_2Library.kt)")
        }
    }
}
