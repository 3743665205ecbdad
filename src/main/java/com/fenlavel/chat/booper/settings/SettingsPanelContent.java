/*
 * Composable content that carries three untyped arguments and a flag value. Mode 0 treats them as
 * a title, a subtitle and a modifier, and renders DevToolsScreenKt.InfoRow. Any other mode treats
 * them as a picker type, a selection callback and an attachment picker view model, and renders
 * MultiPickerKt.MultiPicker. Callers must pass the arguments in the order the chosen mode casts
 * them.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel;
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.MultiPickerKt;
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsPanelContent implements Function2 {

    public final int mode;
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final int changedFlags;

    /**
     * o, o1 and o2 fill the three slots in order; i is stored as the flag value, and i1 picks the
     * mode.
     */
    public SettingsPanelContent(Object o, Object o1, Object o2, int i, int i1) {
        this.mode = i1;
        this.argOne = o;
        this.argTwo = o1;
        this.argThree = o2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0: {
                String title = (String) this.argOne;
                String subtitle = (String) this.argTwo;
                Modifier modifier = (Modifier) this.argThree;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // OR-ing with 1 sets the low flag bit before updateChangedFlags, so a stored 0 is
                // passed as 1 and a stored 6 as 7.
                int changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                DevToolsScreenKt.InfoRow(title, subtitle, modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
            default: {
                PickerType pickerType = (PickerType) this.argOne;
                Function1 onSelect = (Function1) this.argTwo;
                AttachmentPickerViewModel viewModel = (AttachmentPickerViewModel) this.argThree;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // The flags are derived as in mode 0, and the flags from invoke's second argument
                // play no part.
                int changed = ChangedFlags.updateChangedFlags(changedFlags | 1);

                MultiPickerKt.MultiPicker(pickerType, onSelect, viewModel, composer, changed);

                return Unit.INSTANCE;

            }
        }
    }
}
