/*
 * Draws ChatPreview for the captured data store, long id and rounded corner shape each time it is
 * invoked with a composer.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.Unit;

public final class DataStoreSettingsContent implements kotlin.jvm.functions.Function2 {
    public final BooperDataStore dataStore;
    public final long id;
    public final androidx.compose.foundation.shape.RoundedCornerShape shape;

    public DataStoreSettingsContent(final BooperDataStore dataStore, final long id, final androidx.compose.foundation.shape.RoundedCornerShape shape, final int n) {
        this.dataStore = dataStore;
        this.id = id;
        this.shape = shape;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The changed value passed on is fixed at ag.m_2.Z(1) instead of coming from the caller.
        final int changed = ag.m_2.Z(0x1);
        NewAppearanceSettingsScreenKt.ChatPreview(this.dataStore, this.id, this.shape, composer, changed);
        return Unit.INSTANCE;
    }
}
