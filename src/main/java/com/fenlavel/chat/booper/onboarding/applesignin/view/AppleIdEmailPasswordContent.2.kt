/*
 * Renders a sign-in form that collects an email (or phone number) and a password and hands them to
 * submitAppleId as AppleCredentials. The incoming state drives the form: credentials carried by
 * any non-Idle state seed the text fields when the form first enters composition, and any state
 * that is a LoadingState hides and disables the fields, blocks submission and shows a progress
 * spinner in their place. Both fields register nodes with the Compose autofill tree while they are
 * in composition, so the platform can fill them. Three annotated links report taps through
 * onLinkClicked (the account link also calls onCreateAppleIdClicked) and then open their annotated
 * address with an ACTION_VIEW intent. A ConstraintLayout holds a header at the top and a footer
 * pinned to the bottom.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import appleid.AppleCredentials
import applesignin.AppleReloginState
import applesignin.LoadingState
import theme.TextStyles

/**
 * Content for the Apple ID email/password login screen.
 * Uses ClickableText for the "Forgot password?", "Create one here" and privacy links.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AppleIdEmailPasswordContent(
    state: AppleReloginState.State,
    submitAppleId: (AppleCredentials) -> Unit,
    onLinkClicked: () -> Unit,
    onCreateAppleIdClicked: () -> Unit,
) {
    // The context is read here, during composition, because the click lambdas below run outside
    // composition and cannot read LocalContext.current themselves.
    val context = LocalContext.current

    ConstraintLayout {
        // The three references are destructured from createRefs and each is bound by a constrainAs
        // call below; header and footer are also used as anchors in the form's constraints.
        val (header, form, footer) = createRefs()

        // The header is linked to the parent's top and centred horizontally, so it spans the
        // screen's top edge.
        Box(
            modifier =
                Modifier.constrainAs(header) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
        ) {
            // Centring the column's children keeps the title and the narrower form box in the
            // middle on wide screens.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(72.dp))
                Text(
                    text = "Sign in to Apple",
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp),
                    style = TextStyles.heading.copy(color = Color(0xFF7451FF)),
                )

                // Width is capped at 342dp, and the padding leaves 40dp above and 68dp below the
                // form; the constraints name the header and footer references as anchors.
                Box(
                    modifier =
                        Modifier
                            .constrainAs(form) {
                                top.linkTo(header.bottom)
                                bottom.linkTo(footer.top)
                                centerHorizontallyTo(parent)
                            }
                            .widthIn(max = 342.dp)
                            .padding(top = 40.dp, bottom = 68.dp),
                ) {
                    Column {
                        // Idle carries no credentials, so the fields start empty; every other
                        // state yields the credentials it holds, and credentials?.email.orEmpty()
                        // below turns a missing value into an empty field.
                        val credentials = when (state) {
                            AppleReloginState.State.Idle -> null
                            is AppleReloginState.State.Loading -> state.credentials
                            is AppleReloginState.State.Error -> state.credentials
                            is AppleReloginState.State.Success -> state.credentials
                            is AppleReloginState.State.Submitted -> state.credentials
                        }

                        // remember has no keys, so the seed is read only once: if state later
                        // changes to an Error carrying other credentials, the fields keep whatever
                        // the user has typed instead of being overwritten.
                        var email by
                            remember { mutableStateOf(TextFieldValue(credentials?.email.orEmpty())) }
                        var password by
                            remember { mutableStateOf(TextFieldValue(credentials?.password.orEmpty())) }
                        // Starts false, so the password is masked each time this form enters
                        // composition.
                        var passwordVisible by remember { mutableStateOf(false) }

                        // The icon shows the action a tap performs: VisibilityOff while the
                        // password is shown, Visibility while it is masked.
                        val passwordVisibilityIcon =
                            if (passwordVisible) {
                                Icons.Filled.VisibilityOff
                            } else {
                                Icons.Filled.Visibility
                            }

                        // LocalAutofill can be null; the autofill?.run calls below then do nothing
                        // and focus changes only move focus.
                        val autofill = LocalAutofill.current

                        Spacer(modifier = Modifier.size(24.dp))

                        // Registers the email field with the autofill framework
                        val autofillTree = LocalAutofillTree.current
                        // remember keeps one node per field across recompositions; without it,
                        // each recomposition would add another node to the tree. onFill replaces
                        // the whole field value with the filled text.
                        val autofillEmail =
                            remember {
                                AutofillNode(
                                    autofillTypes = listOf(AutofillType.EmailAddress),
                                    onFill = { email = TextFieldValue(it) },
                                ).also { autofillTree += it }
                            }
                        // Keyed on the node, so the removal by id runs once when the field leaves
                        // composition and the tree no longer holds a node for a field that is
                        // gone.
                        DisposableEffect(autofillEmail) {
                            onDispose { autofillTree.children.remove(autofillEmail.id) }
                        }

                        // This Box stacks the fields and the spinner, so the spinner can be
                        // centred over the area the fields occupy.
                        Box {
                            // Fields are hidden while loading and a progress indicator is shown instead
                            val contentAlpha = if (state is LoadingState) 0f else 1f

                            // alpha only changes drawing, not layout, so the column keeps its size
                            // while hidden and the surrounding spacing does not jump when loading
                            // starts or ends.
                            Column(
                                modifier = Modifier.alpha(contentAlpha),
                            ) {
                                // Email field
                                BasicTextField(
                                    value = email,
                                    onValueChange = { email = it },
                                    modifier =
                                        Modifier
                                            .onGloballyPositioned {
                                                // The bounds are stored in window coordinates and
                                                // refreshed whenever layout moves the field, so the
                                                // autofill service can place its suggestions next to
                                                // it.
                                                autofillEmail.boundingBox = it.boundsInWindow()
                                            }
                                            .onFocusChanged { focusState ->
                                                autofill?.run {
                                                    // Autofill is requested when the field gains focus
                                                    // and cancelled when it loses it, so only the
                                                    // focused field's node has an open request.
                                                    if (focusState.isFocused) {
                                                        requestAutofillForNode(autofillEmail)
                                                    } else {
                                                        cancelAutofillForNode(autofillEmail)
                                                    }
                                                }
                                            },
                                    enabled = state !is LoadingState,
                                    textStyle =
                                        MaterialTheme.typography.titleSmall.copy(
                                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                                        ),
                                    keyboardOptions =
                                        KeyboardOptions(
                                            keyboardType = KeyboardType.Email,
                                            imeAction = ImeAction.Next,
                                        ),
                                    singleLine = true,
                                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onSecondaryContainer),
                                    decorationBox = { innerTextField ->
                                        Box {
                                            // The placeholder is drawn under innerTextField only
                                            // while the text is empty, so it disappears with the
                                            // first typed character.
                                            if (email.text.isEmpty()) {
                                                Text("Email or phone number")
                                            }
                                            innerTextField()
                                        }
                                    },
                                )

                                Spacer(modifier = Modifier.height(16.dp))

                                // Registers the password field with the autofill framework
                                val autofillPassword =
                                    remember {
                                        // Same pattern as the email node: created once, added to
                                        // the tree, and filled by replacing the password value.
                                        AutofillNode(
                                            autofillTypes = listOf(AutofillType.Password),
                                            onFill = { password = TextFieldValue(it) },
                                        ).also { autofillTree += it }
                                    }
                                // Removes the password node from the tree when the field leaves
                                // composition, mirroring the email field.
                                DisposableEffect(autofillPassword) {
                                    onDispose { autofillTree.children.remove(autofillPassword.id) }
                                }

                                // The password field has the same autofill wiring as the email
                                // field, plus a Go key that submits and a toggle that unmasks the
                                // text.
                                BasicTextField(
                                    value = password,
                                    onValueChange = { password = it },
                                    modifier =
                                        Modifier
                                            .onGloballyPositioned {
                                                // Keeps the password node's window bounds current
                                                // for the autofill service, as for the email field.
                                                autofillPassword.boundingBox = it.boundsInWindow()
                                            }
                                            .onFocusChanged { focusState ->
                                                autofill?.run {
                                                    if (focusState.isFocused) {
                                                        requestAutofillForNode(autofillPassword)
                                                    } else {
                                                        cancelAutofillForNode(autofillPassword)
                                                    }
                                                }
                                            },
                                    enabled = state !is LoadingState,
                                    textStyle =
                                        MaterialTheme.typography.titleSmall.copy(
                                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                                        ),
                                    keyboardOptions =
                                        KeyboardOptions(
                                            keyboardType = KeyboardType.Password,
                                            imeAction = ImeAction.Go,
                                        ),
                                    keyboardActions =
                                        KeyboardActions(
                                            onGo = {
                                                if (state !is LoadingState) {
                                                    // Submits the current text exactly as typed,
                                                    // including empty strings; the LoadingState guard
                                                    // keeps the Go key from submitting while loading, in
                                                    // addition to the field being disabled.
                                                    submitAppleId(
                                                        AppleCredentials(
                                                            email = email.text,
                                                            password = password.text,
                                                        ),
                                                    )
                                                }
                                            },
                                        ),
                                    singleLine = true,
                                    visualTransformation =
                                        if (passwordVisible) {
                                            // Either branch only changes what is displayed;
                                            // password.text always holds the real characters, so
                                            // the value submitted is the same whether it is masked
                                            // or not.
                                            VisualTransformation.None
                                        } else {
                                            PasswordVisualTransformation()
                                        },
                                    cursorBrush = SolidColor(MaterialTheme.colorScheme.onSecondaryContainer),
                                    decorationBox = { innerTextField ->
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // weight(1f) gives the text area the row's remaining
                                            // width after the icon button is measured, so long
                                            // input never pushes the toggle out of view.
                                            Box(modifier = Modifier.weight(1f)) {
                                                if (password.text.isEmpty()) {
                                                    Text("Password")
                                                }
                                                innerTextField()
                                            }
                                            // Flipping passwordVisible recomposes the field, and
                                            // that switches the icon, its description and the
                                            // visual transformation together.
                                            IconButton(
                                                onClick = { passwordVisible = passwordVisible.not() },
                                            ) {
                                                Icon(
                                                    imageVector = passwordVisibilityIcon,
                                                    contentDescription =
                                                        if (passwordVisible) {
                                                            "Hide password"
                                                        } else {
                                                            "Show password"
                                                        },
                                                )
                                            }
                                        }
                                    },
                                )
                            }

                            // Uses the same test as the hiding step, so the spinner appears
                            // exactly while the fields are invisible and disabled.
                            if (contentAlpha == 0f) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(48.dp).align(Alignment.Center),
                                )
                            }
                        }

                        Spacer(modifier = Modifier.size(24.dp))

                        // Submits the same credentials as the Go key. The button is disabled while
                        // loading and onClick checks again. Its width is held between 256dp and
                        // 326dp, and fillMaxWidth fills the available space up to that maximum.
                        Button(
                            onClick = {
                                if (state !is LoadingState) {
                                    submitAppleId(
                                        AppleCredentials(
                                            email = email.text,
                                            password = password.text,
                                        ),
                                    )
                                }
                            },
                            modifier =
                                Modifier
                                    .widthIn(min = 256.dp, max = 326.dp)
                                    .height(48.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                            enabled = state !is LoadingState,
                        ) {
                            Text(text = "Sign in")
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // "Forgot password?" link
                        val forgotPasswordText =
                            buildAnnotatedString {
                                // The annotation covers everything appended until pop(), here only
                                // the styled link text; its tag is the key the click handler
                                // searches for, and its value is the address to open.
                                pushStringAnnotation(
                                    tag = "forgotPassword",
                                    annotation = "https://iforgot.apple.com/password/verify/appleid",
                                )
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ) {
                                    append("Forgot password?")
                                }
                                // pop() closes the annotation, so any text appended after it would
                                // not be clickable.
                                pop()
                            }

                        // ClickableText passes the tapped character offset; getStringAnnotations
                        // with start and end both at that offset returns only annotations covering
                        // that character, and firstOrNull() gives null for taps outside the link,
                        // so nothing happens then.
                        ClickableText(
                            text = forgotPasswordText,
                            modifier =
                                Modifier
                                    .padding(bottom = 16.dp)
                                    .widthIn(min = 256.dp, max = 326.dp)
                                    .align(Alignment.CenterHorizontally),
                            style =
                                MaterialTheme.typography.titleSmall.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    textAlign = TextAlign.Center,
                                ),
                            onClick = { offset ->
                                forgotPasswordText
                                    .getStringAnnotations("forgotPassword", offset, offset)
                                    .firstOrNull()
                                    ?.let { annotation ->
                                        onLinkClicked()
                                        // onLinkClicked runs before the activity is started, so
                                        // the caller is told about the tap before the screen
                                        // leaves the app.
                                        context.startActivity(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)),
                                        )
                                    }
                            },
                        )

                        // "Don't have an Apple ID?" link
                        val createAppleIdText =
                            buildAnnotatedString {
                                // This prefix is appended before the annotation opens, so a tap on
                                // it finds no "createAppleId" annotation and is ignored; only
                                // "Create one here" acts as the link.
                                append("Don't have an Apple ID? ")
                                // Same push/style/pop pattern as the forgot-password link, with
                                // its own tag so the lookup only matches this text.
                                pushStringAnnotation(
                                    tag = "createAppleId",
                                    annotation = "https://appleid.apple.com/account",
                                )
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ) {
                                    append("Create one here")
                                }
                                pop()
                            }

                        // The 32dp bottom padding separates this last link from the footer below;
                        // clicks are resolved by offset as for the forgot-password link.
                        ClickableText(
                            text = createAppleIdText,
                            modifier =
                                Modifier
                                    .padding(bottom = 32.dp)
                                    .widthIn(min = 256.dp, max = 326.dp)
                                    .align(Alignment.CenterHorizontally),
                            style =
                                MaterialTheme.typography.titleSmall.copy(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    textAlign = TextAlign.Center,
                                ),
                            onClick = { offset ->
                                createAppleIdText
                                    .getStringAnnotations("createAppleId", offset, offset)
                                    .firstOrNull()
                                    ?.let { annotation ->
                                        onCreateAppleIdClicked()
                                        // Order matters for callers: onCreateAppleIdClicked runs
                                        // first, then onLinkClicked, and both finish before the
                                        // intent is sent.
                                        onLinkClicked()
                                        context.startActivity(
                                            Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)),
                                        )
                                    }
                            },
                        )
                    }
                }
            }
        }

        // The footer is pinned to the parent's bottom edge and centred, and the form's constraints
        // stretch between the header and this box.
        Box(
            modifier =
                Modifier.constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
        ) {
            Column(
                modifier =
                    Modifier
                        .widthIn(max = 326.dp)
                        .padding(bottom = 23.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Privacy notice with "Learn more." link
                val privacyText =
                    buildAnnotatedString {
                        // The trailing newline puts "Learn more." on its own line, below the
                        // notice text.
                        append(
                            "Relaychat stores your Apple account locally on your device and sends it to Apple's servers. Relaychat cannot access your account.\n",
                        )
                        // Only "Learn more." is inside this annotation, so taps on the notice text
                        // above it resolve to nothing.
                        pushStringAnnotation(
                            tag = "privacy",
                            annotation = "https://www.relaychat.example/privacy",
                        )
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            append("Learn more.")
                        }
                        pop()
                    }

                // The handler looks up the "privacy" tag at the tapped offset and, on a hit,
                // notifies onLinkClicked before opening the address.
                ClickableText(
                    text = privacyText,
                    style =
                        MaterialTheme.typography.titleSmall.copy(
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                        ),
                    onClick = { offset ->
                        privacyText
                            .getStringAnnotations("privacy", offset, offset)
                            .firstOrNull()
                            ?.let { annotation ->
                                onLinkClicked()
                                // Starts the activity with the context captured during
                                // composition, as the other two links do.
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)),
                                )
                            }
                    },
                )
            }
        }
    }
}
