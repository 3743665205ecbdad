/*
 * A Function2 over a composer and an Integer flags value; caseIndex selects one of three pieces of
 * UI built from four captured slots. Case 0 hands the sheet state, bottom-sheet view model, view
 * model and Context to ChatAccountsScreenKt.drawBackButton. Case 1 draws
 * InboxChatComposablesKt.ChatListContent for one network. Every other index lays out, by hand, a
 * dialog body titled with the dialog_title_smart_copy string. It emits two nested layout nodes,
 * named box and column in the code, holding the title, the copyable text and an animated word
 * list. The slots are untyped, so a wrong type fails with ClassCastException only on invoke.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import android.content.Context;

import androidx.camera.camera2.internal.h3_2;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.y1_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.j$a_2$a;
import androidx.compose.runtime.t3_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import clip.BatteryStatsSelector;

import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;
import com.fenlavel.chat.booper.inbox.view.InboxSearchLayoutCallback;
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeMetadata;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.onboarding.login.view.CameraPreviewLambda;
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter;
import com.fenlavel.compose.InboxChatComposablesKt;

import app.media.util.StringResources;

import errors.ComposeErrors;

import kotlin.jvm.functions.Function1;

import app.shape.corner.CornerSizes;

import app.ui2.AnimatedWordList;
import app.ui2.CopyableTextKt;

import units.FullyReadMarkerSender;

public final class ChatAccountsSheetLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    /**
     * What primary through quaternary mean depends on caseIndex. For the default case they are the
     * text, the word-click callback, the parsing-label state and the words state.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Always builds case 1, storing the network, inbox mode, account filter and chat-open callback
     * in slot order.
     */
    public ChatAccountsSheetLambda(ConnectedBridgeMetadata network, InboxMode inboxMode, AccountFilter accountFilter, InboxSearchLayoutCallback openChat, int marker) {
        this.caseIndex = 1;
        this.primary = network;
        this.secondary = inboxMode;
        this.tertiary = accountFilter;
        this.quaternary = openChat;
    }

    public ChatAccountsSheetLambda(Object primary, Object secondary, Object tertiary, Object quaternary, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                ConnectSheetState createState = (ConnectSheetState) this.primary;
                CNDBottomSheetViewModel changeAccountSheetViewModel = (CNDBottomSheetViewModel) this.secondary;
                ConnectViewModel viewModel = (ConnectViewModel) this.tertiary;
                Context context = (Context) this.quaternary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                // Returns drawBackButton's result directly, passing the flags Integer still boxed.
                return ChatAccountsScreenKt.drawBackButton(createState, changeAccountSheetViewModel, viewModel, context, composer, (Integer) obj2);
            case 1:
                ConnectedBridgeMetadata network = (ConnectedBridgeMetadata) this.primary;
                InboxMode inboxMode = (InboxMode) this.secondary;
                AccountFilter accountFilter = (AccountFilter) this.tertiary;
                InboxSearchLayoutCallback openChat = (InboxSearchLayoutCallback) this.quaternary;
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // The incoming flags were only unboxed, which still throws on null or a
                // non-Integer. ChatListContent instead gets updateChangedFlags(1), the same value
                // on every call.
                InboxChatComposablesKt.ChatListContent(network, inboxMode, accountFilter, openChat, composer2, StringResources.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default: {
                String text = (String) this.primary;
                Function1 onWordClicked = (Function1) this.secondary;
                State parsingLabel = (MutableState) this.tertiary;
                MutableState words = (MutableState) this.quaternary;
                androidx.compose.runtime.j composer3 = (androidx.compose.runtime.j) obj;
                int changed = (Integer) obj2;
                // s() receives changed & 1 and whether the low two bits differ from 2. For changed
                // = 2 that test is false; for 0 or 3 it is true. When s() returns false, only
                // composer3.H() runs and the whole layout below is skipped.
                if (composer3.s(changed & 1, (changed & 3) != 2)) {
                    Modifier.a_2 companion = Modifier.a_2.c;
                    // Each call wraps the previous modifier. The chain order is SizeKt.u, then
                    // y1_2.c with a value from y1_2.a, then the clip, then BackgroundKt.b, then
                    // r2_2.f with spacing. Reordering these calls changes the resulting chain.
                    Modifier scrollModifier = y1_2.c(SizeKt.u(companion, 600, 0.0F, 2), y1_2.a(composer3), false, 14);
                    // Used both as corner radius and as padding
                    float spacing = 16;
                    Modifier clippedModifier = BatteryStatsSelector.clip(scrollModifier, CornerSizes.allAbsolute(spacing));
                    // The same value read through Q(localColorScheme) supplies field p for the box
                    // background and field q for the title colour.
                    t3_2 localColorScheme = p2_2.a;
                    Modifier boxModifier = r2_2.f(BackgroundKt.b(((o2_2) composer3.Q(localColorScheme)).p, clippedModifier,
                            androidx.compose.ui.graphics.d1_2.a), spacing);
                    androidx.compose.ui.layout.m0_2 boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a,
                            false);
                    // Long.hashCode folds the long from n() into an int by XOR of its high and low
                    // halves. That int becomes the box's composite key hash, set below.
                    int boxKeyHash = Long.hashCode(composer3.n());
                    c2_2 boxLocalMap = composer3.q();
                    Modifier boxMaterialized = ComposedModifierKt.c(composer3, boxModifier);
                    ComposeUiNode.b.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
                    // When l() returns null the node is not emitted: invalidApplier is called, and
                    // throw null ends the branch with a NullPointerException if invalidApplier
                    // returns normally.
                    if (composer3.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer3.G();
                    // The node constructor is passed only when g() is true; otherwise r() is
                    // called and no constructor is given.
                    if (composer3.g()) {
                        composer3.u(constructor);
                    } else {
                        composer3.r();
                    }
                    // The box node's properties are set in a fixed sequence: measure policy, local
                    // map, key hash, initNode, then the materialized modifier. The column repeats
                    // the same sequence below.
                    kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, kotlin.Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
                    w3_2.d(composer3, setMeasurePolicy, boxMeasurePolicy);
                    kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, kotlin.Unit> setLocalMap = ComposeUiNode.Companion.f;
                    w3_2.d(composer3, setLocalMap, boxLocalMap);
                    Integer keyHash = boxKeyHash;
                    kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = ComposeUiNode.Companion.i;
                    w3_2.b(composer3, keyHash, setCompositeKeyHash);
                    Function1<ComposeUiNode, kotlin.Unit> initNode = ComposeUiNode.Companion.j;
                    w3_2.c(composer3, initNode);
                    kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.d;
                    w3_2.d(composer3, setModifier, boxMaterialized);
                    Modifier columnModifier = SizeKt.e(companion, 1.0F);
                    g0_2 columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c,
                            androidx.compose.ui.d_2.a_2.m, composer3, 0);
                    int columnKeyHash = Long.hashCode(composer3.n());
                    c2_2 columnLocalMap = composer3.q();
                    Modifier columnMaterialized = ComposedModifierKt.c(composer3, columnModifier);
                    if (composer3.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer3.G();
                    if (composer3.g()) {
                        composer3.u(constructor);
                    } else {
                        composer3.r();
                    }
                    w3_2.d(composer3, setMeasurePolicy, columnMeasurePolicy);
                    w3_2.d(composer3, setLocalMap, columnLocalMap);
                    // Takes the same key hash, setter and initNode as the two separate calls made
                    // for the box.
                    h3_2.l(columnKeyHash, composer3, setCompositeKeyHash, composer3, initNode);
                    w3_2.d(composer3, setModifier, columnMaterialized);
                    // The title comes from the dialog_title_smart_copy resource. The number 22 is
                    // converted by FullyReadMarkerSender.toTextUnit and passed along with the
                    // title.
                    String title = StringResources.stringResource(composer3, com.fenlavel.android.R.string.dialog_title_smart_copy);
                    long titleFontSize = FullyReadMarkerSender.toTextUnit(22);
                    li.b(title, r2_2.j(companion, 0.0F, 0.0F, 0.0F, 8, 7), ((o2_2) composer3.Q(localColorScheme)).q, titleFontSize, null, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer3, 24624, 0, 262120);
                    // A new CameraPreviewLambda is built and stored with t() only when O() reports
                    // onWordClicked as changed or B() returns the empty sentinel. Otherwise the
                    // object returned by B() is reused, so the handler follows the latest
                    // onWordClicked.
                    boolean onWordClickedChanged = composer3.O(onWordClicked);
                    Object wordClickHandler = composer3.B();
                    j$a_2$a empty = androidx.compose.runtime.j.a_2.a;
                    if (onWordClickedChanged || wordClickHandler == empty) {
                        wordClickHandler = new CameraPreviewLambda(onWordClicked, 1);
                        composer3.t(wordClickHandler);
                    }
                    CopyableTextKt.CopyableText(text, (Function1) wordClickHandler, composer3, 0);
                    // parsingLabel's current value is read on each pass and passed as the first
                    // argument to AnimatedContentKt.b under the "parsingLabel" label.
                    Object value = parsingLabel.getValue();
                    Object transitionSpec = composer3.B();
                    // Created only when B() returns the empty sentinel, since it takes no captured
                    // values; later passes reuse the stored object.
                    if (transitionSpec == empty) {
                        transitionSpec = new com.materialkolor.dynamiccolor.j(8);
                        composer3.t(transitionSpec);
                    }
                    // The same onWordClicked and text feed both CopyableText above and the
                    // AnimatedWordList here, whose content also gets the words state.
                    AnimatedContentKt.b(value, null, (Function1) transitionSpec, null, "parsingLabel", null,
                            androidx.compose.runtime.internal.k_2.c(1823937575, new AnimatedWordList(words, onWordClicked, text), composer3),
                            composer3, 1597824, 42);
                    // These two v() calls match the two G() calls made for the box and the column,
                    // with the inner column closed first.
                    composer3.v();
                    composer3.v();
                } else {
                    composer3.H();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
