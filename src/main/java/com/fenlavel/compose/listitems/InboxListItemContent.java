/*
 * Composes one inbox row, choosing between two layouts by the selected flag captured at
 * construction. When selected is false, it opens a layout node whose modifier carries a
 * StateSetterLambda over expandedState, remembers five no-argument wrappers that read the current
 * InboxPreview from selectedState, and emits InboxRow inside that node. When selected is true, it
 * builds a pointer-input modifier keyed by the preview's id, wraps InboxRowSlotContent and
 * SwipeToDismissItemContent as composable bodies, and passes them to mh_2.a with the colors and
 * the enabled and dismissible flags. Both branches read selectedState during composition, so a new
 * value there recomposes the row.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.material3.mh_2;
import androidx.compose.material3.nh_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.layout.z0_2;
import androidx.compose.ui.node.ComposeUiNode;

import app.accessibility.InboxNavigator;

import com.fenlavel.chat.booper.inbox.view.InboxActionCallback;
import com.fenlavel.chat.booper.inbox.view.InboxRowSlotContent;
import com.fenlavel.chat.booper.inbox.view.StateSetterLambda;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;

import f2.ComposeErrors;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableSet;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

public final class InboxListItemContent implements Function2 {
    /**
     * Picks the branch in invoke; checkedState, colors, enabled, dismissible and density are read
     * only when this is true.
     */
    public final boolean selected;
    public final MutableState checkedState;
    public final nh_2 colors;
    public final boolean enabled;
    public final boolean dismissible;
    public final MutableState expandedState;
    public final ImmutableSet idSet;
    public final float verticalPadding;
    public final InboxMode mode;
    public final InboxUISettings item;
    public final CurrentDayOfYear timeFormatter;
    public final Timezone dateFormatter;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onSwipe;
    /**
     * Holds the current InboxPreview; both branches cast its value, so it must never hold another
     * type.
     */
    public final MutableState selectedState;
    public final Function1 onAction;
    public final Function1 onDismiss;
    public final InboxNavigator colorScheme;
    public final Function2 trailing;
    public final TypingUsers inboxState;
    public final InboxFilter contentLambda;
    public final Function1 onNavigate;
    /**
     * Passed only to InboxRowSlotContent in the selected branch.
     */
    public final State density;

    public InboxListItemContent(boolean selected, MutableState checkedState, nh_2 colors, boolean enabled,
                         boolean dismissible, MutableState expandedState, ImmutableSet idSet, float verticalPadding,
                         InboxMode mode, InboxUISettings item,
                         CurrentDayOfYear timeFormatter, Timezone dateFormatter,
                         Function1 onClick, Function1 onLongClick, Function1 onSwipe,
                         MutableState selectedState, Function1 onAction, Function1 onDismiss,
                         InboxNavigator colorScheme, Function2 trailing,
                         TypingUsers inboxState, InboxFilter contentLambda, Function1 onNavigate,
                         State density) {
        this.selected = selected;
        this.checkedState = checkedState;
        this.colors = colors;
        this.enabled = enabled;
        this.dismissible = dismissible;
        this.expandedState = expandedState;
        this.idSet = idSet;
        this.verticalPadding = verticalPadding;
        this.mode = mode;
        this.item = item;
        this.timeFormatter = timeFormatter;
        this.dateFormatter = dateFormatter;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSwipe = onSwipe;
        this.selectedState = selectedState;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.colorScheme = colorScheme;
        this.trailing = trailing;
        this.inboxState = inboxState;
        this.contentLambda = contentLambda;
        this.onNavigate = onNavigate;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The incoming changed flags come as the second argument.
        int flags = (Integer) arg2;
        // When the low two bits of flags equal 2, the first argument is false and the composer may
        // skip the body, keeping the previous output. For example, flags 2 can skip, while flags 3
        // or 6 run the body.
        if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        Modifier.Companion companion = Modifier.Companion;
        boolean selected = this.selected;
        MutableState expanded = this.expandedState;
        ImmutableSet ids = this.idSet;
        float vPadding = this.verticalPadding;
        InboxMode inboxMode = this.mode;
        InboxUISettings settings = this.item;
        CurrentDayOfYear currentDay = this.timeFormatter;
        Timezone timezone = this.dateFormatter;
        Function1 clickCallback = this.onClick;
        Function1 longClickCallback = this.onLongClick;
        Function1 swipeCallback = this.onSwipe;
        MutableState state = this.selectedState;
        Function1 actionCallback = this.onAction;
        Function1 dismissCallback = this.onDismiss;
        InboxNavigator colorScheme = this.colorScheme;
        Function2 content = this.trailing;
        TypingUsers listState = this.inboxState;
        InboxFilter callback = this.contentLambda;
        Function1 navCallback = this.onNavigate;

        // The sentinel that rememberedValue returns when nothing is stored yet; each remember step
        // below compares against it.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();

        // The two branches use different replace-group keys, so when selected flips, the old
        // layout's slots are replaced rather than reused.
        if (!selected) {
            composer.startReplaceGroup(1218885236);
            // This callback is built on the first composition only; with no change check, later
            // compositions reuse the stored instance.
            Object positionedCallback = composer.rememberedValue();
            if (positionedCallback == empty) {
                positionedCallback = new StateSetterLambda(expanded, 5);
                composer.updateRememberedValue(positionedCallback);
            }
            Modifier modifier = z0_2.a(companion, (Function1) positionedCallback);
            androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                    androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // A node cannot be emitted without an applier, so this path ends in
            // ComposeErrors.invalidApplier.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // The node is started and then given its measure policy, locals, key hash and modifier
            // before InboxRow emits content into it; endNode below closes it.
            composer.startReusableNode();
            // getInserting is true on the node's first composition, so a node is created from the
            // ComposeUiNode constructor; otherwise the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionContext);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), composedModifier);
            InboxPreview item = (InboxPreview) state.getValue();
            // True when the current preview's id is in idSet; passed to InboxRow as its fifteenth
            // argument.
            boolean contains = ids.contains(((InboxPreview) state.getValue()).id);
            // The non-short-circuit | makes both changed calls run, so each records its value in
            // its slot. Remembered values are matched by position, so removing or reordering any
            // remember step below would hand stored callbacks to the wrong step.
            boolean swipeChanged = composer.changed(swipeCallback) | composer.changed(state);
            Object swipeLambda = composer.rememberedValue();
            if (swipeChanged || swipeLambda == empty) {
                // Kind 0 makes the wrapper pass the current InboxPreview to the swipe handler at
                // call time, not the value at construction.
                swipeLambda = new StateCallbackLambda(swipeCallback, state, 0);
                composer.updateRememberedValue(swipeLambda);
            }
            Function0 main = (Function0) swipeLambda;


            boolean actionChanged = composer.changed(actionCallback) | composer.changed(state);
            Object actionLambda = composer.rememberedValue();
            if (actionChanged || actionLambda == empty) {
                actionLambda = new androidx.compose.foundation.text.contextmenu.internal.a_2(actionCallback, 7, state);
                composer.updateRememberedValue(actionLambda);
            }
            Function0 actions = (Function0) actionLambda;


            boolean dismissChanged = composer.changed(dismissCallback) | composer.changed(state);
            Object dismissLambda = composer.rememberedValue();
            if (dismissChanged || dismissLambda == empty) {
                dismissLambda = new androidx.compose.foundation.g_2(dismissCallback, 10, state);
                composer.updateRememberedValue(dismissLambda);
            }
            Function0 onDismiss = (Function0) dismissLambda;

            // colorScheme is compared with changedInstance, while content and state use changed.
            boolean menuChanged = composer.changedInstance(colorScheme) | composer.changed(content) | composer.changed(state);
            Object menuLambda = composer.rememberedValue();
            if (menuChanged || menuLambda == empty) {
                menuLambda = new InboxActionCallback(colorScheme, expanded, content, state, 1);
                composer.updateRememberedValue(menuLambda);
            }
            Function0 menu = (Function0) menuLambda;


            boolean navChanged = composer.changed(navCallback) | composer.changed(state);
            Object navLambda = composer.rememberedValue();
            if (navChanged || navLambda == empty) {
                navLambda = new androidx.compose.foundation.text.contextmenu.internal.b_2(navCallback, 9, state);
                composer.updateRememberedValue(navLambda);
            }
            // The three trailing zeros are extra flag arguments of InboxRow.
            InboxRowContent.InboxRow(item, vPadding, inboxMode, settings, currentDay, timezone, clickCallback,
                    longClickCallback, main, actions, onDismiss, menu,
                    listState, callback, contains, (Function0) navLambda, composer, 0, 0, 0);

            // endNode closes the node opened by startReusableNode, and endReplaceGroup closes the
            // group opened at the start of this branch; both must stay paired with their openers.
            composer.endNode();
            composer.endReplaceGroup();
            return Unit.INSTANCE;
        }

        composer.startReplaceGroup(1220969614);
        // The id is read from the current preview and given, together with the pointer handler, to
        // g0_2.b.
        Integer id = ((InboxPreview) state.getValue()).id;
        MutableState checked = this.checkedState;
        // The pointer handler is rebuilt only when checkedState is a different instance or nothing
        // is stored yet.
        boolean checkedChanged = composer.changed(checked);
        Object pointerHandler = composer.rememberedValue();
        if (checkedChanged || pointerHandler == empty) {
            pointerHandler = new InboxListItemKt$InboxListItem$3$4$1$1$3$1(checked);
            composer.updateRememberedValue(pointerHandler);
        }
        Modifier combined = androidx.compose.ui.input.pointer.g0_2.b(companion, id, (PointerInputEventHandler) pointerHandler);
        nh_2 colors = this.colors;
        ComposableLambdaImpl body = androidx.compose.runtime.internal.k_2.c(-1869867171,
                new InboxRowSlotContent(colors, settings, state, this.density, 1), composer);
        // SwipeToDismissItemContent receives the same values the other branch uses, but gets the
        // raw swipe, action, dismiss and navigate handlers rather than remembered wrappers.
        ComposableLambdaImpl body2 = androidx.compose.runtime.internal.k_2.c(-81882473,
                new SwipeToDismissItemContent(expanded, ids, vPadding, inboxMode, settings, currentDay, timezone,
                clickCallback, longClickCallback, swipeCallback, state, actionCallback, dismissCallback,
                colorScheme, content, listState, callback, navCallback), composer);

        // enabled and dismissible come straight from the constructor, and colors is also captured
        // by the first body.
        mh_2.a(colors, body, combined, this.enabled, this.dismissible, false, null, body2, composer, 12582968);
        composer.endReplaceGroup();

        return Unit.INSTANCE;
    }
}
