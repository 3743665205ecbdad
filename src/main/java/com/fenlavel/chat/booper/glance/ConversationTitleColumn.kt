/*
 * Lays out the text column for one conversation: a row holding the title and timestamp from
 * ConversationTimestampRow, with a preview line below it. The preview line prefers the text from
 * describe on the TypingIndicator stored under the conversation's roomId in displayNames, and
 * falls back to the stored preview text. That typing text is rebuilt only in the branch guarded by
 * cacheChanged and the Composer.a_2.a comparison, and cacheChanged takes both typingUsers and
 * isMuted into account.
 */
package com.fenlavel.chat.booper.glance

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.CompositionLocalsKt
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowKt
import androidx.glance.text.TextKt
import com.fenlavel.conversation.model.Thumbnail
import presence.TypingIndicator
import kotlin.jvm.functions.Function3
import java.util.Locale

class ConversationTitleColumn(
    @JvmField val displayNames: kotlinx.collections.immutable.ImmutableMap<String, TypingIndicator>,
    @JvmField val conversation: Thumbnail,
    @JvmField val locale: Locale,
    @JvmField val context: Context
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, integer: Int) {
        // ConversationTimestampRow receives the same conversation, locale and context as this
        // column.
        RowKt.a(
            androidx.glance.layout.n_2.b(GlanceModifier.a_2.a),
            0,
            1,
            androidx.compose.runtime.internal.k_2.c(
                -1_597_454_611,
                ConversationTimestampRow(conversation, locale, context),
                composer
            ),
            composer,
            3072,
            2
        )
        val typingUsers = displayNames.get(conversation.roomId)
        val isMuted = conversation.isMuted
        val cacheChanged = composer.O(typingUsers) or composer.c(isMuted)
        var newCacheValue = composer.B()
        if (cacheChanged || newCacheValue === Composer.a_2.a) {
            // describe receives !isMuted, so a muted conversation passes false; with no entry for
            // the room the stored value is null.
            newCacheValue = typingUsers?.describe(context, !isMuted)
            composer.t(newCacheValue)
        }
        // Falls back to the preview text when nobody is typing.
        val text = newCacheValue as String? ?: conversation.previewText ?: ""
        val defaultStyle = androidx.glance.text.d_2.a
        val previewColor = (composer.Q(CompositionLocalsKt.e) as z4.a_2).v
        TextKt.a(
            text,
            null,
            androidx.glance.text.e_2.a(defaultStyle, previewColor, z2.o_2(GlanceDimensions.bodyTextSize), 124),
            2,
            composer,
            3072,
            2
        )
    }
}
