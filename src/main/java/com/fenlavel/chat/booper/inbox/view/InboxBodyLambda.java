/*
 * Composable body for the inbox. It holds list, size and layout state, density, alignment, layout
 * direction, the preview, UI settings and the view model. On invoke it wraps all of them in an
 * InboxBoxWithConstraints and turns that into composable content. That content is then handed to a
 * layout call together with a modifier. Whether anything is emitted at all depends on the Composer
 * check made on the Integer argument.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.LayoutDirection;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.compose.InboxUISettings;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.inbox.InboxPreview;

public final class InboxBodyLambda implements Function2 {
    public final androidx.compose.runtime.w1_2 listState;
    public final z2.c_2 density;
    public final androidx.compose.ui.d_2.b_2 alignment;
    public final androidx.compose.runtime.l1_2 sizeState;
    public final LayoutCoordinates layoutCoordinates;
    public final LayoutDirection layoutDirection;
    public final InboxPreview inboxPreview;
    public final InboxUISettings uiSettings;
    public final InboxViewModel viewModel;

    public InboxBodyLambda(androidx.compose.runtime.w1_2 listState, z2.c_2 density, androidx.compose.ui.d_2.b_2 alignment, androidx.compose.runtime.l1_2 sizeState, LayoutCoordinates layoutCoordinates, LayoutDirection layoutDirection, InboxPreview inboxPreview, InboxUISettings uiSettings, InboxViewModel viewModel) {
        this.listState = listState;
        this.density = density;
        this.alignment = alignment;
        this.sizeState = sizeState;
        this.layoutCoordinates = layoutCoordinates;
        this.layoutDirection = layoutDirection;
        this.inboxPreview = inboxPreview;
        this.uiSettings = uiSettings;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // composer.s gets bit 0 of the Integer and whether its two low bits differ from 2; for
        // example, 2 gives (0, false) and 3 gives (1, true).
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Modifier modifier = SizeKt.e(Modifier.a_2.c, 1.0f);
            // A new InboxBoxWithConstraints is built on each call that passes the check, carrying
            // all nine fields in constructor order; several share no type check beyond their
            // declared types, so order must match that class.
            ComposableLambdaImpl content = androidx.compose.runtime.internal.k_2.c(-752209672, new InboxBoxWithConstraints(listState, density, alignment, sizeState, layoutCoordinates, layoutDirection, inboxPreview, uiSettings, viewModel), composer);
            androidx.compose.foundation.layout.b0_2.a(modifier, androidx.compose.ui.d_2.a_2.d, false, content, composer, 3126, 4);
            return Unit.INSTANCE;
        }
        // Reached only when composer.s returned false; the method then returns without building
        // any content.
        composer.H();
        return Unit.INSTANCE;
    }
}
