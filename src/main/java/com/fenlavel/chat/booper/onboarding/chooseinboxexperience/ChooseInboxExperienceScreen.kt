/*
 * Draws the onboarding step where the user picks one of two inbox layouts, as a stateless screen.
 * The caller passes the current InboxCategory and gets taps back through onExperienceSelected and
 * onNextClicked, so a new selection only appears once the caller feeds the new value back in. A
 * scrollable column holds the title, description and two image cards, and a bar pinned to the
 * bottom with the button is drawn over it. Two seconds after the screen enters composition, the
 * column scrolls to its end once.
 */
package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.InboxCategory.NoSelection
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.InboxCategory.Option1
import com.fenlavel.chat.booper.onboarding.chooseinboxexperience.InboxCategory.Option2
import kotlinx.coroutines.delay
import style.TextStyles

/**
 * selectedInboxExperience drives three things: which card gets a primary-colored border, whether
 * the button is enabled, and which label the button shows. Nothing here stores the choice.
 */
@Composable
fun ChooseInboxExperienceScreen(
    selectedInboxExperience: InboxCategory,
    onExperienceSelected: (InboxCategory) -> Unit,
    onNextClicked: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(paddingValues)
            ) {
                // Created outside the Column so the LaunchedEffect further down can read maxValue
                // and move the same scroll position.
                val scrollState = rememberScrollState()

                // The 32dp bottom padding here plus the inner column's 68dp leaves 100dp after the
                // cards. That is a bit more than the 96dp bar drawn over the bottom (16+8 and 16+8
                // of padding plus the 48dp button), so at full scroll the cards end above the bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(bottom = 32.dp)
                        .verticalScroll(scrollState)
                ) {
                    // A fixed 390dp width minus 32dp on each side leaves 326dp for the text. This
                    // matches the widthIn cap on the column below, so the title and the
                    // description wrap at the same width.
                    Text(
                        modifier = Modifier
                            .width(390.dp)
                            .padding(start = 32.dp, top = 42.dp, end = 32.dp)
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.onboarding_choose_inbox_experience_title),
                        textAlign = TextAlign.Center,
                        style = TextStyles.screenTitle.copy(color = Color(0xFF7451FF))
                    )
                    // Caps the description and cards at 326dp wide and centers them; on narrower
                    // screens the column takes less width instead.
                    Column(
                        modifier = Modifier
                            .widthIn(max = 326.dp)
                            .padding(top = 24.36f.dp, bottom = 68.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_choose_inbox_experience_description),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
                        )
                        Spacer(Modifier.height(30.dp))
                        Row {
                            // A transparent border draws nothing, so only the selected card shows
                            // the 4dp primary outline. The stroke width is the same in both cases,
                            // and the unselected card simply looks borderless.
                            val option1BorderColor =
                                if (selectedInboxExperience is Option1) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    Color.Transparent
                                }
                            val option2BorderColor =
                                if (selectedInboxExperience is Option2)
                                    MaterialTheme.colorScheme.primary
                                else
                                    Color.Transparent
                            // Shared by both option cards
                            val interactionSource = remember { MutableInteractionSource() }

                            // Both cards take weight 1f, so they split the Row's width minus the
                            // 16dp spacer equally; for example, 326dp gives 155dp each. indication
                            // = null turns off the press ripple, and a tap reports Option1 even
                            // when it is already selected.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        onExperienceSelected(InboxCategory.Option1)
                                    }
                                    .clip(RoundedCornerShape(16.dp)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Decorative, so it has no content description. The border uses a
                                // 20dp corner radius while the card is clipped at 16dp.
                                Image(
                                    painter = painterResource(R.drawable.choose_inbox_experience_option1),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .border(BorderStroke(4.dp, option1BorderColor), RoundedCornerShape(20.dp))
                                )
                                Spacer(Modifier.height(32.dp))
                                Text(
                                    text = stringResource(R.string.onboarding_choose_inbox_experience_chat_experience),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface)
                                )
                            }
                            Spacer(Modifier.width(16.dp))
                            // Mirrors the first card but reports Option2 and uses
                            // option2BorderColor.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        onExperienceSelected(InboxCategory.Option2)
                                    }
                                    .clip(RoundedCornerShape(16.dp)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.choose_inbox_experience_option2),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .border(BorderStroke(4.dp, option2BorderColor), RoundedCornerShape(20.dp))
                                )
                                Spacer(Modifier.height(32.dp))
                                Text(
                                    text = stringResource(R.string.onboarding_choose_inbox_experience_storage_experience),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface)
                                )
                            }
                        }
                    }
                }

                // Scrolls to the end two seconds after the screen is shown
                LaunchedEffect(Unit) {
                    delay(2000)
                    // maxValue is read after the delay, once layout has run; if everything fits on
                    // screen it is 0 and nothing moves. Keyed on Unit, the effect runs once per
                    // entry into composition and is cancelled if the screen leaves before the two
                    // seconds pass.
                    scrollState.animateScrollTo(scrollState.maxValue)
                }

                // Declared after the scrolling Column, so the Box draws it on top. Its surface
                // background hides whatever content scrolls beneath it.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Disabled while nothing is chosen, so onNextClicked can only fire
                                // after the caller has passed Option1 or Option2. widthIn before
                                // fillMaxWidth makes the button fill the available width, clamped
                                // between 256dp and 325dp.
                                Button(
                                    onClick = {
                                        onNextClicked()
                                    },
                                    modifier = Modifier
                                        .widthIn(256.dp, 325.dp)
                                        .height(48.dp)
                                        .fillMaxWidth(),
                                    enabled = selectedInboxExperience !is NoSelection,
                                    content = {
                                        Text(
                                            text = stringResource(
                                                if (selectedInboxExperience !is NoSelection) {
                                                    // Uses the same test as enabled: a selection shows
                                                    // Next, and the disabled button shows Continue.
                                                    R.string.common_next
                                                } else {
                                                    R.string.common_continue
                                                }
                                            ),
                                            style = TextStyles.buttonLabel(MaterialTheme.typography.bodyLarge)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
