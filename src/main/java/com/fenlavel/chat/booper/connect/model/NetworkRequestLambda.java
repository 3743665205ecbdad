/*
 * Function1 with two kinds over three Object fields and a String. Kind 0 passes its
 * HttpRequestBuilder argument with the fields to CloudChatNetworkRepository.configureRequest. Any
 * other kind treats the argument as a Boolean and forwards it to
 * ChatAccountsScreenKt.setBulkInboxVisibility$lambda$12.
 */
package com.fenlavel.chat.booper.connect.model;

import android.content.Context;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;
import com.fenlavel.chat.booper.whoami.BridgeApiAccess;

import io.ktor.client.request.HttpRequestBuilder;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.Unit;

public final class NetworkRequestLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final String text;
    public final Object second;
    public final Object third;

    /**
     * Kind comes from the last int; the String is kept apart in text because both branches pass it
     * as a String.
     */
    public NetworkRequestLambda(Object obj, String str, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.text = str;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BridgeApiAccess bridgeApiAccess = (BridgeApiAccess) this.first;
                String str = this.text;
                Map map = (Map) this.second;
                CloudChatNetworkRepository cloudChatNetworkRepository = (CloudChatNetworkRepository) this.third;
                HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) obj;
                // Arguments go in as access object, text, the map from second, the repository from
                // third, then the builder.
                Unit result = CloudChatNetworkRepository.configureRequest(bridgeApiAccess, str, map, cloudChatNetworkRepository, httpRequestBuilder);
                return result;
            default:
                // The argument is unboxed before anything else, so a null argument throws
                // NullPointerException and no call is made.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ConnectViewModel connectViewModel = (ConnectViewModel) this.first;
                String str2 = this.text;
                Context context = (Context) this.second;
                String str3 = (String) this.third;
                Unit unitSetBulkInboxVisibility$lambda$12 = ChatAccountsScreenKt.setBulkInboxVisibility$lambda$12(connectViewModel, str2, context, str3, booleanValue);
                return unitSetBulkInboxVisibility$lambda$12;
        }
    }
}
