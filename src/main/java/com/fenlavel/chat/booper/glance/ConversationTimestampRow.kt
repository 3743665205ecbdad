/*
 * Draws the top line of one conversation entry: the conversation title, then a timestamp label,
 * both as Glance text. Both colours come from the value read through CompositionLocalsKt.e:
 * property t for the title and property v for the timestamp. The title uses smallTextSize and the
 * timestamp uses captionTextSize. The label is built from conversation.timestamp, locale and
 * context, but only in the branch guarded by changed and the Composer.a_2.a comparison.
 */
package com.fenlavel.chat.booper.glance

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t3_2
import androidx.glance.CompositionLocalsKt
import androidx.glance.layout.RowScope
import androidx.glance.text.TextKt
import com.fenlavel.datetime.DateTimeLabels
import com.google.android.gms.internal.mlkit_vision_common.cb_2
import com.fenlavel.conversation.model.Thumbnail
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import kotlin.jvm.functions.Function3

class ConversationTimestampRow(
    @JvmField val conversation: Thumbnail,
    @JvmField val locale: Locale,
    @JvmField val context: Context
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, integer: Int) {
        val titleModifier = rowScope.a()
        val defaultStyle = androidx.glance.text.d_2.a
        val colorsLocal: t3_2 = CompositionLocalsKt.e
        val titleColor = (composer.Q(colorsLocal) as z4.a_2).t
        TextKt.a(
            conversation.title,
            titleModifier,
            androidx.glance.text.e_2.a(defaultStyle, titleColor, z2.o_2(GlanceDimensions.smallTextSize), 124),
            1,
            composer,
            3072,
            0
        )
        val date = conversation.timestamp
        val changed = composer.O(date)
        var outgoingPreviewNeedsEventProcessor = composer.B()
        // When neither condition holds, outgoingPreviewNeedsEventProcessor keeps what composer.B()
        // returned and is cast to String below, so that value must already be a label.
        if (changed || outgoingPreviewNeedsEventProcessor === Composer.a_2.a) {
            // A null timestamp becomes epoch millisecond 0, so it is labelled as the Unix epoch
            // shifted into the device zone rather than left blank.
            val instant = Instant.ofEpochMilli(date ?: 0L)
            // The zone is the device default and is separate from the locale field; changed
            // depends only on date, not on the zone.
            val zone = ZoneId.systemDefault()
            val localDateTime = LocalDateTime.ofInstant(instant, zone)
            outgoingPreviewNeedsEventProcessor = cb_2.h(DateTimeLabels(locale), localDateTime, context, locale, false)
            composer.t(outgoingPreviewNeedsEventProcessor)
        }
        // The same property v also colours the preview text in ConversationTitleColumn.
        val timestampColor = (composer.Q(colorsLocal) as z4.a_2).v
        TextKt.a(
            outgoingPreviewNeedsEventProcessor as String,
            null,
            androidx.glance.text.e_2.a(defaultStyle, timestampColor, z2.o_2(GlanceDimensions.captionTextSize), 124),
            0,
            composer,
            0,
            10
        )
    }
}
