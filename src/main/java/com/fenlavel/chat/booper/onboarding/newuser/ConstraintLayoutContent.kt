/*
 * Composes the body of a constraint layout: a column with an 80dp artwork badge and a hero title,
 * then, depending on the recovery code state, either instructions and the code or a spacer and a
 * spinner, and finally an empty, width-capped box positioned from the first box. Each call first
 * writes the content tracker and records the composition source, then resets the scope so that
 * references are created afresh. After composition, a side effect built from the scope, the two
 * boolean states and the channel runs.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.fenlavel.chat.booper.R
import kotlinx.coroutines.G_2
import kotlinx.coroutines.channels.Channel
import theme.TextStyles

// Content of the recovery code screen's ConstraintLayout: hero artwork and text,
// then either the recovery code or a progress indicator.
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val channel: Channel<Unit?>,
    private val state: CopyRecoveryCodeState) {

    @Composable
    operator fun invoke() {
        // Each composition writes the tracker before anything else, ahead of the scope reset and
        // reference creation.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already recorded is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references made in earlier compositions, so createRefs below starts from a
        // fresh set each time.
        scope.reset()
        with(scope) {
            // The first reference is for the content box; the second is for the empty box whose
            // constraints are built from the first.
            val (createRef, createRef2) = createRefs()
            Box(Modifier.constrainAs(createRef, ConstraintLayoutRefs)) {
                Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(68.dp))
                    Box(Modifier.size(80.dp), contentAlignment = Alignment.Center) {
                        Image(painterResource(R.drawable.artwork_1), null)
                        // The icon is drawn over the artwork inside the same centered 80dp box and
                        // is tinted white.
                        Icon(painterResource(2131231202), null, tint = Color.White)
                    }
                    Text(
                        stringResource(R.string.recovery_code_screen_hero_text),
                        Modifier.padding(start = 32.dp, top = 25.dp, end = 32.dp),
                        style = TextStyles.title.copy(color = Color(0xFF7451FF))
                    )
                    // The smart cast to Loaded is what makes state.code readable; every other
                    // state shows the spinner branch instead.
                    if (state is CopyRecoveryCodeState.Loaded) {
                        // A width of 390dp minus 32dp of padding on each side leaves 326dp for the
                        // instruction text.
                        Text(
                            stringResource(R.string.copy_recovery_instruction_text),
                            Modifier.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
                            textAlign = TextAlign.Center,
                            style = G_2.s().k.copy(color = G_2.p().q)
                        )
                        val code = state.code
                        // The code text gets 320 − 64 = 256dp of width, so a long code wraps onto
                        // more lines.
                        Text(
                            code,
                            Modifier.width(320.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
                            textAlign = TextAlign.Center,
                            style = G_2.s().g.copy(color = G_2.p().a)
                        )
                    } else {
                        // Pushes the spinner 196dp below the title while the code is not loaded.
                        Spacer(Modifier.height(196.dp))
                        CircularProgressIndicator()
                    }
                }
            }
            // Remembered per reference, so the constraint object is rebuilt only when createRef
            // changes.
            val constraints = remember(createRef) { RelativeToContentConstraints(createRef) }
            // This box draws nothing but takes up to 326dp of width and 80 + 68 = 148dp of height
            // from its padding.
            Box(
                Modifier.constrainAs(createRef2, constraints)
                    .widthIn(max = 326.dp)
                    .padding(top = 80.dp, bottom = 68.dp)
            ) {}
        }
        // SideEffect runs after each applied composition, so the effect sees the scope as it was
        // set up above.
        SideEffect(ConstraintLayoutSideEffect(scope, start, end, channel))
    }
}
