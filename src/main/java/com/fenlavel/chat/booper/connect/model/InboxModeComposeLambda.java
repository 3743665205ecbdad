/*
 * Three callbacks sit behind one Function2, picked by kind. Kind 0 builds a network URL through
 * CloudChatNetworkRepository.prepareUrl. Kind 1 passes a Pair derived from the InboxMode subtype
 * to AnimatedContentKt.b. Any other kind forwards a list, modifier, string and callback to
 * IconPicker.IconChoiceRow.
 */
package com.fenlavel.chat.booper.connect.model;

import app.media.util.StringResources;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.m2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.Modifier;

import app.ui.picker.IconPicker;

import com.fenlavel.chat.booper.inbox.view.InboxAnimatedContent;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.whoami.BridgeApiAccess;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.c0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public final class InboxModeComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor: fields follow parameter order, and kind comes from the last int.
     */
    public InboxModeComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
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
                // Fields are passed as first, third, fourth, then second, followed by both call
                // arguments cast to c0_2.
                Unit result = CloudChatNetworkRepository.prepareUrl(bridgeApiAccess, (HttpRequestBuilder) this.third, (CloudChatNetworkRepository) this.fourth, str, (c0_2) obj, (c0_2) obj2);
                return result;
            case 1:
                InboxMode inboxMode = (InboxMode) this.first;
                s3_2 state = (s3_2) this.second;
                InboxViewModel inboxViewModel = (InboxViewModel) this.third;
                s3_2 otherState = (s3_2) this.fourth;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Only the subtype matters: CustomMode gives (true, false), FolderMode gives
                    // (false, true), and any other mode or null gives (false, false), since
                    // instanceof is false for null.
                    Pair pair = new Pair(Boolean.valueOf(inboxMode instanceof InboxMode.CustomMode), Boolean.valueOf(inboxMode instanceof InboxMode.FolderMode));
                    // The m2_2 built with 8 is created only while the slot holds Composer.a_2.a;
                    // no input here causes it to be rebuilt.
                    Object remembered = composer.B();
                    if (remembered == Composer.a_2.a) {
                        remembered = new m2_2(8);
                        composer.t(remembered);
                    }
                    // inboxMode reaches the content only through the Pair; the two states and the
                    // view model go to InboxAnimatedContent.
                    AnimatedContentKt.b(pair, null, (Function1) remembered, null, null, null, k_2.c(474685137, new InboxAnimatedContent(state, inboxViewModel, otherState), composer), composer, 1573248, 58);
                } else {
                    composer.H();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            default:
                List list = (List) this.first;
                // Kind 2 reads the modifier from third and the String from second, matching the
                // dedicated constructor below, which stores them swapped from its parameter order.
                Modifier modifier = (Modifier) this.third;
                String str2 = (String) this.second;
                Function1 function1 = (Function1) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                IconPicker.IconChoiceRow(list, modifier, str2, function1, composer2, StringResources.updateChangedFlags(1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
        }
    }

    /**
     * The trailing int is ignored and kind is fixed to 2.
     */
    public InboxModeComposeLambda(List list, Modifier modifier, String str, Function1 function1, int i) {
        this.kind = 2;
        this.first = list;
        this.third = modifier;
        this.second = str;
        this.fourth = function1;
    }
}
