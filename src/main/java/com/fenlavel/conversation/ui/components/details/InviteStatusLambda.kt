/*
 * Shows the text from nameOrUserId and, for invited members, a rounded badge after it. The badge's
 * inner content comes from a shared lambda on AccountComposables.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MembershipChangeType

// this is the trailing content for member items
@Composable
internal fun InviteStatusLambda(membership: RoomDao2.RoomMember) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = membership.member.nameOrUserId(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // Only the INVITED membership change gets the badge; any other value shows just the name.
        if (membership.membershipChange == MembershipChangeType.INVITED) {
            // A 16 dp gap keeps the badge off the name text.
            Spacer(Modifier.width(16.dp))
            // The badge is a primary-colored surface with 8 dp corners; its body is cast from
            // ComposableLambdaImpl to a plain composable function.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.primary,
                content = AccountComposables.accountSecondaryLambda as (@Composable () -> Unit),
            )
        }
    }
}
