/*
 * Bundles several unrelated single-argument callbacks into one class. The constructor stores up to
 * three captured values and a kind number. invoke casts those captures and its argument to the
 * types that kind expects, then runs that branch. Kinds 0 to 6 each have their own branch, and
 * every other kind number runs the contact query branch. A capture or argument of the wrong type
 * fails with ClassCastException when invoke runs, not at construction, and casts to generic types
 * are checked only against the raw class. Branches that only cause effects return Unit; kind 6 and
 * the query branch return computed values.
 */
package coil3.compose.internal

import android.content.Context
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.compose.material3.sj_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import coil3.compose.AsyncImagePainter
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.ui.handleConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.ScheduleMessageComponents
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import com.fenlavel.sounds.Noises
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.dynamiccolor.h1_2
import com.materialkolor.scheme.DynamicScheme
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import qs.Logger2
import contactlookup.AddressBookContactDaoImpl
import contactlookup.AddressBookContactEntity
import contactlookup.ContactWithRawLookups
import androidx.compose.ui.unit.Density
import z2.Dp
import androidx.sqlite.SQLiteConnection

/** Single-argument callback that selects its behaviour by [kind]. */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The three captures are nullable callbacks, passed to a together with the painter state,
        // and the result of a is returned unchanged.
        0 -> a(
            first as ((AsyncImagePainter.State.Loading) -> Unit)?,
            second as ((AsyncImagePainter.State.Success) -> Unit)?,
            third as ((AsyncImagePainter.State.Error) -> Unit)?,
            value as AsyncImagePainter.State,
        )
        // Forwards the event, both view models and the context to handleConnectEvent, whose result
        // becomes this call's result.
        1 -> handleConnectEvent(
            first as CNDBottomSheetViewModel,
            second as Context,
            third as ConnectViewModel,
            value as ConnectEvent,
        )
        2 -> {
            // A null date is passed through unchanged to combineDateAndTime, together with the two
            // values read from the sj_2 argument.
            val dateMillis = first as Long?
            val onSchedule = second as (LocalDateTime, ScheduledTimestampSemantic) -> Unit
            val context = third as Context
            val timeState = value as sj_2
            val time = ScheduleMessageComponents.combineDateAndTime(dateMillis, timeState.c(), timeState.b())
            Logger2.tag("ReminderContextMenu")
            Logger2.debug("User wants to schedule reminder at $time")
            // Only a time strictly after the current moment in the device's default zone is
            // scheduled. A time equal to now or earlier shows a long toast instead, and onSchedule
            // is not called.
            if (time.isAfter(ZonedDateTime.now(ZoneId.systemDefault()))) {
                // The zoned time is reduced to a LocalDateTime, so the zone is dropped before the
                // callback receives it.
                onSchedule(time.toLocalDateTime(), ScheduledTimestampSemantic.CUSTOM)
            } else {
                Logger2.tag("ReminderContextMenu")
                Logger2.debug("Selected time is in the past! Not scheduling")
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.selected_time_past_error),
                    Toast.LENGTH_LONG,
                ).show()
            }
            Unit
        }
        3 -> {
            val viewModel = first as ConversationViewModel
            val scope = second as CoroutineScope
            val isToggled = third as MutableState<Boolean>
            // The sound plays only when the preferences report neither muted nor disabled, but the
            // toggle below happens either way.
            if (!viewModel.soundPrefs.isSoundMuted() && !viewModel.soundPrefs.isSoundDisabled()) {
                Noises.play(scope, Noises.TOGGLE)
            }
            // The new value is the negation of isToggled as read at this moment; this branch
            // writes to the view model, not to isToggled.
            viewModel.setToggled(!isToggled.value)
            Unit
        }
        4 -> {
            val attachmentViewModel = first as AttachmentViewModel?
            val eventId = second as String
            val mediaUrl = third as String
            val error = value as AsyncImagePainter.State.Error
            // With a null view model the error is dropped silently. Otherwise the event id, the
            // media URL, a fixed false and the failure's throwable are reported.
            attachmentViewModel?.onMediaLoadError(eventId, mediaUrl, false, error.result.throwable)
            Unit
        }
        5 -> {
            val density = first as Density
            val offset = second as MutableState<Dp>
            val bubbleCoordinates = third as MutableState<BubbleCoordinates?>
            val coordinates = value as LayoutCoordinates
            // The offset is turned into whole pixels with the current density before it is stored,
            // so BubbleCoordinates holds a pixel offset rather than a Dp value.
            val offsetPx = density.roundToPx(offset.value)
            // Each layout callback replaces the whole state value, pairing the latest coordinates
            // with the offset computed at that moment.
            bubbleCoordinates.value = BubbleCoordinates(coordinates, offsetPx)
            Unit
        }
        6 -> {
            val specVersion = first as ColorSpec.SpecVersion
            val colorSpec = second as h1_2
            val builder = third as h1_2.a_2.a_3
            val scheme = value as DynamicScheme
            // Pick the function matching the scheme's spec version.
            val toneFunction = if (scheme.specVersion == specVersion) colorSpec.j else builder.j
            // If the chosen j is null, the safe call skips it and this branch returns null;
            // otherwise the function's result for the scheme is returned.
            toneFunction?.invoke(scheme)
        }
        else -> {
            // Any kind other than 0 to 6 lands here. It runs the given SQL on the connection and
            // returns a list with one ContactWithRawLookups per result row.
            val sql = first as String
            val ids = second as List<String>
            val dao = third as AddressBookContactDaoImpl
            val connection = value as SQLiteConnection
            val statement = connection.prepare(sql)
            try {
                // Parameter positions start at 1, so ids [a, b] bind a to 1 and b to 2; an empty
                // list binds nothing.
                var index = 1
                for (id in ids) {
                    statement.bindText(index, id)
                    index++
                }
                // The db_2.G results are used below as the column positions read from each row.
                val contactIdIndex = db_2.G(statement, "contactId")
                val lookupKeyIndex = db_2.G(statement, "lookupKey")
                val displayNameIndex = db_2.G(statement, "displayName")
                val avatarUriIndex = db_2.G(statement, "avatarUri")
                val lookupTsIndex = db_2.G(statement, "lookupTs")
                val rawLookups = ArrayMap<String, ArrayList<Any>>()
                // In the first pass, every distinct lookupKey in the result gets one empty list,
                // and rows that repeat a key share that list.
                while (statement.step()) {
                    val key = statement.getText(lookupKeyIndex)
                    if (!rawLookups.containsKey(key)) {
                        rawLookups.put(key, ArrayList())
                    }
                }
                // Rewinds the statement so the second loop reads the same rows again from the
                // start.
                statement.reset()
                // The collected keys are handed to the dao, on the same connection, between the
                // two passes and before any entity is built.
                dao.fetchRawLookups(connection, rawLookups)
                val result = ArrayList<ContactWithRawLookups>()
                while (statement.step()) {
                    val contactId = statement.getLong(contactIdIndex)
                    val lookupKey = statement.getText(lookupKeyIndex)
                    val displayName = statement.getText(displayNameIndex)
                    // avatarUri is the only column checked for SQL NULL, so it becomes null
                    // instead of being read as text.
                    val avatarUri = if (statement.isNull(avatarUriIndex)) null else statement.getText(avatarUriIndex)
                    val lookupTs = statement.getLong(lookupTsIndex)
                    val entity = AddressBookContactEntity(contactId, lookupTs, lookupKey, displayName, avatarUri)
                    // getValue throws if the key is absent; the first pass put every key from
                    // these same rows into the map.
                    val lookups = rawLookups.getValue(statement.getText(lookupKeyIndex))
                    result.add(ContactWithRawLookups(entity, lookups))
                }
                result
            } finally {
                // The statement is closed whether the query succeeds or a bind, step or read
                // throws.
                statement.close()
            }
        }
    }
}
