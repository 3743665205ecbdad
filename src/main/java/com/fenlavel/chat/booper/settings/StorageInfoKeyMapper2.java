/*
 * Single-argument function that casts its input to String and returns
 * StorageScreenViewModel$updateStorageInfo$1.isOther for it.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.jvm.functions.Function1;

public final class StorageInfoKeyMapper2 implements Function1 {

    @Override
    public final Object invoke(Object o) {
        return StorageScreenViewModel$updateStorageInfo$1.isOther((String) o);
    }
}
