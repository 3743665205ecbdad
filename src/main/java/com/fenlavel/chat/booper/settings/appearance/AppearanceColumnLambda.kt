/*
 * Builds the appearance settings column. It shows a popover card, then a conversation preview with
 * the current member's avatar, then an icon row under a wrapped copy of senderScope. Next come one
 * or two styled bubble previews, chosen by the high-contrast preference, and finally a list-item
 * row driven by toggleState and the view model. Everything is emitted through the Composer passed
 * as the second argument. Remembered values keep the dismiss and toggle callbacks from being
 * rebuilt on every recomposition.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.h7_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.z_2
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.inbox.view.popover.PopoverCardKt
import com.fenlavel.chat.booper.settings.SettingsIconContent
import com.fenlavel.chat.booper.settings.components.ListItemKt
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.datastore.BeeperPrefComposableKt
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs

/** Column content of the appearance settings screen. */
class AppearanceColumnLambda(
    val senderScope: PreferenceScope.MessageSenderScope,
    val viewModel: AppearanceSettingsViewModel2,
    val memberState: State,
    val iconState: MutableState,
    val toggleState: State,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // The body runs unless the masked flags say nothing changed. For example, changed = 0x10
        // gives 0x10 and 0x11 = 16, so parametersChanged is false and the Composer may skip.
        // changed = 0x11 gives 17, which forces execution.
        if (composer.shouldExecute(parametersChanged = (changed and 0x11) != 16, flags = changed and 1)) {
            // Composer.Empty marks the first composition. From then on, the same dismiss action is
            // reused for the popover card.
            var dismissAction = composer.rememberedValue()
            if (dismissAction === Composer.Empty) {
                dismissAction = androidx.compose.foundation.text.d0_2(11)
                composer.updateRememberedValue(dismissAction)
            }
            PopoverCardKt.PopoverCard(
                null, dismissAction as Function0<Unit>, 0L, 0L, 0.0f, null, AppearanceRowComposables.popoverContent,
                composer, 1572912, 61,
            )
            val baseModifier = Modifier.Companion
            val previewModifier = r2_2.g(baseModifier, 16f, 12f)
            // memberState is read again before each preview. A null member gives that preview a
            // null avatar type instead of failing.
            val member = memberState.getValue() as MemberEntity?
            NewAppearanceSettingsScreenKt.ConversationPreviewItem(
                previewModifier, true, false,
                if (member != null) AvatarTypes.fromMember(member) else null, composer, 438, 0,
            )
            // The same scope feeds the wrapped LocalPreferenceScope value (with false) and every
            // StyledPrefItem below.
            val scope = senderScope
            z_2.a(
                BeeperPrefComposableKt.LocalPreferenceScope.a(PreferenceScope.Wrapped(false, scope)),
                k_2.c(-1335518212, SettingsIconContent(iconState, 1), composer), composer, 56,
            )
            // Each branch is wrapped in a replace group with its own key. Switching highContrast
            // therefore replaces the previews rather than reusing the other branch's slots.
            if ((BeeperPrefComposableKt.prefValue(AppearancePrefs.highContrast, null, composer, 0, 1) as Boolean)) {
                composer.startReplaceGroup(-1031573715)
                // With high contrast on, two previews are shown, one with false and one with true
                // as the second StyledPrefItem argument, each with its own label.
                val member1 = memberState.getValue() as MemberEntity?
                StyledPrefItemKt.StyledPrefItem(
                    scope, false, if (member1 != null) AvatarTypes.fromMember(member1) else null,
                    AppearanceRowComposables.standardPreviewLabel, composer, 3120, 0,
                )
                val member2 = memberState.getValue() as MemberEntity?
                StyledPrefItemKt.StyledPrefItem(
                    scope, true, if (member2 != null) AvatarTypes.fromMember(member2) else null,
                    AppearanceRowComposables.alternatePreviewLabel, composer, 3120, 0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1031012677)
                // pureBlack is read only when high contrast is off. It is passed where the
                // high-contrast branch passes its fixed true or false.
                val pureBlack = BeeperPrefComposableKt.prefValue(AppearancePrefs.pureBlack, null, composer, 0, 1) as Boolean
                val member1 = memberState.getValue() as MemberEntity?
                StyledPrefItemKt.StyledPrefItem(
                    scope, pureBlack, if (member1 != null) AvatarTypes.fromMember(member1) else null, null,
                    composer, 0, 8,
                )
                composer.endReplaceGroup()
            }
            h7_2.b(null, 0.0f, 0L, composer, 0, 7)
            val toggle = toggleState
            // Both checked and clickEnabled come from toggleState. The row's click handling is
            // therefore enabled exactly when the row shows as checked.
            val checked = toggle.getValue() as Boolean
            val clickEnabled = toggle.getValue() as Boolean
            val model = viewModel
            // The toggle action captures model and scope. It is rebuilt when either instance
            // changes, so a stale view model or scope is never invoked.
            val inputsChanged = composer.changedInstance(model) or composer.changedInstance(scope)
            var toggleAction = composer.rememberedValue()
            if (inputsChanged || toggleAction === Composer.Empty) {
                toggleAction = androidx.compose.runtime.p2_2(model, 5, scope)
                composer.updateRememberedValue(toggleAction)
            }
            val clickModifier = ug.a_2.y(baseModifier, clickEnabled, null, null, toggleAction as Function0<Unit>, 14)
            ListItemKt.ListItemContent(
                k_2.c(965130154, androidx.compose.material.p2_2(toggle, 1), composer), clickModifier, checked, 0L,
                null, AppearanceRowComposables.switchRowContent, null, null, composer, 196614, 216,
            )
        } else {
            // When shouldExecute declines, the previous output of this group is kept unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
