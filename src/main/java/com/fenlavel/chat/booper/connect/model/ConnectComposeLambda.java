/*
 * Groups five unrelated callbacks behind one Function2 whose four Object fields are cast per kind
 * inside invoke. Kind 0 builds a network URL through CloudChatNetworkRepository.configureUrl and
 * is the only branch that takes no Composer. Kind 1 passes two j2_2 values and wrapped content to
 * z_2.b, and kind 2 makes a d1_2.a call with a cached action. Kind 3 builds a node from
 * ComposeUiNode.Companion members holding one or two d1_2.d calls, and any other kind forwards to
 * ColorPicker.ColorSwatchRow. Fields must be stored in the order the chosen branch reads them, or
 * a cast fails at call time.
 */
package com.fenlavel.chat.booper.connect.model;

import app.media.util.StringResources;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.d1_2;
import androidx.compose.material3.g6_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.j2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.ui.picker.ColorPicker;

import kotlinx.collections.immutable.ImmutableMap;

import com.fenlavel.chat.booper.settings.appearance.AdvancedMessageBubbleColorsScreenKt;
import com.fenlavel.chat.booper.settings.appearance.AppearanceLambda;
import com.fenlavel.chat.booper.whoami.BridgeApiAccess;
import com.fenlavel.conversation.ui.components.ComposeSwitchLambda;
import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyles;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.PreferenceScope;
import com.fenlavel.inbox4.ui.components.InboxContentLambda;
import com.fenlavel.stickers.ImagePackImportPack;
import com.fenlavel.stickers.StickerComposableSingletons;

