/*
 * Shows an onboarding page where the user types a recovery code into a single-line field, sees an
 * error state when told the check failed, and taps Next to continue. The page holds no text state
 * of its own. Each edit goes out through onCodeEntryChanged and appears only once the caller
 * passes it back as codeEntry, and hasVerificationFailed switches between the prompt text and the
 * mismatch text plus a toast. Both the system back press and the top-bar back button call
 * onBackPressed. A weighted, scrollable content area sits above a footer holding the Next button.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig

import theme.BooperTypography

/**
 * Apart from scroll position, every value the page shows comes from its parameters. The page does
 * no matching of the code itself; it only forwards edits and the Next tap to the caller.
 */
@Composable
fun ManualRecoveryCodeVerificationPage(
    codeEntry: String,
    hasVerificationFailed: Boolean,
    onCodeEntryChanged: (String) -> Unit,
    onNextClicked: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    // While this page is composed, the system back press is caught here and sent to the same
    // callback as the top-bar back button.
    BackHandler { onBackPressed() }

    val chrome = LocalProvidersHolder.current
    // With the key Unit, this runs once each time the page enters composition. If a later
    // recomposition passes a different onBackPressed, the top bar keeps the lambda captured the
    // first time.
    LaunchedEffect(Unit) {
        chrome.configState.value = OnboardingTopBarConfig(showBack = true, onBack = onBackPressed)
    }
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // weight(1f) gives this area whatever height is left after the footer Box below is
        // measured. That keeps the Next button at the bottom while the content above scrolls.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = true),
        ) {
            val (content, footer) = createRefs()
            // The content is linked only at top, start and end, so its height is set by the
            // scrolling column inside it.
            Box(
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            ) {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_check_your_recovery_key),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 32.sp,
                        style = BooperTypography.displayStyle,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp)
                    )

                    // Width is applied before padding, so the 390dp box leaves 390 - 32 - 32 =
                    // 326dp for the text itself.
                    Text(
                        text = stringResource(id = R.string.onboarding_recovery_key_lose_warning),
                        style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                        modifier = Modifier
                            .width(390.dp)
                            .padding(start = 32.dp, top = 42.dp, end = 32.dp),
                        textAlign = TextAlign.Center
                    )

                    // Both branches add 24dp above and 12dp below a message at most 290dp wide.
                    // Switching states therefore changes the message without moving the field
                    // much.
                    if (hasVerificationFailed) {
                        // This effect lives inside the branch, so it leaves composition when the
                        // flag turns false and starts again when it turns true. The toast shows
                        // once per change into the failed state, not on every recomposition.
                        LaunchedEffect(Unit) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.onboarding_toast_recovery_key_mismatch),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        Spacer(modifier = Modifier.height(24.dp))
                        // The explicit color argument takes precedence over the color set in
                        // style, so this message uses the fixed color rather than onSurface.
                        Text(
                            text = stringResource(R.string.onboarding_recovery_key_mismatch),
                            color = Color(0xFFDC362E),
                            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                            modifier = Modifier
                                .widthIn(max = 290.dp),
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                    } else {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.onboarding_recovery_key_enter_to_double_check),
                            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                            modifier = Modifier
                                .widthIn(max = 290.dp),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    Spacer(modifier = Modifier.height(4.dp))
                    // When more than five characters arrive at once and the new text begins with
                    // the current entry, only the added part is forwarded. For example, with
                    // codeEntry "abc" and a paste giving "abcXYZ1234", diff is 7, so "XYZ1234" is
                    // sent. Adding exactly five characters gives diff 5, so the full text is kept.
                    BasicTextField(value = codeEntry, onValueChange = { newValue ->
                        val diff = newValue.length - codeEntry.length
                        if (diff > 5 && newValue.startsWith(codeEntry)) {
                            // A long chunk appended at once replaces the earlier entry
                            onCodeEntryChanged(newValue.removePrefix(codeEntry))
                        } else {
                            // Single keystrokes, deletions, edits that do not keep the old text as
                            // a prefix, and additions of up to five characters all forward the
                            // full new text. With an empty entry, the first branch strips nothing,
                            // so a paste arrives whole either way.
                            onCodeEntryChanged(newValue)
                        }
                    },
                        modifier = Modifier
                            .testTag("enterRecoveryCodeTextField")
                            .widthIn(min = 256.dp, max = 325.dp),
                        enabled = true,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        textStyle = MaterialTheme.typography.titleSmall
                            .copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.onSurfaceVariant),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 48.dp)
                                    .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(100))
                                    .padding(horizontal = 24.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The Box stacks its children, so the hint is drawn over the inner
                                // field at the same start position. The hint shows only while
                                // codeEntry is empty; an entry of only spaces hides it.
                                innerTextField()
                                if (codeEntry.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.recovery_key_hint),
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                }
                            }
                        },
                    )
                }
                // Scrolls the content to its end so the input stays in view
                LaunchedEffect(Unit) {
                    // This runs once when the page enters composition, and maxValue is read when
                    // the call starts. Later growth, such as the mismatch text appearing, does not
                    // scroll again.
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            }
        }
        // This Box comes after the weighted ConstraintLayout, so it keeps its own measured height
        // at the bottom of the page.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Together with the outer column, this nested box and column put 32dp of padding
                // above the button and 16dp below it.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The button stays disabled while the entry is empty or only whitespace.
                        // fillMaxWidth then stretches the button within the 256 to 325dp width
                        // limits.
                        Button(
                            onClick = onNextClicked,
                            enabled = codeEntry.isNotBlank(),
                            modifier = Modifier
                                .widthIn(min = 256.dp, max = 325.dp)
                                .height(48.dp)
                                .fillMaxWidth(),
                        ) {
                            Text(text = stringResource(id = R.string.onboarding_next_button))
                        }
                    }
                }
            }
        }
    }
}
