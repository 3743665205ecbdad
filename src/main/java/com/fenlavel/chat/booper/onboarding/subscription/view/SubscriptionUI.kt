/*
 * Draws a scrollable subscription offer screen: a header image and title, a checkmarked list of
 * five features, and a bottom panel with a trial button, explanatory text and a tappable contact
 * link. The caller owns all state and passes only the `isSubscribing` flag, which shows a progress
 * spinner and disables the button while true. User actions leave through two callbacks: the button
 * reports the monthly plan through `onPlanSelected`, and a tap on the linked span calls
 * `onContactUsClicked` before a mail link is opened. The private previews wrap the screen in
 * `BooperTheme` and a `Column` to render it.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.onboarding.subscription.viewmodel.BleeperPlan
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlinx.coroutines.G_2
import styles.TextStyles
import com.fenlavel.util.AppUtils

/**
 * Declared on `ColumnScope`, so it can only be called inside a column, which is why every preview
 * wraps it in `Column`. It keeps no state of its own, so recomposing with a new `isSubscribing`
 * value is the only way to toggle the spinner and the button's enabled state.
 */
@Composable
fun ColumnScope.SubscriptionUI(
    isSubscribing: Boolean,
    onPlanSelected: (BleeperPlan) -> Unit,
    onContactUsClicked: () -> Unit,
) {
    // The context is read here in composable scope because the link's `onClick` lambda runs
    // outside composition, where `LocalContext` cannot be read, yet it needs a context to open the
    // mail link.
    val context: Context = LocalContext.current
    // The outer column scrolls vertically, so the whole screen stays reachable when the content is
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        // The header centres its children horizontally, with 18dp of space above and below the
        // fixed 342×204dp image.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            Image(
                painter = painterResource(2131230883),
                contentDescription = null,
                modifier = Modifier.width(342.dp).height(204.dp),
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(2131886908),
                modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyles.title.copy(color = Color(0xFF7451FF)),
            )
        }
        // This gap separates the centred header from the left-aligned feature list, whose start
        // padding of 31dp is larger than its end padding of 17dp.
        Spacer(modifier = Modifier.height(21.dp))
        // Feature list, one checkmark row per entry
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 31.dp, end = 17.dp),
        ) {
            // Each feature row pairs a tinted check icon with a string. The icon's 3.5dp top
            // padding lowers it to line up with the text, and this first row's text is also
            // aligned by its first baseline within the row.
            Row {
                Icon(
                    painter = painterResource(2131230898),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.5.dp),
                    tint = Color(0xFF7451FF),
                )
                Text(
                    text = stringResource(2131886897),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp).alignBy(FirstBaseline),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
            }
            // Rows are separated by equal 20dp gaps, so adding a feature means copying a row
            // together with its spacer.
            Spacer(modifier = Modifier.height(20.dp))
            Row {
                Icon(
                    painter = painterResource(2131230898),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.5.dp),
                    tint = Color(0xFF7451FF),
                )
                Text(
                    text = stringResource(2131886899),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row {
                Icon(
                    painter = painterResource(2131230898),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.5.dp),
                    tint = Color(0xFF7451FF),
                )
                Text(
                    text = stringResource(2131886902),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row {
                Icon(
                    painter = painterResource(2131230898),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.5.dp),
                    tint = Color(0xFF7451FF),
                )
                Text(
                    text = stringResource(2131886906),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row {
                Icon(
                    painter = painterResource(2131230898),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 3.5.dp),
                    tint = Color(0xFF7451FF),
                )
                Text(
                    text = stringResource(2131886900),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
            }
        }
        // The weight takes whatever vertical space is left in the outer column, pushing the bottom
        // panel down when the content is shorter than the available height.
        Spacer(modifier = Modifier.weight(1f))
        // The bottom panel fills the width and gets the theme background colour from `G_2.p`, so
        // it is drawn as a solid block rather than over the page content.
        Box(
            modifier = Modifier
                .background(G_2.p(currentComposer, 0).background)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner fades in only while a subscription is in progress.
                // `AnimatedVisibility` takes its space away when hidden, so the content below
                // shifts as the spinner appears and disappears.
                AnimatedVisibility(visible = isSubscribing) {
                    CircularProgressIndicator()
                }
                Spacer(modifier = Modifier.height(8.dp))
                val startTrialText = stringResource(2131886907)
                Spacer(modifier = Modifier.height(96.dp))
                // The button always requests `BleeperPlan.MONTHLY`. It is disabled while
                // `isSubscribing` is true, so taps during a pending subscription cannot trigger
                // `onPlanSelected` again. `widthIn` keeps its width between 256dp and 325dp inside
                // the full-width request.
                Button(
                    onClick = { onPlanSelected(BleeperPlan.MONTHLY) },
                    modifier = Modifier.widthIn(256.dp, 325.dp).height(48.dp).fillMaxWidth(),
                    enabled = !isSubscribing,
                ) {
                    Text(
                        text = startTrialText,
                        style = TextStyles.emphasized(MaterialTheme.typography.bodyLarge),
                    )
                }
                // The texts below share 32dp horizontal padding and a minimum width of 360dp. This
                // first one is centred, while the ones after it are left-aligned.
                Text(
                    text = stringResource(2131886896),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).widthIn(min = 360.dp),
                    textAlign = TextAlign.Center,
                    style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
                Spacer(modifier = Modifier.height(26.dp))
                // This is the only bottom text styled with `TextStyles.emphasized`, applied to the
                // small body style, so it stands out from the plain paragraph that follows.
                Text(
                    text = stringResource(2131886898),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).widthIn(min = 360.dp),
                    textAlign = TextAlign.Left,
                    style = TextStyles.emphasized(G_2.s(currentComposer, 0).bodySmall)
                        .copy(color = G_2.p(currentComposer, 0).onSurface),
                )
                Text(
                    text = stringResource(2131886905),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).widthIn(min = 360.dp),
                    textAlign = TextAlign.Left,
                    style = G_2.s(currentComposer, 0).bodySmall.copy(color = G_2.p(currentComposer, 0).onSurface),
                )
                // The link text is built as one annotated string: a plain lead-in, a space, then a
                // span wrapped in a "contactUs" annotation and drawn in the primary colour with an
                // underline.
                val annotatedString = buildAnnotatedString {
                    append(stringResource(2131886904))
                    append(" ")
                    pushStringAnnotation(tag = "contactUs", annotation = "https://support.example/support")
                    withStyle(
                        SpanStyle(
                            color = G_2.p(currentComposer, 0).primary,
                            textDecoration = TextDecoration.Underline,
                        )
                    ) {
                        append(stringResource(2131886901))
                    }
                    // `pop` closes the annotation opened by `pushStringAnnotation`, so the tag
                    // covers only the underlined span.
                    pop()
                }
                // `ClickableText` reports the character offset that was tapped, and the handler
                // acts only if that offset falls inside the annotated span. For example, a tap on
                // the lead-in finds no annotation there, so `firstOrNull` returns null and nothing
                // happens.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).widthIn(min = 360.dp),
                    style = G_2.s(currentComposer, 0).bodySmall.copy(
                        color = G_2.p(currentComposer, 0).onSurface,
                        textAlign = TextAlign.Left,
                    ),
                    onClick = { offset ->
                        annotatedString.getStringAnnotations("contactUs", offset, offset).firstOrNull()?.let {
                            // The callback runs before the mail link is opened, so the caller is
                            // notified even if opening the link does not succeed.
                            onContactUsClicked()
                            AppUtils.openInBrowser(context, "mailto:help@support.example")
                        }
                    },
                )
                // The two spacers together leave 68dp of empty space beneath the last text, below
                // the panel's own 8dp bottom padding.
                Spacer(modifier = Modifier.height(12.dp))
                Spacer(modifier = Modifier.height(56.dp))
            }
        }
    }
}

/**
 * Each preview places the screen inside `BooperTheme` for its colours and typography, and inside a
 * `Column` to supply the `ColumnScope` receiver.
 */
@Composable
private fun PreviewSubsUI() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = false, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}

@Composable
private fun PreviewSubsUIDarkTheme() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = false, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}

@Composable
private fun PreviewReferralInputting() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = false, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}

@Composable
private fun PreviewReferralCodeAdded() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = false, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}

@Composable
private fun PreviewReferralCodeError() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = false, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}

/**
 * This preview passes `isSubscribing = true`, so it renders the visible spinner and the disabled
 * button.
 */
@Composable
private fun PreviewReferralCodeSubmitting() {
    BooperTheme {
        Column {
            SubscriptionUI(isSubscribing = true, onPlanSelected = {}, onContactUsClicked = {})
        }
    }
}
