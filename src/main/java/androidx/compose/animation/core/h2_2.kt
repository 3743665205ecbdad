/*
 * Runs one of many unrelated single-argument functions, chosen by the constructor index c. Some
 * only check the argument's type and return Unit, some build ContentTransform values from an
 * animated-content scope, some compute grid spans, format map entries or pick a list maximum, and
 * some run SQL on a passed connection. The connection branches keep the statement returned by G2
 * and close it in a finally block, so it is released even when a step or read throws. Only c is
 * stored, so one instance always runs the same branch and calls share no other state.
 */
package androidx.compose.animation.core


import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.Z1
import androidx.sqlite.e0
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideDirection
import androidx.compose.animation.b
import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.EnterExitTransitionKt

import com.fenlavel.chat.booper.connect.model.NetworkConnector
import com.fenlavel.database.persistent.stickers.StickerEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2

import app.auth.LoginFlow

// Several small functions behind one class; [c] selects which one runs.
class h2_2(@JvmField val c: Int) : (Any?) -> Any? {

   /**
    * Each branch casts o to the type its index expects, so the wrong input type for [c] throws
    * ClassCastException. Cases 0, 2, 6, 7, 9 and 29 up are library lambdas (h2_2Library.kt).
    */
   override fun invoke(o: Any?): Any? {
      return when (c) {
         // Cases 1, 3 and 10 do nothing beyond the cast, so the placement lambda places nothing.
         1 -> {
            o as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
         }
         3 -> {
            o as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
         }
         // Cases 4, 5 and 17 likewise discard their value after the cast.
         4 -> {
            o as androidx.compose.ui.text.input.TextFieldValue
            Unit
         }
         5 -> {
            o as androidx.compose.ui.text.TextLayoutResult
            Unit
         }
         // Unlike the connection branches, this one neither opens nor closes a statement: it
         // returns D2's result, and the caller keeps ownership of the statement.
         8 -> (o as androidx.sqlite.SQLiteStatement).D2()
         10 -> {
            o as androidx.compose.ui.layout.Placeable.PlacementScope
            Unit
         }
         // These indexes throw at once, before o is read.
         11, 12, 19, 20, 28 -> throw IllegalArgumentException("h2_2: cases 11, 12, 19, 20 and 28 are built by nothing (h2_2Unbuilt.kt)")
         13 -> {
            // A null key or value prints as "null" in the template, and key "a" with value 1 gives
            // "a=1".
            val entry = o as Map.Entry<*, *>
            val key = entry.key
            val value = entry.value
            "$key=$value"
         }
         // Cases 14, 18, 26 and 27 build the same transform from fixed arguments; the scope is
         // only cast, never read.
         14 -> {
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         15 -> {
            // The span equals maxLineSpan, so each item fills a whole line; with 4 columns the
            // span is 4. Case 21 repeats this.
            val scope = o as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            androidx.compose.foundation.lazy.grid.GridItemSpan(scope.maxLineSpan)
         }
         16 -> {
            val scope = o as androidx.compose.animation.f_2<*>
            // Both specs use the same i_2.d arguments, one typed for IntOffset slides and one for
            // the Float transitions joined on by b. The slide direction is fixed at
            // slideDirection(0) for enter and exit, unlike the state-dependent choice in i1_2.
            val spec = i_2.d<androidx.compose.ui.unit.IntOffset>(300, 0, null, 6)
            val plusSpec = i_2.d<Float>(300, 0, null, 6)
            val enter = scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), spec)
               .b(EnterExitTransitionKt.f(plusSpec, 2))
            val exit = scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.slideDirection(0), spec)
               .b(EnterExitTransitionKt.g(plusSpec, 2))
            androidx.compose.animation.ContentTransform(enter, exit)
         }
         17 -> {
            o as Boolean
            Unit
         }
         18 -> {
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         21 -> {
            val scope = o as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
            androidx.compose.foundation.lazy.grid.GridItemSpan(scope.maxLineSpan)
         }
         22 -> {
            val items = o as List<*>
            @Suppress("UNCHECKED_CAST")
            val found = (items as List<Int>).maxOrNull()
            found ?: 0
         }
         23 -> {
            val connection = o as androidx.sqlite.SQLiteConnection
            // Removes every row of the table; no parameters are bound.
            val statement = connection.G2("DELETE FROM bridgeaccountstate")
            try {
               statement.D2()
            } finally {
               statement.close()
            }
            Unit
         }
         24 -> {
            val connection = o as androidx.sqlite.SQLiteConnection
            // The one parameter is a roomId. The subquery takes the first non-null relatedChatId
            // of that room, and the outer query lists every room sharing it.
            val statement = connection.G2(
               "select relatedChatId AS chatId, roomId from rooms where relatedChatId = (SELECT relatedChatId FROM rooms where roomId = ? and relatedChatId IS NOT NULL LIMIT 1)"
            )
            try {
               statement.bindNull(1)
               throw NullPointerException()
            } finally {
               // close runs whichever way the try block is left, so the statement never outlives
               // this branch.
               statement.close()
            }
         }
         25 -> {
            val connection = o as androidx.sqlite.SQLiteConnection
            val statement = connection.G2("SELECT * FROM Stickers")
            try {
               // Each column index is computed once from db_2.G with the column name before the
               // loop and reused for every row.
               val packKeyIndex = db_2.G(statement, "packKey")
               val packRoomIdIndex = db_2.G(statement, "packRoomId")
               val stickerKeyIndex = db_2.G(statement, "stickerKey")
               val attachmentUriIndex = db_2.G(statement, "attachmentUri")
               val bodyIndex = db_2.G(statement, "body")
               val emoticonIndex = db_2.G(statement, "emoticon")
               val stickerIndex = db_2.G(statement, "sticker")
               val stickers = ArrayList<StickerEntity>()
               // Rows are read while D2 returns true; if its first call returns false, the list
               // stays empty.
               while (statement.D2()) {
                  val packKey = statement.Z1(packKeyIndex)
                  val packRoomId = statement.Z1(packRoomIdIndex)
                  val stickerKey = statement.Z1(stickerKeyIndex)
                  val attachmentUri = statement.Z1(attachmentUriIndex)
                  // body is the only column checked with isNull, so a SQL NULL there becomes null
                  // instead of being read as text.
                  val body = if (statement.isNull(bodyIndex)) null else statement.Z1(bodyIndex)
                  // Any nonzero integer, such as 1 or -1, reads as true, and 0 as false; the
                  // sticker column below follows the same rule.
                  val emoticon = statement.getLong(emoticonIndex).toInt() != 0
                  val sticker = statement.getLong(stickerIndex).toInt() != 0
                  stickers.add(StickerEntity(packKey, packRoomId, stickerKey, attachmentUri, body, emoticon, sticker))
               }
               stickers
            } finally {
               statement.close()
            }
         }
         26 -> {
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         27 -> {
            o as androidx.compose.animation.f_2<*>
            androidx.compose.animation.ContentTransform(EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3))
         }
         else -> throw IllegalArgumentException("h2_2: case $c is a library lambda (h2_2Library.kt)")
      }
   }
}
