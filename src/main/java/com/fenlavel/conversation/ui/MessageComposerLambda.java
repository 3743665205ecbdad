/*
 * Emits a header layout node by node. An outer box's modifier starts from $insets. Inside the box
 * sits a row with AvatarKt.Avatar for the chat avatar and a li.b call given the chat title. A
 * separately aligned r9_2.b call takes an action object built from $stateHolder and
 * ConversationSingletons.lambda4 as content. Each node follows one sequence: read a hash and the
 * local map, build the modifier, stop if composer.l() is null, create or reuse the node, then
 * apply measure policy, local map, key hash, node callback and modifier. When composer.s rejects
 * the bits of obj2, composer.H runs and nothing is emitted.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.r9_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.chats.ChatMetaInfo;
import com.fenlavel.avatars.AvatarKt;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import errors.ComposeErrors;
import styles.TextStyles;

public final class MessageComposerLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.foundation.layout.v3_2 $insets;
    public final MessageComposerStateHolder $stateHolder;
    public final ChatMetaInfo $scope;

    public MessageComposerLambda(androidx.compose.foundation.layout.v3_2 windowInsets, MessageComposerStateHolder messageComposerStateHolder, ChatMetaInfo chatMetaInfo) {
        this.$insets = windowInsets;
        this.$stateHolder = messageComposerStateHolder;
        this.$scope = chatMetaInfo;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The low bit of intValue, and whether its two low bits differ from 2, go to composer.s.
        // Only a true result emits the box.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Modifier.a_2 a_2Var = Modifier.a_2.c;
            // The outer modifier applies $insets first, then SizeKt.e with 1.0f, then SizeKt.g
            // with 64, each wrapping the previous result.
            Modifier fillMaxWidth = SizeKt.g(SizeKt.e(WindowInsetsPaddingKt.c(a_2Var, this.$insets), 1.0f), 64);
            androidx.compose.ui.layout.m0_2 maybeCachedBoxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false);
            // The hash and local map are read before composer.G starts the node, then written into
            // it below through setKeyHash and setLocalMap.
            int hashCode = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 compositionLocalMap = composer.q();
            Modifier materializeModifier = ComposedModifierKt.c(composer, fillMaxWidth);
            kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // A null composer.l() ends in ComposeErrors.invalidApplier. The throw null after it
            // means that, should invalidApplier return, the branch still ends with a
            // NullPointerException rather than continuing.
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            // When composer.g() is true the node comes from constructor through composer.u;
            // otherwise composer.r() is called instead.
            if (composer.g()) {
                composer.u(constructor);
            } else {
                composer.r();
            }
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.ui.layout.m0_2, kotlin.Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
            // Setters are applied in this order: measure policy, local map, key hash, node
            // callback, modifier. The row below repeats that order, with one h3_2.l call given the
            // key hash, setKeyHash and nodeCallback in place of the two separate steps.
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, maybeCachedBoxMeasurePolicy);
            kotlin.jvm.functions.Function2<ComposeUiNode, androidx.compose.runtime.a0_2, kotlin.Unit> setLocalMap = ComposeUiNode.Companion.f;
            androidx.compose.runtime.w3_2.d(composer, setLocalMap, compositionLocalMap);
            Integer keyHash = hashCode;
            kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.i;
            androidx.compose.runtime.w3_2.b(composer, keyHash, setKeyHash);
            kotlin.jvm.functions.Function1<ComposeUiNode, kotlin.Unit> nodeCallback = ComposeUiNode.Companion.j;
            androidx.compose.runtime.w3_2.c(composer, nodeCallback);
            kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.d;
            androidx.compose.runtime.w3_2.d(composer, setModifier, materializeModifier);
            androidx.compose.ui.f_2 centerAlignment = androidx.compose.ui.d_2.a_2.e;
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            // The row is positioned inside the box by centerAlignment. The r9_2.b call later uses
            // d_2.a_2.f instead, so the two children take separate alignments.
            Modifier rowAlign = boxScope.align(a_2Var, centerAlignment);
            // The row's measure policy is built from k_2.g(8) and d_2.a_2.k with flags 54, and it
            // is then applied through setMeasurePolicy like the box's.
            androidx.compose.foundation.layout.c3_2 rowMeasurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.g(8),
                    androidx.compose.ui.d_2.a_2.k, composer, 54);
            int rowHashCode = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 rowLocalMap = composer.q();
            Modifier rowModifier = ComposedModifierKt.c(composer, rowAlign);
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(constructor);
            } else {
                composer.r();
            }
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowMeasurePolicy);
            androidx.compose.runtime.w3_2.d(composer, setLocalMap, rowLocalMap);
            androidx.camera.camera2.internal.h3_2.l(rowHashCode, composer, setKeyHash, composer, nodeCallback);
            androidx.compose.runtime.w3_2.d(composer, setModifier, rowModifier);
            ChatMetaInfo chatMetaInfo = this.$scope;
            // Avatar gets chatMetaInfo.avatar, the size argument 40 and fixed flags 384 and 121.
            // Its remaining object slots are null.
            AvatarKt.Avatar(null, chatMetaInfo.avatar, 40, null, null, null, null, composer, 384, 121);
            // The title's modifier comes from SizeKt.u over the base modifier with 0, 200 and 1.
            // li.b also receives fixed values 2, false and 1 and a style from TextStyles.derive.
            Modifier titleWidth = SizeKt.u(a_2Var, 0.0f, 200, 1);
            li.b(chatMetaInfo.title, titleWidth, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    TextStyles.derive(((qk_2) composer.Q(rk_2.a)).i), composer, 48, 24960, 110588);
            // Each composer.G() above is matched by one composer.v(). This one follows the row's
            // last child, and the one at the end follows the box's last child, so adding children
            // must keep them inside the right pair.
            composer.v();
            Modifier align = androidx.compose.foundation.layout.r2_2.j(boxScope.align(a_2Var, androidx.compose.ui.d_2.a_2.f),
                    0.0f, 0.0f, 4, 0.0f, 11);
            MessageComposerStateHolder messageComposerStateHolder = this.$stateHolder;
            // The object from ConversationScreenKt is rebuilt only when the $stateHolder check
            // reports true or nothing is cached. Otherwise the instance from composer.B() is
            // passed on again.
            boolean changed = composer.D(messageComposerStateHolder);
            Object remembered = composer.B();
            if (changed || remembered == Composer.a_2.a) {
                remembered = new ConversationScreenKt$ConversationScreen$60$3$1$6$1$1$1$2$1(messageComposerStateHolder);
                composer.t(remembered);
            }
            // remembered is cast through kotlin.reflect.g_2 to Function0, so the cached object
            // must be of both types or the cast throws ClassCastException.
            r9_2.b((kotlin.jvm.functions.Function0) (kotlin.reflect.g_2) remembered, align, false, null, null, ConversationSingletons.lambda4, composer, 1572864, 60);
            composer.v();
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
