/*
 * Renders the phone-registration step for connecting to iMessage as a Compose screen with a
 * back-arrow top bar and a fixed title. The incoming RegistrationState is reduced to one of three
 * ScreenType values, and a Crossfade swaps between the registration prompt, a progress spinner and
 * an error view. The click callbacks are passed straight through to whichever child is shown. The
 * only state created here is the report-a-bug flag, which is handed to the error view.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PhoneRegistrationScreen(
    state: State<RegistrationState>,
    onBackClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onSkipRegistrationClicked: () -> Unit,
    onChangeIMessageRegistrationCodeClicked: () -> Unit,
    onReportABugClicked: () -> Unit,
    onPhoneNumberPermissionGranted: () -> Unit,
    isOnboarding: Boolean,
    context: Context,
) {
    // The flag is remembered at screen level, outside the Crossfade, so its value survives while
    // the error view leaves and re-enters composition. It resets only when this whole screen
    // leaves composition.
    val reportABugClicked = remember { mutableStateOf(value = false) }

    // The top bar has an empty title and only a back icon wired to onBackClicked. Zero
    // contentWindowInsets keep the scaffold from adding system-bar insets, so paddingValues
    // carries only the top bar's space.
    BooperScaffold(
        topBar = {
            TopAppBar(
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        BooperIcons.ArrowBack.Icon(
                            tint = BooperColorRamp.day.Base.TextIcon.normal,
                            contentDescription = "Go back",
                        )
                    }
                },
                title = {},
            )
        },
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
                .padding(paddingValues),
        ) {
            // Collapses the registration states into the three screens shown by the crossfade
            val screenType = remember(state.value) {
                // Keying remember on state.value recomputes the type only when the state changes.
                // Because the types compare by value, a move from Idle to a Form state yields an
                // equal ScreenType.Form, and the Crossfade does not animate.
                when (val current = state.value) {
                    // Idle, Done, Form and Registered all show the prompt, so a finished
                    // registration still displays the form here.
                    RegistrationState.Idle, RegistrationState.Done, is RegistrationState.Form, is RegistrationState.Registered -> ScreenType.Form
                    is RegistrationState.Error -> ScreenType.Error(current.message)
                    RegistrationState.Loading -> ScreenType.Loading
                }
            }

            // Vertical scrolling lets the title and the tallest child fit on short screens.
            // Without it, the bottom of the content would be cut off.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(color = MaterialTheme.colorScheme.background),
            ) {
                // The title and content references anchor the content box below the title block.
                val (title, content) = createRefs()
                Box(
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                    },
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The 72dp side padding narrows the centred title so it wraps instead of
                        // spanning the full width.
                        Text(
                            modifier = Modifier.padding(start = 72.dp, top = 72.dp, end = 72.dp),
                            text = "Connect to iMessage",
                            textAlign = TextAlign.Center,
                            style = BooperTypography.title.copy(color = Color(0xFF7451FF)),
                        )
                        // The 80dp top and 68dp bottom padding set the fixed gap between the title
                        // and the switching content.
                        Box(
                            modifier = Modifier
                                .constrainAs(content) {
                                    top.linkTo(title.bottom)
                                }
                                .padding(top = 80.dp, bottom = 68.dp),
                        ) {
                            // Crossfade keeps the outgoing child composed until its fade finishes.
                            // The label only names the animation for tooling.
                            Crossfade(
                                targetState = screenType,
                                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                                label = "phoneRegState",
                            ) { type ->
                                when (type) {
                                    ScreenType.Form -> PhoneRegistrationPrompt(
                                        onPhoneNumberPermissionGranted = onPhoneNumberPermissionGranted,
                                        onSkipRegistrationClicked = onSkipRegistrationClicked,
                                        isOnboarding = isOnboarding,
                                        onChangeIMessageRegistrationCodeClicked = onChangeIMessageRegistrationCodeClicked,
                                    )
                                    // The spinner is centred inside the content box and exposes no
                                    // callbacks, so the user cannot act while loading.
                                    ScreenType.Loading -> CircularProgressIndicator(
                                        modifier = Modifier.align(Alignment.Center),
                                    )
                                    is ScreenType.Error -> PhoneRegistrationError(
                                        message = type.message,
                                        onRetryClicked = onRetryClicked,
                                        reportABugClicked = reportABugClicked,
                                        onReportABugClicked = onReportABugClicked,
                                        context = context,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A private sealed type limits the Crossfade targets to exactly these three cases. Its data object
 * and data class members supply the value equality that the animation uses to decide when to run.
 */
private sealed class ScreenType {
    data object Form : ScreenType()
    data object Loading : ScreenType()
    data class Error(val message: String) : ScreenType()
}
