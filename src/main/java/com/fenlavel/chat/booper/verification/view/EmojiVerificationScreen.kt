/*
 * Renders a verification step that asks the user to compare a row of emojis with another device
 * and report the result through one of three callbacks: match, mismatch or try another way. The
 * composable keeps no state of its own apart from a scroll position. The caller supplies the emoji
 * text and reacts to the clicks. The current screen size in dp picks one of two layouts: a
 * compact, scrolling column with smaller type and spacing, or a full-height column that spreads
 * the title with the emojis, the message and the buttons evenly. Both layouts pass the emoji text
 * through SasEmojiValidator and pick the emoji font through NetworkFontRequester in the same way.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.theme.NetworkFontRequester
import com.fenlavel.util.SasEmojiValidator
import theme.AppTextStyles

/**
 * Each click handler is handed straight to its button. sasEmojis is only displayed, after
 * normalisation, so the caller decides what a match or a mismatch leads to.
 */
@Composable
fun emojiVerificationScreen(
    sasEmojis: String,
    onEmojiMatchClicked: () -> Unit,
    onEmojiMismatchClicked: () -> Unit,
    onTryAnotherWayClicked: () -> Unit
) {
    // This is created and remembered on every composition in either branch, but only the compact
    // layout's verticalScroll reads it. Because it is remembered, the scroll offset survives
    // recomposition.
    val scrollState = rememberScrollState()
    // Reading LocalConfiguration makes this composable recompose when the provided configuration
    // changes, so the choice of layout is made again with the new sizes.
    val configuration = LocalConfiguration.current
    // screenHeightDp and screenWidthDp are in dp, so the thresholds below compare dp with dp. For
    // example, 640 by 350 is compact because 350 < 360, while 800 by 400 is not.
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    // Use compact layout for very small screens (less than 600dp height or 360dp width)
    val isCompactScreen = screenHeight < 600 || screenWidth < 360

    // Sizes and spacing adjusted for very small screens
    val titleFontSize = if (isCompactScreen) 24.dp else 48.dp
    // The compact emoji row uses 28sp glyphs on 36sp lines with 4sp spacing. The regular values of
    // 36, 48 and 8 are repeated as literals in the non-compact branch, so a change to the regular
    // case here must also be made there.
    val emojiFontSize = if (isCompactScreen) 28.sp else 36.sp
    val emojiLineHeight = if (isCompactScreen) 36.sp else 48.sp
    val emojiLetterSpacing = if (isCompactScreen) 4.sp else 8.sp
    // The compact title keeps every other attribute of AppTextStyles.screenTitle, because copy
    // overrides only the size and the line height.
    val titleStyle = if (isCompactScreen) {
        AppTextStyles.screenTitle.copy(fontSize = 24.sp, lineHeight = 32.sp)
    } else {
        AppTextStyles.screenTitle
    }
    // The compact message likewise keeps titleMedium and replaces only its size and line height,
    // with 14sp and 20sp.
    val messageStyle = if (isCompactScreen) {
        MaterialTheme.typography.titleMedium.copy(fontSize = 14.sp, lineHeight = 20.sp)
    } else {
        MaterialTheme.typography.titleMedium
    }
    // titleSpacing is the gap between the three buttons. sectionSpacing is the gap between the
    // title block, the message and the buttons. buttonSpacing is the vertical padding of the
    // scrolling column. Each is halved in the compact case.
    val titleSpacing = if (isCompactScreen) 4.dp else 8.dp
    val sectionSpacing = if (isCompactScreen) 16.dp else 32.dp
    val buttonSpacing = if (isCompactScreen) 16.dp else 32.dp

    // The two layouts are written as separate trees. This branch reads the size variables above,
    // while the other branch hardcodes its values.
    if (isCompactScreen) {
        // Compact layout scrolls so that every section stays reachable
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(vertical = buttonSpacing),
            verticalArrangement = Arrangement.spacedBy(sectionSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Inside this branch titleFontSize is always 24dp. It serves as the gap between the
            // title and the emoji row, half of the 48dp gap in the regular layout.
            Column(
                verticalArrangement = Arrangement.spacedBy(titleFontSize),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 32dp of horizontal padding keeps the centred, wrapping title away from the
                // screen edges.
                Text(
                    text = stringResource(R.string.verification_check_your_other_device_title),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = titleStyle
                )

                // This runs during composition, so the normalisation is repeated on every
                // recomposition. The regular branch makes the same call.
                val normalizedEmojis = SasEmojiValidator.normalizeEmojiVariants(sasEmojis)

                // When isAllowedDevice is true, the emojis use emojiFontFamily on top of
                // headlineLarge. Otherwise they use the default font, with the same size, spacing
                // and line height passed directly.
                if (NetworkFontRequester.isAllowedDevice) {
                    // The two chained copy calls amount to one style with the size, line height
                    // and letter spacing replaced. The color, weight and font family passed to
                    // Text take precedence over those in the style.
                    Text(
                        text = normalizedEmojis,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Normal,
                        fontFamily = NetworkFontRequester.emojiFontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                            .copy(fontSize = emojiFontSize, lineHeight = emojiLineHeight)
                            .copy(letterSpacing = emojiLetterSpacing)
                    )
                } else {
                    Text(
                        text = normalizedEmojis,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = emojiFontSize,
                        letterSpacing = emojiLetterSpacing,
                        textAlign = TextAlign.Center,
                        lineHeight = emojiLineHeight
                    )
                }
            }

            // The message uses onSurfaceVariant, a lower-emphasis colour than the primary colour
            // of the title.
            Text(
                text = stringResource(R.string.verification_check_your_other_device_message),
                modifier = Modifier.padding(horizontal = 32.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = messageStyle
            )

            // The three buttons are stacked with titleSpacing between them, which is 4dp in this
            // branch.
            Column(verticalArrangement = Arrangement.spacedBy(titleSpacing)) {
                // widthIn(max = 320.dp) comes before fillMaxWidth, so the button fills the
                // available width only up to 320dp. It is 300dp wide in a 300dp column and 320dp
                // on a wide screen, and its height is fixed at 50dp.
                Button(
                    onClick = onEmojiMatchClicked,
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_match))
                }

                // The mismatch action is a filled Button recoloured with surfaceContainerHigh and
                // onSurface, so it reads as secondary beside the primary-coloured match button.
                Button(
                    onClick = onEmojiMismatchClicked,
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    )
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_not_match))
                }

                // The lambda calls onTryAnotherWayClicked on each click, which behaves the same as
                // passing the function directly as the other buttons do.
                OutlinedButton(
                    onClick = { onTryAnotherWayClicked() },
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_cant_find_device))
                }
            }
        }
    } else {
        // This column has no scroll modifier. SpaceEvenly splits the free height equally above,
        // between and below its three groups.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 48dp gap equals the regular value of titleFontSize used as the gap in the
            // compact branch.
            Column(
                verticalArrangement = Arrangement.spacedBy(48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.verification_check_your_other_device_title),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.screenTitle
                )

                val normalizedEmojis = SasEmojiValidator.normalizeEmojiVariants(sasEmojis)

                // The font choice is the same as in the compact branch, with the regular 36sp
                // size, 48sp line height and 8sp spacing written as literals.
                if (NetworkFontRequester.isAllowedDevice) {
                    Text(
                        text = normalizedEmojis,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Normal,
                        fontFamily = NetworkFontRequester.emojiFontFamily,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                            .copy(fontSize = 36.sp, lineHeight = 48.sp)
                            .copy(letterSpacing = 8.sp)
                    )
                } else {
                    Text(
                        text = normalizedEmojis,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 36.sp,
                        letterSpacing = 8.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 48.sp
                    )
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    text = stringResource(R.string.verification_check_your_other_device_message),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // The buttons are 8dp apart, double the compact gap, with the same 320dp width cap and
            // 50dp height.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = onEmojiMatchClicked,
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_match))
                }

                Button(
                    onClick = onEmojiMismatchClicked,
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                        contentColor = MaterialTheme.colorScheme.onSurface
                    )
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_not_match))
                }

                OutlinedButton(
                    onClick = { onTryAnotherWayClicked() },
                    modifier = Modifier
                        .height(50.dp)
                        .widthIn(max = 320.dp)
                        .fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.verification_check_your_other_device_cant_find_device))
                }
            }
        }
    }
}
