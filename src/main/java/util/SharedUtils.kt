/*
 * Gathers unrelated helpers in one class and its companion object. An instance acts both as a
 * SharingStarted policy, whose command flow is built without looking at the subscriber count, and
 * as a post-migration hook that rewrites rows of one table once a migration has run. The companion
 * holds static entry points: precondition checks that throw standard exceptions, byte and string
 * helpers, a broadcast log sender, click modifiers that add haptic feedback, composable route
 * wrappers and the metadata pairs that describe the sending client. No helper calls another or
 * reads the mutable fields, so they can be called in any order.
 */
package util

import a8.SqlDatabase
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Indication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.lowered.InspectableValueKt
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.composed
import com.fenlavel.chat.booper.settings.SubscriptionSettings
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditMeltaVikDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SettingsNavigateAction
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.datastore.LastSlowUploadFlow
import com.fenlavel.designsystem.modifier.clickable
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.inbox4.ui.MergeChatsRoot
import java.io.Closeable
import java.io.Serializable
import json.JsonValue
import json.JsonValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import app.room.validation.MigrationSpec as MigrationHook

/**
 * The mode passed in is kept as given. Of the members shown, only toString reads it, to pick its
 * label.
 */
public class SharedUtils(@JvmField public val mode: Int) :
    SharingStarted, MigrationHook {

    /**
     * The subscriptionCount argument is never read, so the emitted commands cannot react to
     * subscribers coming or going. The START command and the 1 are handed to LastSlowUploadFlow,
     * and the result is cast unchecked to a flow of SharingCommand.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        val command = SharingCommand.START
        @Suppress("UNCHECKED_CAST")
        return LastSlowUploadFlow(command, 1) as Flow<SharingCommand>
    }

    override fun onPostMigrate(db: SqlDatabase) {
        db.execSQL("UPDATE AttachmentDownload\nSET localGeneratedThumbnailUri = thumbnailUri, thumbnailUri = NULL\nWHERE thumbnailUri LIKE \"file://%\"")
    }

    override fun toString(): String {
        return when (mode) {
            19 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    public companion object {

        /**
         * Process-wide mutable slot that stays null until some caller assigns it.
         */
        @JvmField
        public var appContext: Context? = null

        /**
         * Nullable Boolean, so it has three states; null means nothing has been stored yet.
         */
        @JvmField
        public var cachedFlag: Boolean? = null

        @JvmStatic
        public fun hapticCombinedClickable(
            modifier: Modifier,
            onLongClick: (() -> Unit)?,
            onClick: () -> Unit
        ): Modifier {
            val longClickFeedback = HapticFeedbackType.LONG_PRESS
            val doubleClickFeedback = HapticFeedbackType.NO_HAPTICS
            val clickFeedback = HapticFeedbackType.VIRTUAL_KEY
            // No double click is handled, so doubleClickFeedback never plays. Each haptic plays
            // before its action, as the design system's clickable does.
            return modifier.composed(InspectableValueKt.a) {
                // Reading the composition local is the reason this modifier is built with
                // composed: it must run inside a composition to see the current haptic feedback
                // provider.
                val haptics = LocalAdvancedHapticFeedback.current
                combinedClickable(
                    onLongClick = onLongClick?.let { action -> { haptics.performHapticFeedback(longClickFeedback); action() } },
                    onClick = { haptics.performHapticFeedback(clickFeedback); onClick() },
                )
            }
        }

        @JvmStatic
        public fun toLongArray(value: Serializable?): LongArray? {
            // Widens each element, so intArrayOf(3, -1) becomes longArrayOf(3L, -1L) in a new
            // array of the same size.
            if (value is IntArray) {
                val longs = LongArray(value.size)
                for (index in value.indices) {
                    longs[index] = value[index].toLong()
                }
                return longs
            }
            if (value is LongArray) {
                // A LongArray is returned as the same instance, so writes through the result
                // change the caller's array.
                return value
            }
            // Null and every other Serializable type yield null.
            return null
        }

        @JvmStatic
        public fun mapWithPrefix(names: HashSet<String>, prefix: String, transform: (String) -> Any?): ArrayList<Any> {
            val result = ArrayList<Any>()
            // Iterates a HashSet, so the order of the results is not defined. With prefix "k_" and
            // names {"k_a", "b"}, only transform("a") is called.
            for (name in names) {
                val value = if (name.startsWith(prefix)) {
                    transform(name.removePrefix(prefix))
                } else {
                    null
                }
                // Names the transform maps to null are dropped, so the list can be shorter than
                // the count of matching names.
                if (value != null) {
                    result.add(value)
                }
            }
            return result
        }

        @JvmStatic
        public fun checkNotNullWithMessage(message: String?, value: Any?) {
            if (value == null) {
                // The message is passed through as is, so a null message gives an exception with
                // no message.
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        public fun sendIpcLog(context: Context, level: Int, tag: String?, message: String) {
            try {
                val intent = Intent("com.fenlavel.chat.booper.IPC_LOG")
                // setPackage restricts delivery to receivers in the app's own package.
                intent.setPackage(context.packageName)
                intent.putExtra("level", level)
                intent.putExtra("tag", tag)
                intent.putExtra("message", message)
                context.applicationContext.sendBroadcast(intent)
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        public fun startsWith(data: ByteArray, header: ByteArray?): Boolean {
            // A null header, or one longer than data, gives false. An empty non-null header
            // matches any data and gives true.
            if (header != null && data.size >= header.size) {
                for (index in header.indices) {
                    if (data[index] != header[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /** Collapses runs of whitespace into single spaces and drops a trailing space. */
        @JvmStatic
        public fun collapseWhitespace(original: String): String {
            val builder = StringBuilder(original.length)
            // Starting last as a space drops all leading whitespace. For example, "  a\t\n b "
            // becomes "a b": the leading run adds nothing, the inner run adds one space, and the
            // trailing space is removed afterwards.
            var last = ' '
            for (index in 0 until original.length) {
                val ch = original[index]
                if (ch == '\t' || ch == '\n' || ch == '\r' || ch == ' ') {
                    if (last != ' ') {
                        builder.append(' ')
                    }
                    last = ' '
                } else {
                    builder.append(ch)
                    last = ch
                }
            }
            // A trailing run leaves exactly one space at the end of the builder, and this removes
            // it. The length check keeps an all-whitespace input from deleting into an empty
            // builder.
            if (last == ' ' && builder.length > 0) {
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        }

        @JvmStatic
        public fun escapeXml(text: String): String {
            val builder = StringBuilder()
            for (index in 0 until text.length) {
                val ch = text[index]
                if (ch == '<') {
                    builder.append("&lt;")
                } else if (ch == '>') {
                    builder.append("&gt;")
                } else if (ch == '&') {
                    builder.append("&amp;")
                } else {
                    builder.append(ch)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        public fun codeForIndex(index: Int): Int {
            // Indices 0 to 14 map to index + 1, and 16 maps to 17. Index 15, negatives and
            // anything above 16 fall to 0.
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                14 -> 15
                16 -> 17
                else -> 0
            }
        }

        @Composable
        @JvmStatic
        public fun MergeChatsRoute(route: EditMeltaVikDestination) {
            // Passes only the destination's chatId on to the screen.
            MergeChatsRoot(route.chatId)
        }

        @Composable
        @JvmStatic
        public fun MergeChatsDefaultRoute() {
            MergeChatsRoot()
        }

        @Composable
        @JvmStatic
        public fun SubscriptionSettingsRoute() {
            val navigationState: BeeperNavigationState = ComposeStateSaverHolder.localNavigationState.current
            // Keyed on the navigation state, so the same callback instance survives recompositions
            // until the state object changes.
            val onBack = remember(navigationState) { SettingsNavigateAction(navigationState, 1) }
            @Suppress("UNCHECKED_CAST")
            SubscriptionSettings(onBackPressed = onBack as () -> Unit)
        }

        @JvmStatic
        public fun originClientContent(timestamp: Long?): Array<Pair<String, JsonValue>> {
            // A null timestamp is replaced with the current wall-clock time in milliseconds, so
            // every call produces a timestamp pair.
            val originTimestamp = timestamp ?: System.currentTimeMillis()
            val timestampValue = JsonValues.number(originTimestamp)
            val typeValue = JsonValues.string("android")
            val versionValue = JsonValues.string("4.47.2")
            // The three keys are fixed, and only the timestamp value differs between calls.
            return arrayOf(
                Pair("com.fenlavel.origin_client_ts", timestampValue),
                Pair("com.fenlavel.origin_client_type", typeValue),
                Pair("com.fenlavel.origin_client_version", versionValue)
            )
        }

        @JvmStatic
        public fun checkArgumentWithMessage(message: String?, condition: Boolean) {
            if (!condition) {
                // Unlike checkNotNullWithMessage, a null message is turned into the text "null" by
                // toString.
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        public fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            // Accepts 0 through size - 1, so a size of 0 or less makes every index throw.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        public fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        public fun checkStateNotNull(value: Any?) {
            if (value == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        public fun checkStateNotNullWithMessage(message: String?, value: Any?) {
            if (value == null) {
                // A null message becomes the text "null" here too.
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        public fun hapticClickable(
            modifier: Modifier,
            interactionSource: androidx.compose.foundation.interaction.i_2?,
            indication: Indication?,
            enabled: Boolean = true,
            role: androidx.compose.ui.semantics.Role? = null,
            feedback: HapticFeedbackType = HapticFeedbackType.VIRTUAL_KEY,
            onClick: () -> Unit
        ): Modifier {
            // Forwards to the design system's clickable, with null in the fourth argument and the
            // given feedback type.
            return modifier.clickable(interactionSource, indication, enabled, null, role, feedback, onClick)
        }

        @JvmStatic
        public fun clickableWithHaptics(
            modifier: Modifier,
            enabled: Boolean = true,
            role: androidx.compose.ui.semantics.Role? = null,
            feedback: HapticFeedbackType = HapticFeedbackType.VIRTUAL_KEY,
            onClick: () -> Unit
        ): Modifier {
            // The same forwarding without an interaction source or indication.
            return modifier.clickable(enabled, null, role, onClick, feedback)
        }

        @JvmStatic
        public fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    // A null closeable returns without doing anything.
                    closeable.close()
                } catch (e: RuntimeException) {
                    // Unchecked exceptions still reach the caller. Only checked exceptions, such
                    // as an IOException from close, are swallowed.
                    throw e
                } catch (e: Exception) {
                }
                return
            }
        }
    }
}
