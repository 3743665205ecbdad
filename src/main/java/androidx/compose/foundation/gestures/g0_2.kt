/*
 * Bundles five lambda bodies behind one Function3. Body 0 forwards a pointer change to a Callback.
 * Bodies 1 to 4 take a Composer in p2 and an Int flag word in p3, and body 4 also takes a NavEntry
 * in p1. Body 1 passes a battery-stats summary string to li.b, body 2 feeds a MutableState string
 * to StickerSearchField, body 3 draws an icon, and any other c renders nav entries through a
 * per-key lambda map held in d.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.l2_2
import androidx.compose.animation.core.m2_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material.d1_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.s
import com.fenlavel.chat.booper.inbox.view.ValueSetterLambda
import com.fenlavel.chat.booper.settings.BatteryStatsState
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerSearchField
import com.fenlavel.perf.MappingFunction
import com.fenlavel.perf.timeMatching
import androidx.compose.ui.input.pointer.PointerEvent
import icons.IconVectors
import io.Callback
import kotlin.jvm.functions.Function3
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.navigation3.runtime.NavEntry
import scene.SceneLocals
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

// Several lambda bodies in one class: [c] selects which one runs, [d] holds the value it captured.
class g0_2(
  @JvmField val d: Any?,
  @JvmField val c: Int,
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val empty = Composer.Empty
    @Suppress("UNCHECKED_CAST")
    when (c) {
      0 -> {
        // Only p2 is read here; the event is built from the change's c field and handed straight
        // to the callback.
        val callback = d as Callback
        val change = p2 as s
        callback.invoke(PointerEvent(change.c))
      }
      1 -> {
        val state = d as BatteryStatsState.Loaded
        val composer = p2 as Composer
        val changed = p3 as Int
        // When composer.s returns false the body is skipped and composer.H runs instead; with
        // changed = 16, (16 and 0x11) is 16, so the second argument is false.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          val stats = state.stats
          val durationMillis = stats.durationMillis
          // Example: 9,000,000 ms is 150 minutes, giving hours 2 and minutes 150 % 60 = 30, shown
          // as 2h 30m.
          val duration = durationMillis.toDuration(DurationUnit.MILLISECONDS)
          val hours = duration.toLong(DurationUnit.HOURS)
          val minutes = duration.toLong(DurationUnit.MINUTES) % 60
          val unexpectedJumps = stats.unexpectedBatteryJumps
          // Each share is matched time over total duration times 100, so 4,500,000 of 9,000,000 ms
          // gives 50.00; a zero duration is a Double division by zero, giving NaN or Infinity
          // rather than an exception, and %.2f follows the default locale's decimal separator.
          val total = durationMillis.toDouble()
          val running = "%.2f".format(timeMatching(stats, l2_2(22)).totalMillis / total * 100)
          val foregrounded = "%.2f".format(timeMatching(stats, m2_2(22)).totalMillis / total * 100)
          val background = "%.2f".format(timeMatching(stats, MappingFunction(0)).totalMillis / total * 100)
          // trimIndent drops the leading and trailing blank lines and the shared eight-space
          // indent, leaving one stat per line.
          val text = ("\n        Duration: ${hours}h ${minutes}m\n        Unexpected battery jumps: $unexpectedJumps" +
            " %\n        App running: $running %\n        App foregrounded: $foregrounded" +
            " %\n        App running in background: $background %\n    ").trimIndent()
          li.b(
            text, null, (composer.Q(p2_2.a) as o2_2).s, 0L, null, null, null, 0L, null, 0L,
            0, false, 0, 0, null, (composer.Q(rk_2.a) as qk_2).k, composer, 0, 0, 131066,
          )
        } else {
          composer.H()
        }
      }
      2 -> {
        val query = d as MutableState
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
          val value = query.value as String
          // A new setter is built and handed to composer.t only when composer.O(query) is true or
          // composer.B() yields Composer.Empty; otherwise the object from composer.B() is reused.
          val invalid = composer.O(query)
          var setter = composer.B()
          if (invalid || setter === empty) {
            setter = ValueSetterLambda(query, 4)
            composer.t(setter)
          }
          StickerSearchField(value, setter as Callback, composer, 0)
        } else {
          composer.H()
        }
      }
      3 -> {
        val modifier = d as Modifier
        val composer = p2 as Composer
        // Unlike bodies 1 and 2, this body never checks composer.s, so it runs on every call; the
        // modifier goes to SizeKt.o with 24f.
        v9_2.b(IconVectors.icon(), null, SizeKt.o(modifier, 24f), (composer.Q(p2_2.a) as o2_2).s, composer, 48, 0)
      }
      else -> {
        val contents = d as SnapshotStateMap<Any?, Any?>
        val entry = p1 as NavEntry
        val composer = p2 as Composer
        var changed = p3 as Int
        // If bits 2 and 4 are clear, 4 or 2 is added depending on composer.O(entry); changed 0
        // becomes 4, and (4 and 0x13) is 0, not 18, so the body runs.
        if ((changed and 6) == 0) {
          changed = changed or if (composer.O(entry)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
          val key = entry.key
          // Keys listed in SceneLocals.excludedKeys render nothing; only composer.P with another
          // number runs before composer.J.
          if (!(composer.Q(SceneLocals.excludedKeys) as Set<Any?>).contains(key)) {
            composer.P(1574916499)
            composer.F(1159182959, key)
            var content = composer.B()
            if (content === empty) {
              // Reuse the lambda stored for this key, creating it on first use.
              var stored = contents.get(key)
              if (stored == null) {
                // The map in d lives beyond this call, so each key keeps a single
                // ComposableLambdaImpl and later calls for the same key find it again.
                stored = ComposableLambdaImpl(1032736913, f1_2(e1_2<Any?>(0)), true)
                contents.put(key, stored)
              }
              content = stored as Function3<Any?, Any?, Any?, Any?>
              composer.t(content)
            }
            (content as Function3<Any?, Any?, Any?, Any?>)
              .invoke(k_2.c(-804085656, d1_2(entry, 5), composer), composer, 54)
            composer.M()
          } else {
            composer.P(1572214353)
          }
          composer.J()
        } else {
          composer.H()
        }
      }
    }
    // Every body falls through to here, so the result is always Unit.
    return kotlin.Unit
  }
}
