/*
 * Renders the onboarding step where the user types or pastes a relay registration code and submits
 * it for checking. The caller supplies a RelayTokenInputState that decides whether submission is
 * allowed and which progress labels appear, while the typed text lives in the screen's own
 * remembered field. The keyboard Done action and the Done button run the same path:
 * formatRelayToken normalizes the text, a regex checks the four-group format, and only a match
 * reaches onValidateCode, after which the field is cleared. A failed match shows a long toast
 * instead. The bug-report link and the optional skip link hand control back to the caller through
 * their callbacks.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import android.widget.Toast

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.ui.theme.ColorBlack
import com.fenlavel.chat.booper.ui.theme.ColorDividerGray
import com.fenlavel.chat.booper.ui.theme.ColorSkyBlue
import com.fenlavel.chat.booper.ui.theme.ColorWhite
import com.fenlavel.chat.booper.ui.theme.bold18Black
import com.fenlavel.chat.booper.ui.theme.regular16Black
import com.fenlavel.chat.booper.ui.theme.semibold16Black
import com.fenlavel.chat.booper.ui.theme.semibold16SkyBlue
import com.fenlavel.chat.booper.ui.theme.semibold18White

/**
 * The screen only reads state and never writes it, so submissions stay possible until the caller
 * moves the state to Verifying. Passing null for skipIMessageRegistration hides the skip link
 * entirely.
 */
