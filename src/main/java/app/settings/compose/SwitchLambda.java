/*
 * Composable slot content that draws VoteToggleButton.renderVoteToggleButton with captured checked
 * and enabled flags and an interaction source. It skips the drawing when the composer allows that.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.settings.components.VoteToggleButton;

public final class SwitchLambda implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;

    public SwitchLambda(boolean checked, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource) {
        this.checked = checked;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2, the first argument is false and shouldExecute
        // decides using bit 0. If it declines, skipToGroupEnd moves past this group's content
        // instead of drawing it.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            VoteToggleButton.renderVoteToggleButton(this.checked, null, null, this.enabled, this.interactionSource, composer, 196656, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
