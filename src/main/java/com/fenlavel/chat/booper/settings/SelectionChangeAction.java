/*
 * Click action that selects its index and reports its offer only when that index is not already
 * selected.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.billing.SubscriptionInfo;

public final class SelectionChangeAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final SubscriptionInfo.Offer offer;
    public final androidx.compose.runtime.MutableIntState selectedIndex;

    public SelectionChangeAction(int index, kotlin.jvm.functions.Function1 onSelect, SubscriptionInfo.Offer offer, androidx.compose.runtime.MutableIntState selectedIndex) {
        this.index = index;
        this.onSelect = onSelect;
        this.offer = offer;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableIntState selectedIndex = this.selectedIndex;
        int current = selectedIndex.getIntValue();
        int index = this.index;
        // With selectedIndex 0 and index 2, the state becomes 2 and onSelect gets offer; a second
        // tap with 2 already set does nothing. The state is written before onSelect runs, so the
        // callback sees the new index.
        if (current != index) {
            selectedIndex.setIntValue(index);
            onSelect.invoke(offer);
        }
        return kotlin.Unit.INSTANCE;
    }
}
