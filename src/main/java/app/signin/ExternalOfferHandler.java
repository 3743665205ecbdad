/*
 * Implements several unrelated callback interfaces over one Object field, client, which holds a
 * different type for each role; each method casts it to the type it needs, so calling a method on
 * an instance built for another role throws ClassCastException. kind is read only by toString,
 * where kind 2 delegates to the c4_2 client. The sign-in constructor stores the request with kind
 * 0, and the other constructor stores any object with the given kind.
 */
package app.signin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.camera.camera2.internal.t0_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.location.a0_2;
import com.google.android.gms.internal.mlkit_entity_extraction.b50;
import com.google.android.gms.internal.mlkit_entity_extraction.c4_2;
import com.google.android.gms.internal.mlkit_entity_extraction.jy;
import com.google.android.gms.internal.mlkit_entity_extraction.of_2;
import com.google.android.gms.internal.mlkit_entity_extraction.re_2;
import com.google.android.gms.internal.mlkit_entity_extraction.vf_2;
import com.google.android.gms.internal.play_billing.h1_2;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.g0_2;
import io.sentry.n0_2;
import io.sentry.u2_2;
import io.sentry.v2_2;

import java.io.File;

public final class ExternalOfferHandler implements jg.o_2, re_2, jy, v2_2, f.b_2 {
    public final int kind;

    public final Object client;

    public ExternalOfferHandler(SignInClient signInClient, com.google.android.gms.auth.api.identity.c_2 request) {
        this.kind = 0;
        this.client = request;
    }

    @Override
    public void a(Object result) {
        // The result carries the activity result code in c and the returned Intent in d, and
        // h1_2.b reads the billing response code from that Intent.
        int resultCode = ((f.a_2)result).c;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.client;
        Intent data = ((f.a_2)result).d;
        int responseCode = h1_2.b("ProxyBillingActivityV2", data).a;
        ResultReceiver receiver = activity.g;
        // The receiver gets the response code and the extras before the activity finishes; a null
        // Intent sends null extras.
        if(receiver != null) {
            Bundle extras;
            if(data == null) {
                extras = null;
            } else {
                extras = data.getExtras();
            }

            receiver.send(responseCode, extras);
        }

        // This logs whenever the result is not RESULT_OK (-1) or the response code is nonzero, and
        // the activity finishes in either case.
        if(resultCode != -1 || responseCode != 0) {
            StringBuilder message = new StringBuilder("External offer dialog finished with resultCode: ");
            message.append(resultCode);
            message.append(" and billing's responseCode: ");
            message.append(responseCode);
            h1_2.f("ProxyBillingActivityV2", message.toString());
        }

        activity.finish();
    }

    @Override
    public void accept(Object client, Object source) {
        lg.c_2 serviceClient = (SignInServiceClient)client;
        ph.j resultSource = (ph.j)source;
        GetSignInIntentCallbackStub callback = new GetSignInIntentCallbackStub(resultSource);
        RemoteProxy proxy = (ChatEventBase)serviceClient.w();
        com.google.android.gms.auth.api.identity.c_2 request = (com.google.android.gms.auth.api.identity.c_2)this.client;
        // The parcel holds the interface token, then the callback binder, then the request, in
        // that order, and goes out as transaction code 3; transactAndRecycle frees it, so it must
        // not be touched afterwards.
        Parcel data = proxy.obtainData();
        int version = StickerPack.version;
        data.writeStrongBinder(callback);
        StickerPack.writeParcelable(data, request);
        proxy.transactAndRecycle(data, 3);
    }

    public com.google.android.gms.internal.location.h_2 getLocationService() {
        return (com.google.android.gms.internal.location.h_2)((a0_2)this.client).w();
    }

    @Override
    public Object c() {
        return ((b50)this.client).c();
    }

    @Override
    public u2_2 d(n0_2 scopes, SentryOptions options) {
        ag.p_2.H("Scopes are required", scopes);
        ag.p_2.H("SentryOptions is required", options);
        String cacheDirPath = ((SentryAndroidOptions)((t0_2)this.client).d).getCacheDirPath();
        // The sender and the u2_2 are built only when a cache path exists and v2_2.e accepts it
        // with the options' logger; otherwise an error is logged and null is returned.
        if(cacheDirPath != null && v2_2.e(options.getLogger(), cacheDirPath)) {
            // The sender takes its flush timeout and maximum queue size from the options passed
            // in.
            io.sentry.s sender = new io.sentry.s(scopes, options.getSerializer(), options.getLogger(),
                    options.getFlushTimeoutMillis(), options.getMaxQueueSize());
            g0_2 logger = options.getLogger();
            File cacheDir = new File(cacheDirPath);
            return new u2_2(logger, cacheDirPath, sender, cacheDir);
        }
        options.getLogger().c(SentryLevel.ERROR, "No cache dir path is defined in options.");
        return null;
    }

    @Override
    public String toString() {
        switch(kind) {
            case 2:
                return ((c4_2)this.client).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public vf_2 zza() throws Exception {
        // Runs the c4_2 call synchronously on the calling thread and wraps the value with of_2.i;
        // any exception from call propagates out of zza.
        return of_2.i(((c4_2)this.client).call());
    }

    public ExternalOfferHandler(Object client, int kind) {
        this.kind = kind;
        this.client = client;
    }
}
