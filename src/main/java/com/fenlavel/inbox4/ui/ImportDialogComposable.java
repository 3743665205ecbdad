/*
 * Composable callback that re-invokes one of two functions with the same captured title and
 * Function0. Variant 0 calls EditLabelDetailsScreenKt.EditLabelTopBar, and any other variant calls
 * ImagePackImportDialogKt.LoadingDialog. Both calls get the current Composer and flags built from
 * the constant 1.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.stickers.ImagePackImportDialogKt;

public final class ImportDialogComposable implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final String $packTitle;
    public final kotlin.jvm.functions.Function0 $this_LoadingDialog;

    /**
     * Variant is compared only against 0, so 1 or any other value selects LoadingDialog.
     */
    public ImportDialogComposable(String packTitle, kotlin.jvm.functions.Function0 thisLoadingDialog, int flags, int variant) {
        this.$variant = variant;
        this.$packTitle = packTitle;
        this.$this_LoadingDialog = thisLoadingDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Built from the constant 1 each time, not from the incoming int.
                int updateChangedFlags = ag.m_2.Z(1);
                EditLabelDetailsScreenKt.EditLabelTopBar(this.$packTitle, this.$this_LoadingDialog, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags2 = ag.m_2.Z(1);
                ImagePackImportDialogKt.LoadingDialog(this.$packTitle, this.$this_LoadingDialog, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
