/*
 * Supplies the action element of a sheet. A ContactSearchStateHolder built from the content
 * callback and three l1_2 holders is kept in the composer's slot. invoke hands it to d1_2.a as a
 * Function0, together with an enabled flag computed from isTextRequired and text, and a label
 * composed from title through SheetButtonContent.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function3;

public final class StickerPickerSheetContent implements kotlin.jvm.functions.Function2 {
    public final Function3 content;
    public final l1_2 text;
    public final l1_2 isEnabled;
    public final l1_2 isSelected;
    public final boolean isTextRequired;
    public final String title;


    public StickerPickerSheetContent(Function3 function3, l1_2 text, l1_2 isEnabled, l1_2 isSelected, boolean isTextRequired, String str) {
        this.content = function3;
        this.text = text;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isTextRequired = isTextRequired;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) i;
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Function3 function3 = content;
            // Using | rather than || makes all four composer.O calls run on every pass, even when
            // an earlier one already returns true.
            boolean changed = composer.O(function3) | composer.O(text) | composer.O(isEnabled) | composer.O(isSelected);
            Object remembered = composer.B();
            // A new holder is built when any check reports a change, or when the slot still holds
            // Composer.a_2.a, as on the first pass. Otherwise the stored instance is reused.
            // isTextRequired and title are not checked because the holder does not capture them.
            if (changed || remembered == Composer.a_2.a) {
                remembered = new ContactSearchStateHolder(function3, text, isEnabled, isSelected);
                composer.t(remembered);
            }
            // The enabled expression short-circuits. When isTextRequired is false, text.getValue()
            // is never read, so its String cast cannot fail.
            String str = title;
            // The button is disabled when text is required and the current text is blank.
            d1_2.a((kotlin.jvm.functions.Function0) remembered, null, !isTextRequired || !kotlin.text.s.A0((String) text.getValue()), null, null, null, null, null, androidx.compose.runtime.internal.k_2.c(1755962705, new com.fenlavel.chat.booper.connect.ui.sheet.SheetButtonContent(str, 1), composer), composer, 805306368, 506);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
