/*
 * Composes the inbox drawer sheet. It builds a rounded shape, reads a container color and a
 * content color from the current ColorScheme, and takes the drawer's default window insets. It
 * then passes these, with the shared drawer state, to fd_2.c. The sheet's content is an
 * InboxScreenContent2 of kind 0 built from the same five captured values and created anew on each
 * run of this body.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox;

import android.view.View;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.lowered.RoundedCornerShapeDp;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.fd_2;
import androidx.compose.material3.DrawerDefaults;
import androidx.compose.material3.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.jvm.functions.Function2;

import java.util.WeakHashMap;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Drawer sheet for the inbox. Its content (InboxScreenContent2's kind 0) gets the same drawer state
 * and scope as the sheet, so its actions act on this drawer.
 */
public final class InboxScaffoldContent implements Function2 {
    public final DrawerState $drawerState;
    public final InboxViewModel $viewModel;
    public final CoroutineScope $scope;
    public final SharedViewModel viewModel_VM;
    public final BeeperNavigationState $this_InboxRoute;

    public InboxScaffoldContent(DrawerState drawerState, InboxViewModel inboxViewModel, CoroutineScope coroutineScope, SharedViewModel sharedViewModel, BeeperNavigationState beeperNavigationState) {
        this.$drawerState = drawerState;
        this.$viewModel = inboxViewModel;
        this.$scope = coroutineScope;
        this.viewModel_VM = sharedViewModel;
        this.$this_InboxRoute = beeperNavigationState;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two bits of the flags are 2 the body may be skipped, and skipToGroupEnd
        // then keeps the previous sheet.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The radius 16 is passed twice to RoundedCornerShapeDp.d, between a 0 and a 9
            // argument; the shape is rebuilt on every run.
            float cornerRadius = 16;
            RoundedCornerShape drawerShape = RoundedCornerShapeDp.d(0.0F, cornerRadius, cornerRadius, 9);
            ProvidableCompositionLocal colorSchemeLocal = p2_2.a;
            // Both colors are read from the ColorScheme composition local on every run, so a theme
            // change recomposes the sheet with new colors.
            long containerColor = androidx.compose.material3.lowered.ThemeFieldsKt.getP((androidx.compose.material3.ColorScheme) composer.consume(colorSchemeLocal));
            long contentColor = androidx.compose.material3.lowered.ThemeFieldsKt.getQ((androidx.compose.material3.ColorScheme) composer.consume(colorSchemeLocal));
            // The drawer's default insets (the system bars and display cutout, limited to the start
            // and vertical sides), which the shipped code had inlined over internal inset classes.
            WindowInsets windowInsets = DrawerDefaults.INSTANCE.getWindowInsets(composer, 6);
            // All five captured fields are passed on unchanged; none of them is read or modified
            // here.
            InboxViewModel inboxViewModel = this.$viewModel;
            CoroutineScope coroutineScope = this.$scope;
            DrawerState drawerState = this.$drawerState;
            SharedViewModel sharedViewModel = this.viewModel_VM;
            BeeperNavigationState beeperNavigationState = this.$this_InboxRoute;
            // The content is created anew on each run rather than remembered, so it always holds
            // the current captured values.
            fd_2.c(drawerState, drawerShape, containerColor, contentColor, 0.0F, windowInsets,
                    k_2.c(235311499, new InboxScreenContent2(inboxViewModel, coroutineScope, drawerState, sharedViewModel, beeperNavigationState, 0), composer), composer, 12582960);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
