/*
 * Shows one member's preferred name as a Material 3 Text, with the style and color read from the
 * current MaterialTheme. Every other Text argument keeps a null or zero value. The body is skipped
 * when the changed mask reports no change and the composer is skipping.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.fenlavel.database.persistent.matrix.members.SenderEntity

internal class GroupInfoMemberName(
    private val member: SenderEntity,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A changed of 2 gives 2 and 3 = 2, so the call can skip; a changed of 0 or 3 gives a
        // different result, and the name is drawn again.
        if (((changed and 3) == 2) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                1473461020,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:124)",
            )
        }
        // The name comes from the member captured at construction, so a new name needs a new
        // instance of this class.
        val text = member.preferredName

        val textStyle = MaterialTheme.typography.h
        val color = MaterialTheme.colorScheme.q

        Text(
            text,
            null,
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            composer,
            0,
            0,
            65530,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
