/*
 * Groups Android and Compose helpers: a room validator that flags rows for fixup, saveable state
 * holders for an animated float and a search bar scroll behavior, two screens that pop navigation
 * on back, and date and time labels. The date formatters share daysSince and isWithinWeek to pick
 * a relative day string, a weekday name or a formatted date. Conversions between epoch millis and
 * LocalDateTime all use the system default zone.
 */
package app.util3

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.room.validation.ConnectionValidator
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.AnimatedFloat
import com.fenlavel.chat.booper.settings.SignalBusStressScreen
import com.fenlavel.chat.booper.settings.VerificationEmojisScreen
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation as LocalStateSaver
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import database.SqlDatabase
import java.time.Instant
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.TextStyle

class AppUtils : ConnectionValidator {
  override fun validateDatabase(db: SqlDatabase) {
    // The bitwise OR sets bit 1 on every room with a featuresId and keeps its other bits, so
    // running it again changes nothing.
    db.execSQL(
      "UPDATE Rooms SET pendingRoomStateFixupMask = pendingRoomStateFixupMask | 1 WHERE featuresId IS NOT NULL"
    )
  }
}

@Composable
fun rememberAnimatedFloat(): AnimatedFloat =
  rememberSaveable(saver = AnimatedFloat.Saver) { AnimatedFloat() }

//region dates
fun toLocalDateTime(epochMillis: Long): LocalDateTime {
  // The offset is taken for this exact instant, so daylight saving time at that moment is
  // respected.
  val offset = ZoneId.systemDefault().rules.getOffset(Instant.ofEpochMilli(epochMillis))
  val millisPerSecond = 1000L
  // Example: 1500 ms gives 1 second and 500000000 nanoseconds.
  return LocalDateTime.ofEpochSecond(
    epochMillis / millisPerSecond,
    (epochMillis % millisPerSecond).toInt() * 1000000,
    offset,
  )
}

// Uses the offset of the system zone in effect at the given date
fun LocalDateTime.toEpochMillis(): Long {
  val rules = ZoneId.systemDefault().rules
  // In a daylight saving gap or overlap, ZoneRules returns the offset in force before the
  // transition.
  val offset = rules.getOffset(this)
  return toInstant(offset).toEpochMilli()
}

fun isWithinWeek(days: Long): Boolean {
  // Accepts 2 to 6. Values 0 and 1 get a relative label, and 7 or more get a full date, as do
  // negative values for future dates.
  return 2L <= days && days < 7L
}

fun indexToNumber(index: Int): Int {
  // Indexes 0 to 15 map to index plus one, and any other index, negative included, maps to 0.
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
    15 -> 16
    else -> 0
  }
}
//endregion

//region screens
@Composable
fun ChatSettingsScreen() {
  // Read during composition so the back lambda can pop the current entry later.
  val stateSaver = LocalStateSaver.current
  VerificationEmojisScreen({ stateSaver.pop() }, currentComposer, 0)
}

@Composable
fun SignalBusStressContent() {
  val stateSaver = LocalStateSaver.current
  SignalBusStressScreen(onBackPressed = { stateSaver.pop() })
}
//endregion

fun totalDimensionDp(dimensions: List<Int>, resources: Resources): Float {
  var total = 0f
  for (dimension in dimensions) {
    // getDimension returns pixels, and dividing by density gives dp. Example: 16dp at density 2.0
    // is 32px, back to 16. An empty list returns 0.
    total += resources.getDimension(dimension) / resources.displayMetrics.density
  }
  return total
}

//region compose modifier
fun Modifier.applyAlpha(value: Float): Modifier {
  // Alpha of exactly 1 returns the receiver with no graphics layer. Any other value, 0 included,
  // adds a layer that also clips to bounds.
  if (value == 1f) {
    return this
  } else {
    return this.graphicsLayer(alpha = value, clip = true)
  }
}
//endregion

//region date formatting
fun daysSince(date: LocalDateTime): Long {
  val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
  val period = Period.between(date.toLocalDate(), now.toLocalDate())
  // Period splits into years, months and days. Example: 1 year, 2 months, 3 days gives 14 * 30 + 3
  // = 423. Future dates give negative counts.
  val days = period.days.toLong()
  // Months are counted as 30 days
  return period.toTotalMonths() * 30 + days
}

