/*
 * Builds the onboarding screen that asks the user to keep a recovery key, with a title, a key
 * animation, an explanation with a tappable help link, and a fixed footer of actions. On first
 * composition it publishes a top bar config with a back action through the shared providers
 * holder. The upper area scrolls inside the height the footer leaves over, with the text block
 * anchored under the title block. The footer switches among three layouts on isLoading and
 * isEnabled, and both manual paths end in onManualClick.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LoopReverseAnimation
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import theme.titleTextStyle

@Composable
fun RecoveryCodeStoragePage(
    isLoading: Boolean,
    isEnabled: Boolean,
    onPasswordManagerClick: () -> Unit,
    onManualClick: () -> Unit,
    onBackPressed:()-> Unit
) {
    val context = LocalContext.current
    // The holder is shared onboarding state, and writing its configState is how this page tells
    // the top bar what to show.
    val holder = LocalProvidersHolder.current

    // Keyed on Unit, this runs once per entry into composition, so a different onBackPressed
    // passed on a later recomposition is not published to the top bar.
    LaunchedEffect(Unit) {
        holder.configState.value = OnboardingTopBarConfig(
            showBack = true,
            onBack = onBackPressed
        )
    }

    // The surface background is set here and again on the footer, so both areas look the same when
    // the upper area scrolls.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)){

        // weight(1f) comes before verticalScroll, so the scroll area is held to the height left
        // after the footer is measured and the footer stays on screen.
        ConstraintLayout(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {

            val (content,button) = createRefs()

            Box(modifier = Modifier.constrainAs(content, ContentConstraintSet)) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){

                    Text(
                        text = stringResource(R.string.save_recovery_key),
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 32.sp,
                        textAlign = TextAlign.Center,
                        style = titleTextStyle
                    )

                    Box(modifier = Modifier.height(68.dp))

                    LoopReverseAnimation(
                        modifier = Modifier.width(184.dp).height(184.dp),
                        resId = R.raw.onboarding_key
                    )

                    Box(modifier = Modifier.height(48.dp))
                }
            }

            // Keying remember on the reference keeps one constraint object across recompositions
            // while the reference stays the same.
            val anchoredConstraints = remember(content) { AnchoredConstraintSet(content) }

            // The text block is capped at 326dp wide and gets 68dp of bottom padding, so scrolling
            // to the end leaves space above the footer.
            Box(modifier = Modifier.constrainAs(button, anchoredConstraints)
                .widthIn(max = 326.dp)
                .padding(bottom = 68.dp)
            ){
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {

                    val linkStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )

                    // The string is the explanation, a line break, and then the underlined
                    // learn-more text inside a tagged annotation.
                    val linkAnnotatedText = buildAnnotatedString {
                        append(stringResource(R.string.onboarding_recovery_key_info_lose_device))
                        append("\n")
                        pushStringAnnotation("securityAndPrivacy","https://help.messenger.example/android/how-do-i-get-my-recovery-code-from-google-password-manager/")
                        withStyle(SpanStyle(color = linkStyle.color, textDecoration = TextDecoration.Underline)) {
                            append(stringResource(R.string.action_learn_more))
                        }
                        // pop runs after the styled block, so the annotation covers only the
                        // learn-more text.
                        pop()
                    }

                    // HelpLinkOpener ignores the tapped offset, so a tap anywhere in this text,
                    // not only on the underlined words, opens the help page.
                    val helpLinkOpener = remember(context) { HelpLinkOpener(context) }

                    ClickableText(
                        text = linkAnnotatedText,
                        modifier = Modifier.padding(bottom = 2.dp)
                            .widthIn(256.dp, 326.dp)
                            .align(Alignment.CenterHorizontally),
                        style = linkStyle,
                        onClick = helpLinkOpener
                    )
                }
            }
        }

        Box(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Only one footer layout shows at a time: loading shows a placeholder, enabled shows
            // two choices, and otherwise a single continue button shows.
            if (!isLoading){
                Column(
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // When enabled, the outlined copy button calls onManualClick, and that is the
                    // same callback the lone continue button uses when not enabled.
                    if (isEnabled){
                        Button(
                            onClick = onPasswordManagerClick,
                            modifier = Modifier.widthIn(256.dp, 325.dp).height(48.dp).fillMaxWidth()
                        ) {
                            Text(text = stringResource(R.string.action_save_to_password_manager), modifier = Modifier.padding(start = 5.dp))
                        }

                        Box(modifier = Modifier.height(8.dp))

                        OutlinedButton(
                            onClick = onManualClick,
                            modifier = Modifier.widthIn(256.dp, 325.dp).height(48.dp).fillMaxWidth()
                        ) {
                            Text(text = stringResource(R.string.action_copy_to_clipboard), modifier = Modifier.padding(start = 5.dp))
                        }
                    }else{
                        // The continue button has no start padding on its label, unlike the two
                        // buttons above.
                        Button(
                            onClick = onManualClick,
                            modifier = Modifier.widthIn(256.dp, 325.dp).height(48.dp).fillMaxWidth()
                        ) {
                            Text(text = stringResource(R.string.action_continue))
                        }
                    }
                }

            }
            else{
                Column(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)) {
                    // The result's value stays null until the raw animation has been parsed, so
                    // the button can first show up empty.
                    val loadingComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))

                    // Placeholder button showing the loading animation while work is in progress
                    FilledTonalButton(
                        onClick = {},
                        modifier = Modifier.widthIn(256.dp, 325.dp).height(48.dp).fillMaxWidth()
                    ) {
                        LottieAnimation(composition = loadingComposition.value)
                    }

                    // The 56dp spacer makes the loading column 48 + 56 = 104dp tall, matching the
                    // enabled column of 48 + 8 + 48 = 104dp, so the footer keeps its height when
                    // loading switches in or out.
                    Box(modifier = Modifier.height(56.dp))
                }
            }
        }

    }
}
