/*
 * Holds the arguments of one ContactRowKt.ContactNetworkItem call and replays them when invoked as
 * a Function2. invoke casts its first argument to Composer, ignores the second, and passes the
 * twelve stored values in constructor order, followed by ag.m_2.Z(1).
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import app.bridge.protocols.BridgeSpec;

import kotlin.Unit;

public final class ContactRowContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final BridgeSpec bridge;
    public final boolean selected;
    public final boolean enabled;
    public final String label;
    public final boolean checked;
    public final boolean loading;
    public final boolean expanded;
    public final boolean showDivider;
    public final kotlin.jvm.functions.Function0 onClick;

    public ContactRowContent(String title, String subtitle, String description, BridgeSpec bridge, boolean selected, boolean enabled, String label, boolean checked, boolean loading, boolean expanded, boolean showDivider, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.bridge = bridge;
        this.selected = selected;
        this.enabled = enabled;
        this.label = label;
        this.checked = checked;
        this.loading = loading;
        this.expanded = expanded;
        this.showDivider = showDivider;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The six booleans (selected, enabled, checked, loading, expanded, showDivider) and the
        // four strings are positional. Swapping any two of the same type still compiles, so keep
        // this order in line with the constructor. A first argument that is not a Composer throws
        // ClassCastException before the call.
        ContactRowKt.ContactNetworkItem(this.title, this.subtitle, this.description, this.bridge, this.selected, this.enabled, this.label, this.checked, this.loading, this.expanded, this.showDivider, this.onClick, composer, ag.m_2.Z(1));
        return Unit.INSTANCE;
    }
}
