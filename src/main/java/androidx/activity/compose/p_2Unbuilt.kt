package androidx.activity.compose

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.media.util.StringResources
import app.media.TextFormat
import androidx.compose.animation.lowered.EnterExitTransitionKt
import com.fenlavel.chat.booper.connect.ui.BridgeManagementRowKt
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt
import com.fenlavel.database.persistent.bridges.DisabledBridgeAccountEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.stickers.StickerPackPreview
import com.fenlavel.media.sticker.StickerSource
import com.fenlavel.messages.MessageLists
import com.fenlavel.stickers.StickerSuggestion
import com.google.android.gms.internal.mlkit_vision_label.db_2
import io.Mapper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Locale
import unnamed.Strings
import z7.DbConnection

// App cases of the R8-merged mapper p_2 that the tree does not build with a compiling body, kept out
// of the build (excluded.txt): the tree builds p_2 with 1 (a library copy), 12, 13 and 15; 15
// (StickerPickerGridContent) calls StickerPickerKt.keyFor over StickerSource, and 9, 10, 19, 22, 23,
// 24, built by nothing, name BridgeManagementRowKt.forEnabled, DynamicLoginUIKt.fromValues,
// StickerPackPreview, MessageLists, TextFormat and StickerSuggestion; no file holds any of these.
// p_2.kt keeps the other cases.
class p_2Unbuilt(@JvmField val c: Int) : Mapper<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (c) {
            9 -> BridgeManagementRowKt.forEnabled(o as Boolean)

            10 -> DynamicLoginUIKt.fromValues(o as Map<*, *>)

            15 -> {
                val pair = o as Pair<*, *>
                StickerPickerKt.keyFor(pair.component2() as StickerSource, "search")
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
                        val heroes = if (heroesText == null) null else StringResources.parseStringList(heroesText)
                        list.add(StickerPackPreview(roomId, title, avatarUrl, heroes))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            22 -> MessageLists.fromCollection(o as List<*>)

            23 -> TextFormat.withPrefix(o as Int?, "targets=")

            24 -> {
                val suggestion = o as StickerSuggestion
                Strings.concat("suggested:", suggestion.id)
            }

            else -> Unit
        }
    }
}
