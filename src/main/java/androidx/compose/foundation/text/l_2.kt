/*
 * Builds single-argument callbacks whose behaviour depends on the integer c, with the values each
 * behaviour needs held in d, f and g. invoke reads c, casts the three fields to the types that
 * branch expects, and then uses the argument. Case 1 turns a millisecond timestamp into a date
 * label. Case 2 flips diagnostics sharing in settings, case 3 applies a boolean appearance
 * preference, and case 4 records a send-if-no-reply choice. Every other value of c runs a SQL
 * query on the connection it is given. Each field must hold the type its branch casts to, or
 * invoke throws ClassCastException.
 */
package androidx.compose.foundation.text

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.SettingsViewModel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datetime.LocaleFormatters
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2
import com.fenlavel.chat.booper.settings.appearance.AppearanceSettingsViewModel2.AppearanceSettingsEvent
import com.fenlavel.conversation.ui.components.SendLaterSettings
import app.report2.BugReportState
import app.report2.SettingsAction
import com.fenlavel.datastore.PreferenceScope
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import androidx.sqlite.SQLiteConnection as Connection
import java.time.Instant
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class l_2 : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The first two constructors fix it at 1 and 4, the
     * four-argument constructor takes any value, and any value other than 1 to 4 runs the SQL
     * branch.
     */
    @JvmField val c: Int
    @JvmField val d: Any?
    @JvmField val f: Any?
    @JvmField val g: Any?

    constructor(state: MutableState<*>, locale: Locale, context: Context) {
        c = 1
        d = state
        f = locale
        g = context
    }

    /**
     * Fills the fields in the layout that case 4 casts: the delay in f, the callback in g and the
     * state in d.
     */
    constructor(messageDelay: Long?, onClickAction: Function2<Any?, Any?, Any?>, state: MutableState<*>) {
        c = 4
        f = messageDelay
        g = onClickAction
        d = state
    }

    /**
     * The parameter order differs from the field order: first goes to f, second to d and third to
     * g.
     */
    constructor(first: Any?, caseIndex: Int, second: Any?, third: Any?) {
        c = caseIndex
        f = first
        d = second
        g = third
    }

    override fun invoke(p0: Any?): Any? {
        when (c) {
            1 -> {
                val filterState = d as MutableState<*>
                val locale = f as Locale
                val ctx = g as Context

                val timestamp = p0 as Long?
                val instant = Instant.ofEpochMilli(timestamp ?: 0L)
                val timeZone = ZoneId.systemDefault()
                val dateTime = LocalDateTime.ofInstant(instant, timeZone)

                val isInFuture = timestamp != null && timestamp > System.currentTimeMillis()
                // The safe cast yields null when the filter state holds any other mode, so only
                // future timestamps under the Reminders filter get the reminder format.
                val isReminder = isInFuture && (filterState.value as? InboxMode.Filter)?.filterType == InboxMode.Filter.FilterType.Reminders

                return if (isReminder) {
                    val currentDateTime = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                    // The timestamp is in the future, so the period from it to now is negative,
                    // and the abs calls below compensate. For example, a reminder five days ahead
                    // gives days = -5, which skips the two-day branch and takes the weekday-name
                    // branch.
                    val daysBetween = Period.between(dateTime.toLocalDate(), currentDateTime.toLocalDate())
                    val isWithinTwoDays = Math.abs(daysBetween.days) < 2 && Math.abs(daysBetween.months) < 1 && daysBetween.years == 0

                    val formattedDateTime =
                        if (isWithinTwoDays) {
                            // Used when the date is zero or one calendar day away, with months at
                            // zero and years at zero.
                            cb_2.j(cb_2.p(dateTime), true)
                        } else if (Math.abs(daysBetween.days) < 7 && Math.abs(daysBetween.months) < 1 && daysBetween.years == 0) {
                            // ofPattern without a locale formats the weekday with the default
                            // format locale, not with the locale held in f.
                            dateTime.format(DateTimeFormatter.ofPattern("EEEE"))
                        } else {
                            cb_2.i(LocaleFormatters(locale), dateTime, ctx, locale, true)
                        }

                    val formattedTime = cb_2.g(dateTime, ctx, locale)
                    // Joins the date part and the time part through a string resource that takes
                    // two format arguments.
                    ctx.getString(com.fenlavel.android.R.string.reminder_date_and_time, formattedDateTime, formattedTime)
                } else {
                    cb_2.h(LocaleFormatters(locale), dateTime, ctx, locale, false)
                }
            }
            2 -> {
                val viewModel = f as SettingsViewModel
                val bugReportState = d as State<BugReportState>
                val context = g as Context

                p0 as Boolean

                // Both calls get the inverse of the current shareDiagnostics, read from state
                // before onAction runs, so they see the same value. The Boolean argument does not
                // decide it.
                viewModel.trackSettingToggled("Share Diagnostics", !bugReportState.value.shareDiagnostics)
                viewModel.onAction(SettingsAction.DiagnosticsShareToggled(!bugReportState.value.shareDiagnostics), context)

                return Unit
            }
            3 -> {
                val pref = f as BeeperBoolPref
                val viewModel = d as AppearanceSettingsViewModel2
                val scope = g as PreferenceScope

                val newValue = p0 as Boolean
                // The change callback runs only when the preference has a key. The event on the
                // next line is sent either way.
                pref.key?.let { viewModel.onBoolPreferenceChanged(it, newValue, scope) }
                viewModel.sendEvent(AppearanceSettingsEvent.SetBoolPreference(pref, newValue, scope))

                return Unit
            }
            4 -> {
                val messageDelay = f as Long?
                val onClickAction = g as Function2<Any?, Any?, Any?>
                val sendIfNoReplyState = d as MutableState<Boolean?>

                val sendIfNoReply = p0 as Boolean
                // The state is updated before the delay check, so the toggle is stored even when
                // no delay is set.
                sendIfNoReplyState.value = sendIfNoReply

                if (messageDelay != null) {
                    // The callback gets new settings only when a delay exists. Its second argument
                    // is always null.
                    onClickAction.invoke(SendLaterSettings(messageDelay, sendIfNoReply), null)
                }

                return Unit
            }
            else -> {
                val prepareBeepersWithIds = f as String
                val param = d as String
                val param2 = g as List<*>

                // The query text is in f. Parameter 1 is bound to d, and each list item goes to
                // parameter index + 2, so two ids go to parameters 2 and 3. The result is the text
                // of column 0 in the first row, or null when there is no row or the value is NULL.
                // The finally block closes the statement even when binding or stepping throws.
                return (p0 as Connection).prepare(prepareBeepersWithIds).run {
                    try {
                        bindText(1, param)
                        param2.forEachIndexed { i, v -> bindText(i + 2, v as String?) }
                        if (step() && !isNull(0)) getText(0) else null
                    } finally {
                        close()
                    }
                }
            }
        }
    }
}
