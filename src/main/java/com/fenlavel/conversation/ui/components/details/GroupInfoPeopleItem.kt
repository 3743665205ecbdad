/*
 * Renders the group's people section as one lazy-list item: a button surface whose content
 * summarises the members. The expanded flag and the toggle callback are fixed for each instance.
 * The member list comes from a State that is read only inside the inner content lambda. The
 * surface's second argument is the inverse of expandedPeople.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.lowered.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.fenlavel.database.persistent.matrix.members.SenderEntity

internal class GroupInfoPeopleItem(
    private val expandedPeople: Boolean,
    private val togglePeople: () -> Unit,
    private val membersDelegate: State<List<SenderEntity>>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // A changed of 16 skips when the composer is skipping; 17 does not, because bit 0 is set.
        if (((changed and 0x11) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -660976847,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:92)",
            )
        }
        buttonSurfacePart(
            true,
            !expandedPeople,
            null,
            ComposableLambdaKt.b(composer, 1491767057) { it: Composer, it2: Int ->
                if (((it2 and 3) == 2) && it.skipping) {
                    it.skipToGroupEnd()
                    return@b
                }

                if (isTraceInProgress()) {
                    traceEventStart(
                        1491767057,
                        it2,
                        -1,
                        "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:93)",
                    )
                }
                // Reading membersDelegate.value inside the content lambda records the read in that
                // inner scope, so a new member list invalidates the summary content rather than
                // the outer item.
                PeopleSummary(
                    membersDelegate.value,
                    expandedPeople,
                    togglePeople,
                    it,
                    0,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
            composer,
            3078,
            4,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
