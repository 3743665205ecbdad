/*
 * Body of an animated-content block for a row's trailing indicator, chosen from a (collapsed,
 * selected) pair. A collapsed row shows a rotating chevron. Otherwise, and only in selecting mode,
 * a selected row shows a check icon and an unselected row that has a contact shows a remove icon.
 * In every other case nothing is drawn.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.model.InboxContact.ContactNetwork
import com.fenlavel.theme.Dimens
import icons.RemoveIcon

class SelectionIndicator(
    @JvmField val expanded: Boolean,
    @JvmField val mode: InboxMode,
    @JvmField val contact: ContactNetwork?,
) : @Composable AnimatedContentScope.(Pair<Boolean, Boolean>) -> Unit {
    @Composable
    override fun invoke(
        target: AnimatedContentScope,
        state: Pair<Boolean, Boolean>,
    ) {
        // Collapse is checked first, so a collapsed row shows only the chevron even while
        // selecting.
        val (isCollapsed, isSelected) = state
        when {
            isCollapsed -> {
                // The target angle switches between -90 and 90 as expanded changes. The animation
                // starts from the current angle, so toggling partway through turns the chevron
                // back from where it is.
                val chevronRotation = animateFloatAsState(
                    targetValue = if (expanded) -90f else 90f,
                    label = stringResource(R.string.cd_chevron_rotation),
                )
                // The null content description marks the chevron as decorative for accessibility.
                Icon(
                    painter = painterResource(R.drawable.chevron_right_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.iconSpacing)
                        .size(24.dp)
                        .rotate(chevronRotation.value),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Reached only when the row is not collapsed. An unselected row without a contact
            // matches no branch and shows nothing.
            mode.isSelecting() && (isSelected || contact != null) -> {
                if (isSelected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check_circle),
                        contentDescription = stringResource(R.string.action_add),
                        modifier = Modifier
                            .padding(end = Dimens.iconSpacing)
                            .size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                } else {
                    // isSelected is false here, so by the branch condition contact is non-null.
                    Icon(
                        imageVector = RemoveIcon.get(),
                        contentDescription = stringResource(R.string.action_remove),
                        modifier = Modifier
                            .padding(end = Dimens.iconSpacing)
                            .size(24.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
