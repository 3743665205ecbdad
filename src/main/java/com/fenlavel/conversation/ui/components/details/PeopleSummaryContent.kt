/*
 * Renders a member summary row: an avatar stack beside a bold count line, where a tap calls
 * toggleExpanded. The caller owns the expanded state: collapsed shows a plural count plus extra
 * first names, and expanded shows a plain count.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.database.persistent.matrix.members.SenderEntity

@Composable
internal fun PeopleSummary(
    members: List<SenderEntity>,
    expanded: Boolean,
    toggleExpanded: () -> Unit,
) {
    // First names of every member after the first three, comma-separated. With five members this
    // yields two names such as "Ann, Bo", and with three or fewer it is empty.
    val extraNames = buildString {
        members
            .asSequence()
            .drop(3)
            .joinTo(this, separator = ", ", transform = PeopleSummaryFirstName)
    }
    PersonRow(
        icon = {
            AvatarList(
                members = members,
                size = 24.dp,
                borderSize = 0.dp,
                modifier = Modifier.size(width = 38.dp, height = 28.dp),
            )
        },
        text = {
            Text(
                text = buildString {
                    val count = members.size
                    if (expanded) {
                        append(stringResource(Res.string.conversation_consisting_of_n_people, count))
                    } else {
                        append(pluralStringResource(MR.lRes.getSharedPeople(), count, count))
                    }
                    // Names are added only when collapsed, giving "<count text>: Ann, Bo", and the
                    // empty check avoids a dangling colon for small groups.
                    if (!expanded && extraNames.isNotEmpty()) {
                        append(": ")
                        append(extraNames)
                    }
                },
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
            )
        },
        onClick = toggleExpanded,
    )
}
