/*
 * Draws one sender row of a lazy list for a given index: it looks up the sender in items, marks
 * the row as last by comparing the index with the members state, and remembers an AvatarType per
 * sender. The row is placed in buttonSurfacePart as a disabled surface with no click of its own,
 * and its content is MemberRowLambda. That lambda draws an inset divider and a PersonRow whose
 * click is a remembered OnClickMemberAction built from scope, onClickMember and the member. Every
 * startReplaceableGroup is closed by a matching endReplaceableGroup in the same branch.
 */
package com.fenlavel.conversation.ui.components.details



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.lowered.DividerKt
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.lowered.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypeMapper
import com.fenlavel.database.persistent.matrix.members.SenderEntity
import kotlinx.coroutines.CoroutineScope

class ItemsIndexedContent(
    private val items: List<SenderEntity>,
    private val members: State<List<SenderEntity>>,
    private val scope: CoroutineScope,
    private val onClickMember: (String) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // dirty starts from the caller's change bits; each parameter's bits are filled in only
        // when the caller left them at zero.
        var dirty = p4
        if (p4 and 14 == 0) {
            // If the caller gave no bits for p1 (mask 14), 4 is recorded when the composer reports
            // p1 changed, else 2.
            dirty = p4 or if (p3.changed(p1)) 4 else 2
        }
        if (p4 and 112 == 0) {
            // p2 uses the next bit field (mask 112): 32 when the index changed, 16 when it did
            // not.
            dirty = dirty or if (p3.changed(p2)) 32 else 16
        }
        // The body is skipped only when dirty masked by 731 equals 146 and the composer allows
        // skipping; otherwise the row is rebuilt.
        if (dirty and 731 != 146 || !p3.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // Throws if p2 is outside items, so items must cover every index the list asks for.
            val item = items[p2]
            p3.startReplaceableGroup(-715525634)
            // Last is judged against members.value, not items. With 5 members only index 4 is
            // last, and an empty members list gives -1, so no row is last.
            val lastItem = p2 == members.value.size - 1
            p3.startReplaceableGroup(1223845158)
            val changed1 = p3.changed(item)
            var rememberedValue = p3.rememberedValue()
            // The avatar type is recomputed only when the sender differs from the previous
            // composition or the slot is still empty.
            if (changed1 || rememberedValue == Composer.Empty) {
                rememberedValue = AvatarTypeMapper.fromSender(item)
                p3.updateRememberedValue(rememberedValue)
            }
            val avatarType = rememberedValue as AvatarType
            // Closes the remember group opened just above, before the outer group closes at the
            // end of the branch.
            p3.endReplaceableGroup()

            // The surface gets enabled false and a null onClick, so clicks are handled only by
            // PersonRow inside the content.
            buttonSurfacePart(
                enabled = false,
                last = lastItem,
                onClick = null,
                content = ComposableLambdaKt.b(p3, 882233891, MemberRowLambda(scope, onClickMember, item, avatarType)),
                p3,
                3078,
                4
            )
            p3.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping reuses the previous output of the whole group, including the remembered
            // avatar type.
            p3.skipToGroupEnd()
        }
    }

    /**
     * Holds the row's inputs so the composable content can draw the divider and the PersonRow
     * without reaching back into ItemsIndexedContent.
     */
    private class MemberRowLambda(
        private val scope: CoroutineScope,
        private val onClickMember: (String) -> Unit,
        private val member: SenderEntity,
        private val avatarType: AvatarType,
    ) : (Composer, Int) -> Unit {
        override fun invoke(p1: Composer, p2: Int) {
            // Runs unless the low two bits of p2 equal 2 and the composer is skipping.
            if (p2 and 3 != 2 || !p1.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        882233891, p2, -1,
                        "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:109)"
                    )
                }

                if (isTraceInProgress()) {
                    traceEventStart(
                        -561618718, 0, -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                    )
                }
                // Reading the color scheme through the composition local makes this row recompose
                // when the theme's colors change.
                val colorScheme = p1.consume(LocalColorScheme)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

                // Separator line inset past the avatar
                DividerKt.a(
                    SizeKt.e(PaddingKt.k(
                        SizeKt.g(Modifier, 0.33f),
                        60.dp,
                        0.dp,
                        16.dp,
                        0.dp,
                        10
                    ), 1f),
                    0.dp,
                    colorScheme.A,
                    p1,
                    6,
                    2
                )

                // The avatar and member content are built from avatarType and member, each under
                // its own fixed integer key.
                val avatar = ComposableLambdaKt.b(p1, -1779264963, AvatarLambda(avatarType))
                val leading = ComposableLambdaKt.b(p1, 1473461020, MemberLambda(member))

                p1.startReplaceableGroup(-1014980193)
                // scope is compared by instance, while onClickMember and member go through
                // changed; a change in any one of them rebuilds the click action.
                val changed1 = p1.changedInstance(scope)
                val changed2 = p1.changed(onClickMember)
                val changed3 = p1.changed(member)
                var rememberedValue = p1.rememberedValue()
                if (changed1 or changed2 or changed3 || rememberedValue == Composer.Empty) {
                    // OnClickMemberAction captures scope, onClickMember and member, so a stale
                    // action would report the wrong member if it were not rebuilt here.
                    rememberedValue = OnClickMemberAction(scope, onClickMember, member)
                    p1.updateRememberedValue(rememberedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedValue as () -> Unit
                // Closes the remember group before PersonRow is emitted, keeping the group start
                // and end balanced.
                p1.endReplaceableGroup()

                // PersonRow receives the avatar, the member content and the remembered click.
                PersonRow(
                    avatar,
                    leading,
                    onClick,
                    p1,
                    54
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the previous divider, row and remembered click action.
                p1.skipToGroupEnd()
            }
        }
    }

}
