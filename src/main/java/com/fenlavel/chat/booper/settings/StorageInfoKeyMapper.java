/*
 * Passes a String argument to the storage video check and returns its result; a non-String
 * argument throws ClassCastException.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function1;

public final class StorageInfoKeyMapper implements Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        return StorageScreenViewModel$updateStorageInfo$1.isVideo((String) obj);
    }
}
