/*
 * Draws one group member's avatar at 40 dp and passes null for the other optional arguments. The
 * body is skipped when the changed mask shows nothing new and the composer allows skipping.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType

internal class GroupInfoMemberAvatar(
    private val avatar: AvatarType,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (((changed and 3) == 2) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The trace starts only after the skip check, so an early return never leaves an unmatched
        // traceEventEnd.
        if (isTraceInProgress()) {
            traceEventStart(
                -1779264963,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:118)",
            )
        }
        Avatar(
            null,
            avatar,
            40.dp,
            null,
            null,
            null,
            composer,
            384,
            57,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
