/*
 * Renders one caption frame for the animated content switch. Each call takes a caption and an
 * expanded flag, sets a 3-line limit when collapsed, and passes li.b a click callback
 * (ConditionalInvoke) and a layout callback (TextLayoutCallback). Both MutableState fields come
 * from CaptionOverlay, which passes its expanded state as truncated and its overflow state as
 * expanded. The click callback gets the first, and the layout callback writes the second. That
 * second value is read here to decide whether the caption is clickable.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.onboarding.login.view.ConditionalInvoke

class AnimatedCaptionLambda(
    val scale: Float,
    val truncated: MutableState<Boolean>,
    val expanded: MutableState<Boolean>,
) : (androidx.compose.animation.AnimatedContentTransitionScope, Pair<String, Boolean>, Composer, Int) -> Unit {
    override fun invoke(
        animatedContentScope: androidx.compose.animation.AnimatedContentTransitionScope,
        content: Pair<String, Boolean>,
        composer: Composer,
        changed: Int,
    ) {
        val captionText = content.first
        val isExpanded = content.second
        // Example: a collapsed caption gets 3 lines and an expanded one gets Int.MAX_VALUE, which
        // leaves the line count unbounded in practice.
        val maxLines = if (isExpanded) Int.MAX_VALUE else 3
        val textStyle = (composer.Q(rk_2.a) as qk_2).k
        val textColor = (composer.Q(p2_2.a) as o2_2).q
        // The caption only reacts to clicks while fully shown and either expanded or overflowing
        val clickable = (isExpanded || expanded.value) && scale == 1f
        // A new ConditionalInvoke is built when either check is true or B returns Composer.Empty;
        // otherwise the value B returned is used as is.
        val onClickChanged = composer.O(truncated) or composer.c(isExpanded)
        var onClick = composer.B()
        val empty = Composer.Empty
        if (onClickChanged || onClick === empty) {
            onClick = ConditionalInvoke(1, truncated, isExpanded)
            composer.t(onClick)
        }
        // scale goes through m5.a_2.f here, just as CaptionOverlay passes its alpha through it,
        // and the clickable flag goes to z_2.c together with onClick.
        @Suppress("UNCHECKED_CAST")
        val modifier = androidx.compose.foundation.y1_2.c(
            m5.a_2.f(androidx.compose.foundation.z_2.c(14, Modifier, onClick as () -> Unit, null, clickable), scale),
            androidx.compose.foundation.y1_2.a(composer),
            isExpanded,
            12,
        )
        // Same pattern for the layout callback, but keyed on isExpanded and the expanded field
        // rather than truncated, since this callback writes that field.
        val onTextLayoutChanged = composer.c(isExpanded) or composer.O(expanded)
        var onTextLayout = composer.B()
        if (onTextLayoutChanged || onTextLayout === empty) {
            onTextLayout = TextLayoutCallback(expanded, isExpanded)
            composer.t(onTextLayout)
        }
        @Suppress("UNCHECKED_CAST")
        li.b(
            captionText,
            modifier,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0L,
            2,
            false,
            maxLines,
            0,
            onTextLayout as (androidx.compose.ui.text.TextLayoutResult) -> Unit,
            textStyle,
            composer,
            0,
            384,
            45048,
        )
    }

}
