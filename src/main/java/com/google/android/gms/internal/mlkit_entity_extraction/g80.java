package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;
import android.net.Uri;

import callback.Event;
import callback.EventListener;
import callback.Subscription;
import registry.SubscriptionRegistry;

import java.util.regex.Pattern;

public final class g80 implements jy, EventListener {
    public final Object c;
    public final Object d;

    public g80(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    // Builds the destination URI for file groups.
    @Override
    public Object c() {
        Context context = ((o70) this.c).a();
        zzaih zzaih1 = (zzaih) ((iy) this.d).c();
        Pattern pattern = o_2.a;
        n_2 builder = new n_2(context);
        builder.c("");
        builder.d(j90.b("DestFileGroups", zzaih1));
        Uri uri = builder.a();
        q2_2.c(uri);
        return uri;
    }

    @Override
    public void onEvent(Event event) {
        SubscriptionRegistry owner = (SubscriptionRegistry) this.c;
        Subscription subscription = (Subscription) this.d;
        synchronized (owner.lock) {
            owner.subscriptions.remove(subscription);
        }
    }
}
