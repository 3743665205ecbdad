/*
 * Single-argument callback. Mode 0 passes a String to the storage image check and returns its
 * result; any other mode unboxes a Boolean and returns Unit.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingsValueHandler implements Function1 {

    // Selects which lambda body runs.
    public final int mode;

    public SettingsValueHandler(int mode) {
        this.mode = mode;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return StorageScreenViewModel$updateStorageInfo$1.isImage((String) obj);
            default:
                ((Boolean) obj).booleanValue();
                // The Boolean is only unboxed, so a null or non-Boolean argument throws before
                // Unit is returned.
                return Unit.INSTANCE;
        }
    }
}
