/*
 * Maps one input to one output, and the integer kind fixed at construction chooses the behaviour.
 * It can format a map entry or a timestamp as text, pass an Int through, build a fixed content
 * transition, or run one SQL statement on a database connection. Each database branch prepares a
 * statement, steps it, and closes it in a finally block, so the statement is released even when
 * reading a row throws. Kinds without a working branch throw IllegalArgumentException.
 */
package androidx.activity.compose

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.StringResources
import androidx.compose.animation.lowered.EnterExitTransitionKt
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import io.Mapper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Locale
import unnamed.Strings
import z7.DbConnection

/**
 * c selects the branch in invoke and stays fixed for the life of the instance.
 */
class p_2(@JvmField val c: Int) : Mapper<Any?, Any?> {

    /**
     * The first argument is ignored; only the kind is kept.
     */
    constructor(o: Any?, i: Int) : this(i)

    override fun invoke(o: Any?): Any? {
        return when (c) {
            7 -> {
                // Renders the entry as "key : value". An array value is expanded with
                // Arrays.toString so its elements show, for example key "a" with [1, 2] gives "a :
                // [1, 2]".
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String?
                var value = entry.value
                val builder = StringBuilder().append(key).append(" : ")
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }

            9, 10, 15, 19, 22, 23, 24 -> throw IllegalArgumentException("p_2: cases 9, 10, 15, 19, 22, 23 and 24 are in p_2Unbuilt.kt (built by nothing, or naming classes no file holds)")

            11 -> {
                // Formats epoch milliseconds in the device's default zone with a US-locale
                // pattern, and ZZZ prints the offset. For example, 0 in a UTC zone gives
                // "1970-01-01 00:00:00 +0000".
                val millis = o as Long
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US)
                    .withZone(ZoneId.systemDefault())
                    .format(Instant.ofEpochMilli(millis))
            }

            12 -> {
                val value = o as Int
                value
            }

            13 -> {
                // The cast only checks the argument type. The fixed enter and exit specs are
                // paired into a ContentTransform regardless of the input.
                o as androidx.compose.animation.f_2<*>
                val enter = EnterExitTransitionKt.f(androidx.compose.animation.core.i_2.d(220, 90, null, 4), 2)
                val exit = EnterExitTransitionKt.g(androidx.compose.animation.core.i_2.d(90, 0, null, 6), 2)
                androidx.compose.animation.ContentTransform(enter, exit)
            }

            14 -> {
                // This branch only checks the type and yields Unit.
                o as MessageEntity
                Unit
            }

            16 -> {
                // Reads every DisabledBridgeAccount row into a list of entities. Column positions
                // are looked up by name once, before the loop.
                val connection = o as DbConnection
                val statement = connection.prepare("SELECT * FROM DisabledBridgeAccount")
                try {
                    val idIndex = db_2.G(statement, "id")
                    val bridgeIdIndex = db_2.G(statement, "bridge_id")
                    val accountIdIndex = db_2.G(statement, "account_id")
                    val disabledAtIndex = db_2.G(statement, "disabled_at")
                    val firstNotifShownIndex = db_2.G(statement, "first_notif_shown")
                    val list = ArrayList<DisabledBridgeAccountEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val bridgeId = statement.getText(bridgeIdIndex)
                        val accountId = statement.getText(accountIdIndex)
                        val disabledAt = statement.getLong(disabledAtIndex)
                        // The stored integer becomes a Boolean: any nonzero value is true and 0 is
                        // false.
                        val firstNotifShown = statement.getLong(firstNotifShownIndex).toInt() != 0
                        list.add(DisabledBridgeAccountEntity(id, bridgeId, accountId, disabledAt, firstNotifShown))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            17 -> {
                val connection = o as DbConnection
                // Deletes all rows of RoomLabels, and a single step runs the statement.
                val statement = connection.prepare("DELETE FROM RoomLabels")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            18 -> {
                val connection = o as DbConnection
                // Collects the ids of rooms whose pendingRoomStateFixupMask has the bit of value 8
                // set. The mask is bound to parameter 1, so a stored value of 12 matches and 4
                // does not.
                val statement = connection.prepare("SELECT roomId FROM Rooms WHERE (pendingRoomStateFixupMask & ?) != 0")
                try {
                    statement.bindLong(1, 8L)
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        // Column 0 is roomId, the only selected column.
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            else -> throw IllegalArgumentException("p_2: kind $c is a library lambda (p_2Library.kt)")
        }
    }
}
