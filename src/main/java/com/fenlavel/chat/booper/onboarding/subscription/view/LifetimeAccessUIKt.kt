/*
 * Shows a lifetime-access onboarding screen inside a caller's Column: a scrollable area with a
 * purple title, artwork and body text, and below it a fixed bar holding a single button. The
 * screen is a ColumnScope extension, so weight(1f) gives the scrolling part whatever height the
 * button bar leaves free, and the bar stays below it. The only output is the onNextClicked
 * callback, which the button invokes. The preview wraps the screen in BooperTheme and a Column to
 * supply that scope.
 */
@file:JvmName("LifetimeAccessUIKt")

package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import theme.AppTextStyles

/**
 * Callable only where a ColumnScope receiver exists, because the weight and align modifiers used
 * below come from that scope.
 */
@Composable
fun ColumnScope.LifetimeAccessUI(
    onNextClicked: () -> Unit
) {
    // The weight gives this layout a bounded height, so verticalScroll can scroll content taller
    // than that height instead of pushing the button bar off screen.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState())
    ) {
        // The body is linked to the header's bottom, so the vertical order comes from these
        // constraints and not from the order of composition.
        val (header, body) = createRefs()

        Box(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(68.dp))
                Text(
                    text = stringResource(R.string.lifetime_access_sub_title),
                    style = AppTextStyles.title.copy(
                        color = Color(0xFF7451FF)
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(
                            start = 32.dp, end = 32.dp
                        )
                )
            }
        }

        // The padding follows constrainAs, so it becomes part of the constrained box below the
        // header. With the 18dp spacer, the gap above the artwork is 80 + 18 = 98dp, and 68dp
        // remains under the body text.
        Box(
            modifier = Modifier
                .constrainAs(body) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(
                    top = 80.dp, bottom = 68.dp
                )
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(18.dp))

                Image(
                    painter = painterResource(R.drawable.redeem_artwork),
                    contentDescription = null,
                    modifier = Modifier
                        .width(342.dp)
                        .height(204.dp)
                )

                Spacer(Modifier.height(18.dp))

                Text(
                    text = stringResource(R.string.lifetime_access_body),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .widthIn(min = 360.dp)
                )
            }
        }
    }

    // This bar is a sibling of the scrolling layout rather than a child, so it stays in place
    // while the content above it scrolls.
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
            // The width is clamped before fillMaxWidth applies. On a 400dp-wide bar the button is
            // therefore 325dp wide, and it never goes below 256dp.
            Button(
                modifier = Modifier
                    .widthIn(min = 256.dp, max = 325.dp)
                    .height(48.dp)
                    .fillMaxWidth(),
                onClick = { onNextClicked() }
            ) {
                Text(
                    text = stringResource(R.string.lifetime_access_redeem_access_button_al),
                    color = Color.White
                )
            }

            // Keeps 96dp of empty surface-coloured space below the button inside the bar.
            Spacer(Modifier.height(96.dp))
        }
    }
}

/**
 * The Column supplies the ColumnScope receiver that the screen needs, and the empty lambda makes
 * the button do nothing in the preview.
 */
@Preview
@Composable
private fun PreviewLifetimeAccessUI() {
    BooperTheme {
        Column {
            LifetimeAccessUI(onNextClicked = {})
        }
    }
}