@Composable
fun rememberEnterAlwaysSearchBarScrollBehavior(
  canScroll: () -> Boolean = { true },
): EnterAlwaysSearchBarScrollBehavior {
  val initialHeightOffset = 0f
  val initialHeightOffsetLimit = -Float.MAX_VALUE
  val snapAnimationSpec = spring<Float>(dampingRatio = 1f, stiffness = 1600f)
  val flingAnimationSpec = rememberSplineBasedDecay<Float>()
  // A new instance is made when the spec, decay or canScroll lambda changes. The saver keeps only
  // the height offset and restores with the same limit and specs.
  return rememberSaveable(
    snapAnimationSpec,
    flingAnimationSpec,
    canScroll,
    saver =
      Saver(
        save = { it.heightOffset.floatValue },
        restore = { heightOffset ->
          EnterAlwaysSearchBarScrollBehavior(
            heightOffset,
            initialHeightOffsetLimit,
            canScroll,
            snapAnimationSpec,
            flingAnimationSpec,
          )
        },
      ),
  ) {
    EnterAlwaysSearchBarScrollBehavior(
      initialHeightOffset,
      initialHeightOffsetLimit,
      canScroll,
      snapAnimationSpec,
      flingAnimationSpec,
    )
  }
}

fun formatDate(
  context: Context,
  formatter: TimeFormatter,
  date: LocalDateTime,
  withPreposition: Boolean,
  compact: Boolean,
): String {
  val days = daysSince(date)
  // Covers today, yesterday and tomorrow, shown as a relative string at a resolution of one day
  // (86400000 ms).
  if (Math.abs(days) < 2L) {
    return DateUtils.getRelativeTimeSpanString(date.toEpochMillis(), System.currentTimeMillis(), 86400000L, 2)
      .toString()
  }
  if (isWithinWeek(days)) {
    return date.dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, formatter.locale)
  }
  val year = date.year
  val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
  // Dates from another year include the year. Otherwise the compact or standard formatter is read
  // from its value holder.
  val formatted =
    if (year != now.year) {
      formatter.formatDateWithYear(date)
    } else if (compact) {
      formatter.compactDateFormatter.value.format(date)
    } else {
      formatter.dateFormatter.value.format(date)
    }
  // The preposition is only added here, not to the relative or weekday labels.
  if (withPreposition) {
    return context.getString(R.string.read_on_date_preposition, formatted)
  }
  return formatted
}

fun formatDateAtTime(context: Context, formatter: TimeFormatter, date: LocalDateTime): String {
  val days = daysSince(date)
  val formattedDate =
    if (Math.abs(days) < 2L) {
      DateUtils.getRelativeTimeSpanString(date.toEpochMillis(), System.currentTimeMillis(), 86400000L, 2)
        .toString()
    } else if (isWithinWeek(days)) {
      date.dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, formatter.locale)
    } else {
      val year = date.year
      val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
      // Same-year dates use formatDateWithoutYear here instead of the compact or standard
      // formatter.
      if (year != now.year) formatter.formatDateWithYear(date) else formatter.formatDateWithoutYear(date)
    }
  // The time part never gets a preposition.
  return context.getString(
    R.string.date_at_time,
    formattedDate,
    formatTimeLabel(context, formatter, date, false),
  )
}

fun formatReadDate(context: Context, formatter: TimeFormatter, date: LocalDateTime): String {
  val now = LocalDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
  // Same calendar date in the system zone shows only the time. Any other date uses formatDate with
  // a preposition.
  if (Period.between(date.toLocalDate(), now.toLocalDate()).isZero) {
    return context.getString(R.string.read_at_time_preposition, formatter.formatTime(date))
  }
  return formatDate(context, formatter, date, true, false)
}

fun formatTimeLabel(
  context: Context,
  formatter: TimeFormatter,
  date: LocalDateTime,
  withPreposition: Boolean,
): String {
  if (withPreposition) {
    return context.getString(R.string.read_at_time_preposition, formatter.formatTime(date))
  }
  return formatter.formatTime(date)
}

fun formatMessageTime(context: Context, formatter: TimeFormatter, date: LocalDateTime): String {
  val days = daysSince(date)
  // Example: days = 10 or -5 adds the preposition, while days = 3 or 1 does not.
  return formatTimeLabel(context, formatter, date, Math.abs(days) >= 2L && !isWithinWeek(days))
}
//endregion
