/*
 * Builds the compose pieces for a matched social post link: a static label row, a clickable expand
 * chip and a clickable collapse pill. Each piece shows the provider icon, the provider's label and
 * an expand or collapse icon. Only match.provider is read from the match. Icon and label come from
 * two exhaustive when expressions over SocialPostProvider, so a new provider constant must be
 * added to both or neither compiles.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.formatting.SocialPostMatch
import com.fenlavel.formatting.SocialPostProvider
import typography.appTextStyle

/**
 * Has no click handler of its own; any interaction must come through the modifier the caller
 * passes.
 */
@Composable
internal fun renderExpandIcon(
    match: SocialPostMatch,
    modifier: Modifier = Modifier,
) {
    val provider = match.provider
    Row(
        modifier = modifier
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No modifier is passed, so the icon keeps the 20 dp default size from renderProviderIcon.
        renderProviderIcon(provider = provider)
        // maxLines 1 with Ellipsis keeps a long label on one line, cut with an ellipsis.
        Text(
            text = stringResource(providerLabelResId(provider)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTextStyle(MaterialTheme.typography.bodyLarge),
        )
        // The 0.72 alpha on the inherited content colour draws the expand icon dimmer than the
        // label beside it.
        Icon(
            painter = painterResource(R.drawable.ic_expand_all),
            contentDescription = stringResource(R.string.social_post_expand),
            modifier = Modifier.size(18.dp),
            tint = LocalContentColor.current.copy(alpha = 0.72f),
        )
    }
}

@Composable
internal fun renderExpandButton(
    match: SocialPostMatch,
    onExpand: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val provider = match.provider
    // Modifier order matters. The first padding acts as a margin outside the clip. clip runs
    // before background and clickable, so the tint and ripple stay inside the rounded shape. The
    // last padding sits inside clickable, enlarging the touch area.
    Row(
        modifier =
        modifier
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalContentColor.current.copy(alpha = 0.08f))
            .clickable(onClick = onExpand)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        renderProviderIcon(
            provider = provider,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = stringResource(providerLabelResId(provider)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTextStyle(MaterialTheme.typography.labelLarge),
        )
        Icon(
            painter = painterResource(R.drawable.ic_expand_all),
            contentDescription = stringResource(R.string.social_post_expand),
            modifier = Modifier.size(16.dp),
            tint = LocalContentColor.current.copy(alpha = 0.72f),
        )
    }
}

@Composable
internal fun renderCollapseButton(
    match: SocialPostMatch,
    onCollapse: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val provider = match.provider
    // A 100 dp corner radius exceeds half of this row's height, so the shape renders as a full
    // pill.
    Row(
        modifier =
        modifier
            .clip(RoundedCornerShape(100.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .clickable(onClick = onCollapse)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The explicit 16 dp size is needed because passing any modifier replaces the default one
        // that carries the 20 dp size.
        renderProviderIcon(
            provider = provider,
            modifier = Modifier.size(16.dp),
        )
        Text(
            text = stringResource(providerLabelResId(provider)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTextStyle(MaterialTheme.typography.labelMedium),
        )
        // Unlike the expand variants, this one is tinted with onSurfaceVariant to match its label,
        // instead of a faded content colour.
        Icon(
            painter = painterResource(R.drawable.ic_collapse_all),
            contentDescription = stringResource(R.string.social_post_collapse),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The 20 dp size lives in the default modifier itself; a caller passing its own modifier without a
 * size gets the icon's intrinsic size.
 */
@Composable
internal fun renderProviderIcon(
    provider: SocialPostProvider,
    modifier: Modifier = Modifier.size(20.dp),
) {
    val iconRes =
        when (provider) {
            SocialPostProvider.INSTAGRAM -> R.drawable.ic_instagram_network_24
            // X and TWITTER are distinct constants, each mapped to its own icon and label.
            SocialPostProvider.X -> R.drawable.search_x_24px
            SocialPostProvider.TWITTER -> R.drawable.ic_twitter_network_24
        }
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        tint = LocalContentColor.current,
        modifier = modifier,
    )
}

@StringRes
internal fun providerLabelResId(provider: SocialPostProvider): Int =
    when (provider) {
        SocialPostProvider.INSTAGRAM -> R.string.social_post_instagram
        SocialPostProvider.X -> R.string.social_post_x
        SocialPostProvider.TWITTER -> R.string.social_post_twitter
    }
