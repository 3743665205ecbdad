package androidx.activity.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.Conversions
import app.media.TextFormat
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.x3
import androidx.compose.material3.nk_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.p0_2
import com.fenlavel.chat.booper.connect.ui.BridgeManagementRowKt
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccount
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.stickers.StickerPackPreview
import com.fenlavel.media.sticker.StickerSource
import com.fenlavel.messages.MessageLists
import com.fenlavel.stickers.StickerSuggestion
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.f1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import io.Mapper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Locale
import app.color.HueChromaTone
import app.color.ToneSolver
import unnamed.Strings
import yi.Lists
import z7.DbConnection

/**
 * Picks one of many unrelated mappings by c; each branch casts o to the type it expects, so
 * passing anything else throws ClassCastException.
 */
class p_2(@JvmField val c: Int) : Mapper {

    /**
     * o is ignored; only i selects the mapping.
     */
    constructor(o: Any?, i: Int) : this(i)

    override fun invoke(o: Any?): Any? {
        return when (c) {
            0 -> {
                // Walks the context chain up to the nearest Activity
                var context = (o as androidx.compose.runtime.x_2).q(AndroidCompositionLocals_androidKt.b) as Context?
                var activity: Activity? = null
                // Ends at the first context that is not a ContextWrapper, giving null when no
                // Activity turns up on the way.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity
            }

            // toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
            1 -> (o as androidx.compose.animation.core.k_2).a.toInt()

            2 -> {
                androidx.compose.ui.semantics.z_2.m(
                    o as androidx.compose.ui.semantics.c0_2,
                    androidx.compose.ui.semantics.k_2.d,
                )
                Unit
            }

            3 -> (o as x3).b

            4 -> {
                val list = o as List<*>
                // Needs at least three numeric entries; a shorter list throws
                // IndexOutOfBoundsException.
                nk_2(
                    (list[0] as Number).toFloat(),
                    (list[1] as Number).toFloat(),
                    (list[2] as Number).toFloat(),
                )
            }

            5 -> {
                o as androidx.compose.ui.semantics.c0_2
                Unit
            }

            6 -> {
                val list = o as List<*>
                // Both entries must be non-null Ints; the !! below throws NullPointerException on
                // a null.
                val first = list[0] as Int?
                val second = list[1] as Int?
                p0_2(Conversions.packInts(first!!, second!!))
            }

            7 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String?
                var value = entry.value
                val builder = Strings.builderOf(key, " : ")
                // Arrays print their contents rather than an identity hash, e.g. "k : [1, 2]".
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }

            8 -> {
                val connection = o as DbConnection
                // Ids of rows whose state is not 2, 3 or 5; an empty table gives an empty list.
                val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
                try {
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    // Closed in finally so the statement is released even when step or getText
                    // throws.
                    statement.close()
                }
            }

            9 -> BridgeManagementRowKt.forEnabled(o as Boolean)

            10 -> DynamicLoginUIKt.fromValues(o as Map<*, *>)

            11 -> {
                val millis = o as Long
                // Locale.US keeps the digits ASCII; ZZZ prints the device zone's offset as +HHMM,
                // e.g. +0100.
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss ZZZ", Locale.US)
                    .withZone(ZoneId.systemDefault())
                    .format(Instant.ofEpochMilli(millis))
            }

            12 -> {
                val value = o as Int
                value
            }

            13 -> {
                o as androidx.compose.animation.f_2
                val enter = EnterExitTransitionKt.f(androidx.compose.animation.core.i_2.d(220, 90, null, 4), 2)
                val exit = EnterExitTransitionKt.g(androidx.compose.animation.core.i_2.d(90, 0, null, 6), 2)
                AnimatedContentKt.b
                androidx.compose.animation.p_2(enter, exit)
            }

            14 -> {
                o as MessageEntity
                Unit
            }

            15 -> {
                val pair = o as Pair<*, *>
                StickerPickerKt.keyFor(pair.component2() as StickerSource, "search")
            }

            16 -> {
                val connection = o as DbConnection
                val statement = connection.prepare("SELECT * FROM DisabledBridgeAccount")
                try {
                    val idIndex = db_2.G(statement, "id")
                    val bridgeIdIndex = db_2.G(statement, "bridge_id")
                    val accountIdIndex = db_2.G(statement, "account_id")
                    val disabledAtIndex = db_2.G(statement, "disabled_at")
                    val firstNotifShownIndex = db_2.G(statement, "first_notif_shown")
                    val list = ArrayList<DisabledBridgeAccount>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val bridgeId = statement.getText(bridgeIdIndex)
                        val accountId = statement.getText(accountIdIndex)
                        val disabledAt = statement.getLong(disabledAtIndex)
                        // Any nonzero stored integer reads as true, zero as false.
                        val firstNotifShown = statement.getLong(firstNotifShownIndex).toInt() != 0
                        list.add(DisabledBridgeAccount(id, bridgeId, accountId, disabledAt, firstNotifShown))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            17 -> {
                val connection = o as DbConnection
                val statement = connection.prepare("DELETE FROM RoomLabels")
                try {
                    // A single step runs the delete; it returns no rows, so the result is ignored.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            18 -> {
                val connection = o as DbConnection
                val statement = connection.prepare("SELECT roomId FROM Rooms WHERE (pendingRoomStateFixupMask & ?) != 0")
                try {
                    // Binds 8 as the mask, so only rooms with that bit set match: a mask of 12 (8
                    // | 4) matches, a mask of 4 does not.
                    statement.bindLong(1, 8L)
                    val list = ArrayList<String?>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            19 -> {
                val connection = o as DbConnection
                val statement = connection.prepare("\n        SELECT StickerPacks.roomId, title, ChatPreview.avatarUrl, heroes FROM StickerPacks\n            JOIN ChatPreview ON ChatPreview.roomId = StickerPacks.roomId\n    ")
                try {
                    val list = ArrayList<StickerPackPreview>()
                    while (statement.step()) {
                        // Unlike the other columns, roomId is read without a null check.
                        val roomId = statement.getText(0)
                        val title = if (statement.isNull(1)) null else statement.getText(1)
                        val avatarUrl = if (statement.isNull(2)) null else statement.getText(2)
                        val heroesText = if (statement.isNull(3)) null else statement.getText(3)
                        // A null heroes column stays null instead of becoming an empty list.
                        val heroes = if (heroesText == null) null else Conversions.parseStringList(heroesText)
                        list.add(StickerPackPreview(roomId, title, avatarUrl, heroes))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            20 -> {
                o as androidx.compose.ui.semantics.c0_2
                Unit
            }

            21 -> (o as kotlin.collections.v_2).a

            22 -> MessageLists.fromCollection(o as List<*>)

            23 -> TextFormat.withPrefix(o as Int?, "targets=")

            24 -> {
                val suggestion = o as StickerSuggestion
                Strings.concat("suggested:", suggestion.id)
            }

            25 -> {
                // Gradient from the transparent to the opaque form of the selected color
                val colors = arrayOfNulls<e0_2>(2)
                val controller = o as com.github.skydoves.colorpicker.compose.k_2
                val selected = (controller.g.value as e0_2).a
                colors[0] = e0_2(e0_2.c(selected, 0.0f, 0.0f, 0.0f, 0.0f, 14))
                colors[1] = e0_2(e0_2.c(selected, 1.0f, 0.0f, 0.0f, 0.0f, 14))
                Lists.of(colors)
            }

            26 -> {
                o as DynamicScheme
                f1_2(1.0, 1.0, 3.0, 4.5)
            }

            27 -> {
                val scheme = o as DynamicScheme
                val isDark = scheme.c
                var tone = 30.0
                // The search starts at tone 30 in dark schemes and at 90 in light ones.
                val startTone = if (isDark) 30.0 else 90.0
                // Monochrome uses 85 in light schemes and keeps 30 in dark ones, with no chroma
                // search.
                if (scheme.b == Variant.MONOCHROME) {
                    if (!isDark) {
                        tone = 85.0
                    }
                } else if (ColorSpec2021.n(scheme)) {
                    val palette = scheme.f
                    val hue = palette.hue
                    val targetChroma = palette.chroma
                    var closest = HueChromaTone(ToneSolver.solve(hue, targetChroma, startTone))
                    var maxChroma = closest.chroma
                    tone = startTone
                    // The search runs only when the starting tone cannot reach the palette's
                    // chroma.
                    if (maxChroma < targetChroma) {
                        // Steps the tone until the target chroma is reached or chroma stops improving
                        while (true) {
                            val closestChroma = closest.chroma
                            if (!(closestChroma < targetChroma)) {
                                break
                            }
                            // Each step moves one tone unit: darker (down) for light schemes,
                            // lighter (up) for dark ones.
                            val nextTone = tone + if (!isDark) -1.0 else 1.0
                            val candidate = HueChromaTone(ToneSolver.solve(hue, targetChroma, nextTone))
                            val candidateChroma = candidate.chroma
                            // Stops once chroma falls below the best seen so far, since further
                            // steps in that direction are not expected to help.
                            if (maxChroma > candidateChroma) {
                                tone = nextTone
                                break
                            }
                            val delta = candidateChroma - targetChroma
                            // Near enough counts as a hit, e.g. target 48 and candidate 47.7 give
                            // a delta of 0.3 and stop here.
                            if (Math.abs(delta) < 0.4) {
                                tone = nextTone
                                break
                            }
                            if (Math.abs(delta) < Math.abs(closestChroma - targetChroma)) {
                                closest = candidate
                            }
                            // Tracks the peak chroma for the drop-off test on the next step.
                            maxChroma = Math.max(maxChroma, candidateChroma)
                            tone = nextTone
                        }
                    }
                } else {
                    // Schemes that skip the search use the start tone directly.
                    tone = startTone
                }
                tone
            }

            28 -> {
                val scheme = o as DynamicScheme
                // Tone 6 in dark schemes, 98 in light ones.
                if (scheme.c) 6.0 else 98.0
            }

            else -> {
                // Every other selector, including any above 28, lands here.
                val scheme = o as DynamicScheme
                scheme.g
            }
        }
    }
}
