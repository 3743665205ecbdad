/*
 * A composable body that draws one section label by passing the stored id and title to
 * ColorSchemeComponents.showColorLabel. It skips when the flags and composer allow.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

public final class SectionTitleContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final long sectionId;

    public SectionTitleContent(String title, long sectionId) {
        this.title = title;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            // showColorLabel takes the id before the title, which is the reverse of the
            // constructor's order.
            ColorSchemeComponents.showColorLabel(sectionId, title, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
