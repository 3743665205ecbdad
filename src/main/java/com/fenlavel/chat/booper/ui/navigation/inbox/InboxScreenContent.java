/*
 * Composes the inbox screen inside one layout node that it builds by hand. It starts a reusable
 * node and either creates it or reuses it. It then applies the measure policy, composition locals,
 * key hash and modifier, and composes TransactingOverlay, InsetsSpacer and Inbox as children
 * before endNode closes the node. InboxNavigateAction, InboxVerifyAction and DrawerToggleAction
 * are remembered for Inbox, each rebuilt only when an object it captures changes. The list
 * position is read from a MutableState, so a change to it recomposes this body.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.foundation.layout.s;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.paging.compose.LazyPagingItems;

import com.fenlavel.chat.booper.inbox.view.InboxKt;
import com.fenlavel.chat.booper.inbox.view.ListPosition;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.InsetsSpacerKt;
import com.fenlavel.chat.booper.ui.TransactingOverlayKt;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class InboxScreenContent implements Function2 {
    public final SharedViewModel viewModel_VM;
    public final InboxViewModel $viewModel;
    public final VerifyAnotherDeviceViewModel $viewModelVAD;
    public final InboxDestination $inboxActions;
    public final BeeperNavigationState $this_InboxRoute;
    public final CoroutineScope $scope;
    public final Context $context;
    public final View $view;
    public final DrawerState $drawerState;
    public final boolean $isTablet;
    public final MutableState $listPositionState;
    public final LazyPagingItems $viewModelPG;
    public final LazyPagingItems $viewModelPGA;

    public InboxScreenContent(SharedViewModel sharedViewModel, InboxViewModel inboxViewModel, VerifyAnotherDeviceViewModel verifyAnotherDeviceViewModel, InboxDestination inboxDestination,
            BeeperNavigationState beeperNavigationState, CoroutineScope coroutineScope, Context context, View view, DrawerState drawerState, boolean z, MutableState l1_2Var,
            LazyPagingItems lazyPagingItems, LazyPagingItems lazyPagingItems2) {
        this.viewModel_VM = sharedViewModel;
        this.$viewModel = inboxViewModel;
        this.$viewModelVAD = verifyAnotherDeviceViewModel;
        this.$inboxActions = inboxDestination;
        this.$this_InboxRoute = beeperNavigationState;
        this.$scope = coroutineScope;
        this.$context = context;
        this.$view = view;
        this.$drawerState = drawerState;
        this.$isTablet = z;
        this.$listPositionState = l1_2Var;
        this.$viewModelPG = lazyPagingItems;
        this.$viewModelPGA = lazyPagingItems2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = SizeKt.c(companion, 1.0F);
            MeasurePolicy measurePolicy = s.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            // The composite key hash is taken before the node starts, so the node gets the key of
            // this position in the composition.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier1 = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // Without an applier, f2.c_2.F() is called, and the throw null after it means
            // execution never reaches node creation in that case.
            if (composer.getApplier() == null) {
                f2.c_2.F();
                throw null;
            }
            // startReusableNode must be matched by the endNode at the end of this branch; an early
            // return in between would leave the composer's groups unbalanced.
            composer.startReusableNode();
            // getInserting is true when this node is new, as on first composition, so createNode
            // builds it with the ComposeUiNode constructor; otherwise useNode continues with the
            // existing node.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each property goes to w3_2 with the matching ComposeUiNode setter, in this order:
            // measure policy, locals, key hash, the deactivation assertion, then modifier.
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier1);
            // The overlay and the spacer are composed before Inbox, so they come first among the
            // node's children; both get BoxScopeInstance as receiver.
            TransactingOverlayKt.TransactingOverlay(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composer, 6);
            InsetsSpacerKt.InsetsSpacer(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE, composer, 6);
            Modifier modifier2 = SizeKt.c(companion, 1.0F);
            InboxDestination inboxDestination = this.$inboxActions;
            boolean D = composer.changedInstance(inboxDestination);
            SharedViewModel sharedViewModel = this.viewModel_VM;
            boolean D2 = D | composer.changedInstance(sharedViewModel);
            BeeperNavigationState beeperNavigationState = this.$this_InboxRoute;
            boolean D3 = D2 | composer.changedInstance(beeperNavigationState);
            Object B = composer.rememberedValue();
            MutableState listPositionState = this.$listPositionState;
            Object empty = Composer.Companion.getEmpty();
            // InboxNavigateAction is keyed on the destination, the shared view model and the
            // navigation state but not on listPositionState, so it keeps the MutableState it was
            // first built with.
            if (D3 || B == empty) {
                B = new InboxNavigateAction(listPositionState, inboxDestination, sharedViewModel, beeperNavigationState);
                composer.updateRememberedValue(B);
            }
            Function2 function2 = (Function2) B;
            CoroutineScope coroutineScope = this.$scope;
            boolean D4 = composer.changedInstance(coroutineScope);
            Context context = this.$context;
            boolean D5 = D4 | composer.changedInstance(context);
            View view = this.$view;
            boolean D6 = D5 | composer.changedInstance(view);
            DrawerState drawerState = this.$drawerState;
            // The drawer state is compared with changed, by equals, while the scope, context and
            // view use changedInstance, by identity; bitwise | keeps every check running each
            // time.
            boolean O = D6 | composer.changed(drawerState);
            Object B2 = composer.rememberedValue();
            if (O || B2 == empty) {
                B2 = new InboxVerifyAction(coroutineScope, drawerState, context, view);
                composer.updateRememberedValue(B2);
            }
            Function0 function0 = (Function0) B2;
            // DrawerToggleAction is rebuilt when the drawer state, the scope or the navigation
            // state changes.
            boolean O2 = composer.changed(drawerState) | composer.changedInstance(coroutineScope) | composer.changedInstance(beeperNavigationState);
            Object B3 = composer.rememberedValue();
            if (O2 || B3 == empty) {
                B3 = new DrawerToggleAction(drawerState, coroutineScope, beeperNavigationState);
                composer.updateRememberedValue(B3);
            }
            Function0 function02 = (Function0) B3;
            // Reading the MutableState's value here subscribes this body to it, so a new
            // ListPosition recomposes and reaches Inbox.
            ListPosition listPosition = (ListPosition) listPositionState.getValue();
            // navigateBackOnDismiss is read from the destination on each run and passed to Inbox
            // as is.
            boolean navigateBackOnDismiss = inboxDestination.getNavigateBackOnDismiss();
            InboxKt.Inbox(modifier2, sharedViewModel, this.$viewModel, this.$viewModelVAD, function2, function0, function02, this.$isTablet, listPosition, this.$viewModelPG, this.$viewModelPGA, navigateBackOnDismiss, composer, 1073741830);
            // Closes the node opened by startReusableNode; only the executing branch opens and
            // closes it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
