/*
 * Casts each input to a BreadcrumbEntry and returns
 * ConversationViewModel$onOneshotLoaded$5.mapEntry of it.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class OneshotLoadedMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object crumb) {
        return ConversationViewModel$onOneshotLoaded$5.mapEntry((breadcrumbs.BreadcrumbEntry) crumb);
    }
}
