/*
 * Draws one full-width inbox row that runs the given action when tapped. The row shows a tinted
 * group-add icon centred in a fixed-size box, then the localized create-new-group-chat label. A
 * divider sits below the row, and the whole block lies on a rectangular background whose colour is
 * read from p2_2.a.current.
 */
package app.ui.groupchat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.material3.Text
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.view.InboxModeResetAction
import com.fenlavel.chat.booper.inbox.view.InboxDivider
import com.fenlavel.theme.BeeperDimens
import app.media.util.StringResources

/**
 * action is passed straight to onClick, so it must be usable as a function with no arguments.
 */
@Composable
fun CreateGroupChatRow(action: InboxModeResetAction) {
    // The background is set on the Column, so it lies behind both the row and the divider.
    Column(
        modifier =
            Modifier.background(p2_2.a.current.p, RectangleShape),
    ) {
        // clickable comes before padding, so the padded area also counts as part of the tap
        // target.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = action)
                    .padding(horizontal = BeeperDimens.horizontalPadding, vertical = BeeperDimens.verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed-size box holds the 24 dp icon centred, so the label's start stays at the
            // same place.
            Box(
                modifier = Modifier.size(BeeperDimens.iconBoxSize),
            ) {
                // With a null description, accessibility services skip the icon; the label beside
                // it names the action.
                Image(
                    imageVector = Icons.Outlined.GroupAdd,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(p2_2.a.current.q),
                )
            }
            // The label uses the same q colour as the icon tint.
            Text(
                text = StringResources.getString(R.string.action_create_new_group_chat),
                modifier = Modifier.padding(start = BeeperDimens.iconTextSpacing),
                color = p2_2.a.current.q,
                style = rk_2.a.current.h,
            )
        }
        // The divider comes after the Row, so it lies below the row and outside its click area.
        InboxDivider()
    }
}