@Composable
fun RelayTokenInputScreen(
    state: State<RelayTokenInputState>,
    onValidateCode: (String) -> Unit,
    onReportABugClicked: () -> Unit,
    skipIMessageRegistration: (() -> Unit)? = null
) {
    // Used both for the format-error toast and for opening the Learn More link.
    val context = LocalContext.current
    // Set to true when the user takes the skip path or the bug-report path. It is remembered
    // across recompositions only, so a configuration change resets it to false.
    val reportABugClicked = remember {
        mutableStateOf(false)
    }

    // Scaffold passes its content padding as it, and the ConstraintLayout applies that padding
    // first so content stays clear of the Scaffold's insets before the white background and side
    // margins are added.
    BooperTheme {
        Scaffold(modifier = Modifier.fillMaxSize(),
            content = {
                var code by remember {
                    // Holds the field's text and selection. It starts empty, survives
                    // recomposition through remember, and is replaced with an empty value after
                    // each accepted submission.
                    mutableStateOf(
                        TextFieldValue(AnnotatedString("")),
                    )
                }

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .background(
                            shape = RectangleShape,
                            color = ColorWhite
                        )
                        .padding(start = 32.dp, end = 32.dp)
                        .imePadding(),
                ) {
                    // Three regions: the header is pinned to the top, the footer to the bottom,
                    // and the input column is linked between them.
                    val (headerRef, inputRef, bottomRef) = createRefs()

                    // The header spans the full width and is anchored to the parent's top, start
                    // and end.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(headerRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // Modifier order matters here: clip comes before background so the
                            // black fill is circular, and padding comes after it so the
                            // white-tinted glyph sits 10dp inside the 60dp circle.
                            Image(
                                painter = painterResource(id = R.drawable.beeper_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(60.dp)
                                    .clip(CircleShape)
                                    .background(color = ColorBlack)
                                    .padding(10.dp),
                                colorFilter = ColorFilter.tint(color = ColorWhite),
                            )
                        }

                        Column {
                            Text(
                                text = "Get the iMessage Registration Code",
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = bold18Black,
                                color = ColorBlack,
                            )

                            // The divider has a fixed 100dp width and a 1dp height, so it stays
                            // short whatever the screen width.
                            Divider(
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(
                                        width = 100.dp,
                                        height = 1.dp,
                                    ),
                                thickness = 1.dp,
                                color = ColorDividerGray,
                            )
                        }

                        Column {
                            Image(
                                painter = painterResource(id = R.drawable.hardware_field_selection),
                                contentDescription = null,
                            )

                            Text(
                                text = "Enter the iMessage Registration Code here",
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = bold18Black,
                            )

                            Divider(
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .size(
                                        width = 100.dp,
                                        height = 1.dp,
                                    ),
                                thickness = 1.dp,
                                color = ColorDividerGray,
                            )
                        }

                        // The text must contain the phrase Learn More, because the link range
                        // below is found by searching for it. Here it is the last ten characters,
                        // so the range runs from text.length minus 10 to text.length.
                        val text =
                            ("🔑 This code is used to register your local iMessage server\n\n" +
                                "Open iMessage on your secondary Mac and select which messages and contacts you want to share\n\n" +
                                "Follow the instructions to Install the iMessage Mac Server (Relaybinary)\n\n" +
                                "Your Relay code will be generated and automatically paste it here" +
                                "\n\nLearn More")
                        // One ParagraphStyle with a 1em line height wraps the whole text, so every
                        // paragraph shares the same spacing.
                        val annotatedString = buildAnnotatedString {
                            withStyle(
                                style = ParagraphStyle(lineHeight = 1.em),
                            ) {
                                append(text)

                                // Tags the Learn More range with learnMore. The click handler
                                // looks up this tag at the tapped offset, so the tag string in
                                // both places must match.
                                addStringAnnotation(
                                    tag = "learnMore",
                                    annotation = "https://blog.example/p/relay-registration-code",
                                    start = text.indexOf(
                                        string = "Learn More",
                                        ignoreCase = true,
                                    ),
                                    end = text.indexOf(
                                        string = "Learn More",
                                        ignoreCase = true,
                                    ) + "Learn More".length,
                                )

                                // Colors the same range sky blue so the link stands out from the
                                // surrounding black body text.
                                addStyle(
                                    SpanStyle(color = ColorSkyBlue),
                                    start = text.indexOf(
                                        string = "Learn More",
                                        ignoreCase = true,
                                    ),
                                    end = text.indexOf(
                                        string = "Learn More",
                                        ignoreCase = true,
                                    ) + "Learn More".length,
                                )
                            }
                        }

                        // onClick receives the character offset of the tap. A lookup with start
                        // and end both set to that offset returns only the annotations covering
                        // that one character.
                        ClickableText(
                            text = annotatedString,
                            modifier = Modifier.padding(top = 15.dp),
                            style = regular16Black,
                            onTextLayout = {},
                            onClick = {
                                val urlLink = annotatedString.getStringAnnotations(
                                    tag = "learnMore",
                                    start = it,
                                    end = it,
                                )
                                    .firstOrNull()

                                if (urlLink != null) {
                                    // Runs only when the tap lands inside the tagged Learn More
                                    // range; taps on any other character of the paragraph do
                                    // nothing.
                                    context.openURL("https://blog.example/p/relay-registration-code")
                                }
                            },
                        )
                    }

                    // Linked to both the header's bottom and the footer's top, this column is
                    // centered in the space between them. imePadding on the parent shrinks that
                    // space while the keyboard is open.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .constrainAs(inputRef) {
                                top.linkTo(headerRef.bottom)
                                bottom.linkTo(bottomRef.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    ) {
                        // Reading state.value here subscribes this column to state changes, so the
                        // placeholder text recomposes when the caller moves to Validating.
                        val validationCodeState = state.value

                        // singleLine keeps the code on one line, and the Done IME action triggers
                        // the same submission check as the button. Autocorrect and capitalization
                        // are turned off; case does not matter anyway because formatRelayToken
                        // uppercases the text.
                        BasicTextField(
                            modifier = Modifier
                                .fillMaxWidth(),
                            value = code,
                            onValueChange = { updated: TextFieldValue ->
                                code = updated
                            },
                            keyboardOptions = KeyboardOptions.Default.copy(
                                autoCorrectEnabled = false,
                                imeAction = ImeAction.Done,
                                capitalization = KeyboardCapitalization.None,
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    if (state.value !is RelayTokenInputState.Verifying) {
                                        // Example: typing "  2345abcdefghjkmn " gives
                                        // "2345-ABCD-EFGH-JKMN" after trimming, uppercasing and
                                        // grouping.
                                        val token = formatRelayToken(code.annotatedString.text)
                                        if (token.matches("^([2-9A-HJ-NP-Z]{4}-){3}([2-9A-HJ-NP-Z]{4})".toRegex())) {
                                            onValidateCode(token)
                                            // The field is cleared only after a valid code is
                                            // handed off; an invalid entry stays in place so the
                                            // user can correct it.
                                            code = TextFieldValue("")
                                        } else {
                                            // Invalid input never reaches onValidateCode; this
                                            // toast is its only feedback.
                                            Toast.makeText(
                                                context,
                                                "Invalid iMessage Registration Code Format",
                                                Toast.LENGTH_LONG,
                                            ).show()
                                        }
                                    }
                                },
                            ),
                            singleLine = true,
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 48.dp)
                                        .background(
                                            color = MaterialTheme.colorScheme.surface,
                                            shape = RoundedCornerShape(
                                                percent = 100,
                                            ),
                                        )
                                        .padding(horizontal = 24.dp),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    // The real text field is placed first, and the placeholder
                                    // below is drawn over it in the same Box, start-aligned and
                                    // vertically centered.
                                    innerTextField()

                                    // The placeholder shows only while the field is empty, for
                                    // example right after an accepted submission clears it.
                                    if (code.annotatedString.text
                                            .isEmpty()
                                    ) {
                                        // Shows the checking message when either the live state is
                                        // Verifying or the snapshot taken above is Validating;
                                        // otherwise it shows the entry prompt.
                                        Text(
                                            text = if (state.value is RelayTokenInputState.Verifying ||
                                                validationCodeState is RelayTokenInputState.Validating
                                            ) {
                                                "Checking code..."
                                            } else {
                                                "Enter the iMessage Registration Code"
                                            },
                                            style = MaterialTheme.typography.titleMedium,
                                            color = MaterialTheme.colorScheme.onSurface,
                                        )
                                    }
                                }
                            },
                        )

                        // This button repeats the keyboard Done logic exactly, including the
                        // Verifying guard, the formatting, the regex and the clearing, so a change
                        // to one path must be made in both.
                        Surface(
                            color = ColorBlack,
                            shape = RoundedCornerShape(size = 100.dp),
                            onClick = {
                                if (state.value !is RelayTokenInputState.Verifying) {
                                    val token = formatRelayToken(code.annotatedString.text)
                                    if (token.matches("^([2-9A-HJ-NP-Z]{4}-){3}([2-9A-HJ-NP-Z]{4})".toRegex())) {
                                        onValidateCode(token)
                                        code = TextFieldValue("")
                                    } else {
                                        Toast.makeText(
                                            context,
                                            "Invalid iMessage Registration Code Format",
                                            Toast.LENGTH_LONG,
                                        ).show()
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // The target is true whenever the state is not Verifying, so the label
                            // cross-fades between Done and the checking text as the caller's state
                            // moves in and out of Verifying.
                            AnimatedContent(
                                targetState = state.value !is RelayTokenInputState.Verifying,
                                label = "",
                                contentAlignment = Alignment.Center,
                                transitionSpec = { fadeIn() togetherWith fadeOut() },
                            ) {
                                // True means the state is not Verifying and submission is open.
                                if (it) {
                                    Text(
                                        text = "Done",
                                        color = ColorWhite,
                                        style = semibold18White,
                                        modifier = Modifier.padding(vertical = 15.dp),
                                    )
                                } else {
                                    // Shown only during Verifying, with smaller padding than the
                                    // Done label, so the button height can change while the check
                                    // runs.
                                    Text(
                                        text = "Checking code...",
                                        color = ColorWhite,
                                        modifier = Modifier.padding(all = 8.dp),
                                    )
                                }
                            }
                        } // Surface

                        // The skip link is composed only when the caller passes a skip callback.
                        if (skipIMessageRegistration != null) {
                            Column {
                                Spacer(modifier = Modifier.height(20.dp))

                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            style = semibold16SkyBlue.toSpanStyle(),
                                        ) {
                                            append("Skip iMessage Registration >>")
                                        }
                                    },
                                    modifier = Modifier.clickable {
                                        // Marks the flag before calling out, so the flag is
                                        // already set when the caller's skip handler runs.
                                        reportABugClicked.value = true
                                        skipIMessageRegistration()
                                    },
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }

                    // The footer is pinned to the bottom of the parent and holds the help prompt
                    // and the bug-report link.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(bottomRef) {
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    ) {
                        Divider(
                            modifier = Modifier
                                .padding(top = 15.dp)
                                .size(
                                    width = 100.dp,
                                    height = 1.dp,
                                ),
                            thickness = 1.dp,
                            color = ColorDividerGray,
                        )

                        Text(
                            text = "Problems or questions?",
                            modifier = Modifier
                                .padding(top = 15.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = semibold16Black,
                            color = ColorBlack,
                        )

                        // Any tap on this text counts, since the offset is not checked. It sets
                        // the flag and then calls onReportABugClicked.
                        ClickableText(
                            text = AnnotatedString("\uD83D\uDCAC Report a bug / get help"),
                            modifier = Modifier.padding(top = 15.dp),
                            style = semibold16SkyBlue,
                            onClick = {
                                reportABugClicked.value = true
                                onReportABugClicked()
                            },
                        )
                    }
                }
            })
    }
}

// Normalizes a token to trimmed upper case and groups an undashed 16-character code as XXXX-XXXX-XXXX-XXXX.
fun formatRelayToken(token: String): String {
    // Normalizes before validation. For example, " abcd2345efgh6789 " becomes "ABCD2345EFGH6789",
    // and because it is 16 characters long with no dash it comes back as "ABCD-2345-EFGH-6789".
    return token.trim()
        .uppercase()
        .let {
            // Only undashed strings of exactly 16 characters are regrouped. The ranges 0..3, 4..7,
            // 8..<12 and 12..<16 each take four characters, covering indices 0 to 15.
            if ("-" !in it && it.length == 16) {
                "${it.substring(0..3)}-${it.substring(4..7)}-${
                    it.substring(
                        8..<12,
                    )
                }-${it.substring(12..<16)}"
            } else {
                // Input that already contains a dash, or that is any length other than 16, is
                // returned trimmed and uppercased but otherwise unchanged. For example,
                // "abcd-efgh" becomes "ABCD-EFGH", which the regex then rejects.
                it
            }
        }
}
