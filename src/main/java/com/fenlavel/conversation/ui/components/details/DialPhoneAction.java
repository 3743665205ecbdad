/*
 * Picks one of two handlers by isPhone. The phone handler gets "tel:" plus the value
 * CollectionsKt.H0 returns for phoneNumbers; the email handler gets H0's result for emails with no
 * prefix. Only the list for the chosen branch is read.
 */
package com.fenlavel.conversation.ui.components.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class DialPhoneAction implements Function0 {
    public final boolean isPhone;
    public final Function1 onPhoneSelected;
    public final List phoneNumbers;
    public final Function1 onEmailSelected;
    public final List emails;

    public DialPhoneAction(boolean isPhone, Function1 onPhoneSelected, List phoneNumbers, Function1 onEmailSelected, List emails) {
        this.isPhone = isPhone;
        this.onPhoneSelected = onPhoneSelected;
        this.phoneNumbers = phoneNumbers;
        this.onEmailSelected = onEmailSelected;
        this.emails = emails;
    }

    @Override
    public final Object invoke() {
        if (this.isPhone) {
            // If H0 returns null here, string concatenation yields "tel:null", whereas the email
            // branch would pass the null itself.
            this.onPhoneSelected.invoke("tel:" + CollectionsKt.H0(this.phoneNumbers));
        } else {
            this.onEmailSelected.invoke(CollectionsKt.H0(this.emails));
        }
        return Unit.INSTANCE;
    }
}