import errors.ComposeErrors;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.c0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ConnectComposeLambda implements Function2 {
    /**
     * Values 0 to 3 select their own branch; 4 or any other value falls to ColorSwatchRow.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor: field order follows parameter order, and kind is taken from the last
     * argument.
     */
    public ConnectComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                BridgeApiAccess bridgeApiAccess = (BridgeApiAccess) this.first;
                String str = (String) this.second;
                // Fields are passed as first, third, fourth, then second, followed by the two call
                // arguments cast to c0_2.
                Unit result = CloudChatNetworkRepository.configureUrl(bridgeApiAccess, (HttpRequestBuilder) this.third, (CloudChatNetworkRepository) this.fourth, str, (c0_2) obj, (c0_2) obj2);
                return result;
            case 1:
                PreferenceScope.ThemedMessageBubbleScope themedMessageBubbleScope = (PreferenceScope.ThemedMessageBubbleScope) this.first;
                Integer num = (Integer) this.second;
                Integer num2 = (Integer) this.third;
                Function2 function2 = (Function2) this.fourth;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Drawing depends on composer.s's result from the low flag bit and the
                // low-two-bits-not-2 test; for example, flags 2 skips to composer.H().
                if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    ChatMessageBubbleStyles chatMessageBubbleStylesRememberMessageBubbleStyles = MessageBubbleStyles.rememberMessageBubbleStyles(null, composer, 0, 3);
                    j2_2 prefScopeValue = BeeperPrefComposableKt.PrefScopeLocal.a(themedMessageBubbleScope);
                    // num and num2 go to withCornerRadii along with the remembered styles, and the
                    // result becomes the second j2_2 value.
                    j2_2 bubbleStyleValue = MessageBubbleStyles.LocalMessageBubbleContentStyleInverted.a(AdvancedMessageBubbleColorsScreenKt.withCornerRadii(chatMessageBubbleStylesRememberMessageBubbleStyles, num, num2));
                    j2_2[] providedValues = {prefScopeValue, bubbleStyleValue};
                    z_2.b(providedValues, k_2.c(-462182804, new AppearanceLambda(0, function2), composer), composer, 56);
                } else {
                    composer.H();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 2:
                g6_2 state = (g6_2) this.first;
                Function1 function1 = (Function1) this.second;
                Function0 actionCallback = (Function0) this.third;
                ImmutableMap unselectedNetworks = (ImmutableMap) this.fourth;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if (composer2.s(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    // A single | keeps all three O calls running every time instead of stopping at
                    // the first true.
                    boolean changed = composer2.O(state) | composer2.O(function1) | composer2.O(actionCallback);
                    Object remembered = composer2.B();
                    // The cached action is rebuilt when any input reports a change or the slot
                    // still holds Composer.a_2.a, and it is stored back with composer2.t.
                    if (changed || remembered == Composer.a_2.a) {
                        // Built with 6; the cast to Function0 on the next call needs this f_2 to
                        // be a Function0.
                        remembered = new androidx.compose.foundation.relocation.f_2(state, 6, function1, actionCallback);
                        composer2.t(remembered);
                    }
                    // The third argument is true exactly when state.e() is non-null;
                    // unselectedNetworks reaches only the ComposeSwitchLambda content.
                    d1_2.a((Function0) remembered, null, state.e() != null, null, null, null, null, null, k_2.c(-1813727023, new ComposeSwitchLambda(state, 0, unselectedNetworks), composer2), composer2, 805306368, 506);
                } else {
                    composer2.H();
                }
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 3:
                String str2 = (String) this.second;
                Function0 actionCallback2 = (Function0) this.first;
                ImagePackImportPack imagePackImportPack = (ImagePackImportPack) this.third;
                Function0 actionCallback3 = (Function0) this.fourth;
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                if (composer3.s(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.j, composer3, 0);
                    // Long.hashCode folds the composer's long into an int as (int)(v ^ (v >>>
                    // 32)); for example, 5 gives 5.
                    int iHashCode = Long.hashCode(composer3.n());
                    c2_2 localMap = composer3.q();
                    Modifier modifierC = ComposedModifierKt.c(composer3, Modifier.a_2.c);
                    Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
                    // A null composer3.l() ends here: invalidApplier is called, and throw null
                    // raises NullPointerException if that call returns, so the code below runs
                    // only with a non-null result.
                    if (composer3.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer3.G();
                    if (composer3.g()) {
                        composer3.u(nodeFactory);
                    } else {
                        composer3.r();
                    }
                    // The measure policy, local map, hash and modifier are written in this order
                    // against ComposeUiNode.Companion members before either d1_2.d call.
                    w3_2.d(composer3, ComposeUiNode.Companion.g, measurePolicy);
                    w3_2.d(composer3, ComposeUiNode.Companion.f, localMap);
                    w3_2.b(composer3, iHashCode, ComposeUiNode.Companion.i);
                    w3_2.c(composer3, ComposeUiNode.Companion.j);
                    w3_2.d(composer3, ComposeUiNode.Companion.d, modifierC);
                    // With a non-null str2, a first d1_2.d call is made whose third argument is
                    // true only when network is non-null and kotlin.text.s.A0 returns false for
                    // it.
                    if (str2 != null) {
                        composer3.P(776759189);
                        String str3 = imagePackImportPack.network;
                        d1_2.d(actionCallback2, null, (str3 == null || kotlin.text.s.A0(str3)) ? false : true, null, null, null, k_2.c(1493702265, new InboxContentLambda(str2, 1), composer3), composer3, 805306368, 506);
                        composer3.J();
                    } else {
                        composer3.P(777016737);
                        composer3.J();
                    }
                    // This second call is made on both paths, with false as the third argument and
                    // StickerComposableSingletons.lambda2 as fixed content.
                    d1_2.d(actionCallback3, null, false, null, null, null, StickerComposableSingletons.lambda2, composer3, 805306368, 510);
                    // Runs after both d1_2.d calls, matching the composer3.G() made before the
                    // node setters.
                    composer3.v();
                } else {
                    composer3.H();
                }
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default:
                List list = (List) this.first;
                Modifier modifier = (Modifier) this.second;
                Integer num3 = (Integer) this.third;
                Function1 function12 = (Function1) this.fourth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                ColorPicker.ColorSwatchRow(list, modifier, num3, function12, composer4, StringResources.updateChangedFlags(1));
                Unit unit4 = Unit.INSTANCE;
                return unit4;
        }
    }

    /**
     * Kind 3 constructor: the String parameter lands in second and the first callback in first,
     * matching the reads in invoke.
     */
    public ConnectComposeLambda(String str, Function0 actionCallback, ImagePackImportPack imagePackImportPack, Function0 actionCallback2) {
        this.kind = 3;
        this.second = str;
        this.first = actionCallback;
        this.third = imagePackImportPack;
        this.fourth = actionCallback2;
    }

    /**
     * The trailing int is ignored and kind is fixed to 4, reaching the default branch.
     */
    public ConnectComposeLambda(List list, Modifier modifier, Integer num, Function1 function1, int i) {
        this.kind = 4;
        this.first = list;
        this.second = modifier;
        this.third = num;
        this.fourth = function1;
    }
}
