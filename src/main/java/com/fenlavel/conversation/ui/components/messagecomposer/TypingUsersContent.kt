/*
 * Renders a padded column holding one line of text that says who is typing, built from the list in
 * usersTyping. The list size picks one of four branches. An empty list gives empty text. One or
 * two names give the names in bold spans mixed with fixed strings from S1_2.w. Three or more give
 * a single fixed string with no names. Each branch sits between its own composer.g(key) and
 * composer.K(), with a distinct key per branch, and the chosen text is drawn once by TextKt.c.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import D1.d_2
import E6.S1_2
import E6.T0_2
import Oa.c_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.r_2
import com.fenlavel.theme.beepertheme.BeeperColors

// Shows who is currently typing, with the user names in bold.
internal class TypingUsersContent(val usersTyping: O0_2<List<String>>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (h_2.g()) {
            h_2.k(808275099, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerTopPanel.<anonymous>.<anonymous>.<anonymous> (MessageComposerTopPanel.kt:232)")
        }
        val modifier = PaddingKt.h(g.a_2.c, 16f, 4f)
        val typingUsers = this.usersTyping
        composer.g(-483455358)
        val columnMeasurePolicy = m_2.a(androidx.compose.foundation.layout.g.c, androidx.compose.ui.Alignment.a_2.m, composer, 0)
        composer.g(-1323940314)
        val currentCompositeKeyHash = S5.f_2.q(composer)
        val currentCompositionLocalMap = composer.C()
        val constructor = ComposeUiNode.Companion.b
        val content = LayoutKt.d(modifier)
        if (composer.w() == null) {
            S5.f_2.y()
        }
        composer.t()
        if (composer.o()) {
            composer.I(constructor)
        } else {
            composer.D()
        }
        S0_2.b(composer, columnMeasurePolicy, ComposeUiNode.Companion.g)
        S0_2.b(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        if (composer.o() || composer.h() != currentCompositeKeyHash) {
            d_2.i(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)
        // The size is read once to pick a branch; the names themselves are read again from
        // usersTyping.value inside the branch.
        val size = typingUsers.value.size
        val typingText: androidx.compose.ui.text.a_2
        if (size != 0) {
            if (size != 1) {
                if (size != 2) {
                    // Three or more typers: for example, four names yield only this fixed string.
                    composer.g(-1489286120)
                    val builder = androidx.compose.ui.text.a_2.a_3()
                    builder.c(S1_2.w(2131887171, composer, 0))
                    typingText = builder.h()
                    composer.K()
                } else {
                    composer.g(-1490041776)
                    val builder = androidx.compose.ui.text.a_2.a_3()
                    val bold = u_2.w
                    // The bold style is opened with builder.g, and its returned index goes to
                    // builder.e in finally, so the style is closed even if appending the name
                    // throws.
                    val firstNameStyle = builder.g(r_2(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531))
                    try {
                        builder.c(typingUsers.value[0])
                    } finally {
                        builder.e(firstNameStyle)
                    }
                    // No space is appended around this middle string, so any spacing between the
                    // names must come from the string itself. For ["A","B"] the text is bold A,
                    // this string, bold B, a space, then the closing string.
                    builder.c(S1_2.w(2131886471, composer, 0))
                    val secondNameStyle = builder.g(r_2(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531))
                    try {
                        builder.c(typingUsers.value[1])
                    } finally {
                        builder.e(secondNameStyle)
                    }
                    builder.c(" ")
                    builder.c(S1_2.w(2131887169, composer, 0))
                    typingText = builder.h()
                    composer.K()
                }
            } else {
                composer.g(-1490510868)
                val builder = androidx.compose.ui.text.a_2.a_3()
                val bold = u_2.w
                val nameStyle = builder.g(r_2(0L, 0L, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531))
                try {
                    // first() is index 0, since the size here is exactly 1.
                    builder.c(typingUsers.value.first())
                } finally {
                    builder.e(nameStyle)
                }
                builder.c(" ")
                // For ["A"] this gives bold A, a space, then this string.
                builder.c(S1_2.w(2131887167, composer, 0))
                typingText = builder.h()
                composer.K()
            }
        } else {
            // Empty list: the keyed bracket opens and closes at once, and an empty string still
            // gives TextKt.c a value, so the padded column stays laid out with no visible text.
            composer.g(-1490702045)
            composer.K()
            val builder = androidx.compose.ui.text.a_2.a_3()
            builder.c("")
            typingText = builder.h()
        }
        // Drawn in BeeperColors.textColor at size 14, with u_2.s as the base weight; the bold
        // spans override it only over the names.
        TextKt.c(typingText, null, BeeperColors.textColor(composer), c_2.F(14), null, u_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 199680, 0, 262098)
        if (T0_2.g(composer)) {
            h_2.j()
        }
    }
}
