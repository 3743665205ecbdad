/*
 * Like ExternalOfferHandler, implements several callback interfaces over one Object field that
 * each method casts to the type its role needs. The roles are a billing-activity result, a
 * begin-sign-in transaction, a check on a downloaded file group, a mapping from Status to a ph.j,
 * and a barcode options builder. The three constructors fill the field from a sign-in request,
 * from any object, or from a Context's application context.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_entity_extraction.a4_2;
import com.google.android.gms.internal.mlkit_entity_extraction.h5_2;
import com.google.android.gms.internal.mlkit_entity_extraction.i0_2;
import com.google.android.gms.internal.mlkit_entity_extraction.jy;
import com.google.android.gms.internal.mlkit_entity_extraction.u70;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaih;
import com.google.android.gms.internal.mlkit_vision_barcode.ee_2;
import com.google.android.gms.internal.mlkit_vision_barcode.ej_2;
import com.google.android.gms.internal.mlkit_vision_barcode.ij_2;
import com.google.android.gms.internal.mlkit_vision_barcode.pe_2;
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.play_billing.h1_2;

import io.sentry.android.core.q0_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ModelDownloadHandler implements jg.o_2, ph.h_2, jy, f.b_2, jg.c_2, ej_2 {
    public final Object client;

    public ModelDownloadHandler(SignInClient signInClient, com.google.android.gms.auth.api.identity.a_2 request) {
        this.client = request;
    }

    @Override
    public void a(Object result) {
        int resultCode = ((f.a_2)result).c;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.client;
        Intent data = ((f.a_2)result).d;
        int responseCode = h1_2.b("ProxyBillingActivityV2", data).a;
        // This follows the same flow as ExternalOfferHandler.a but uses the activity's f receiver.
        // It sends the response code with the Intent's extras (null when the Intent is null), logs
        // when the result is not RESULT_OK (-1) or the code is nonzero, then finishes the
        // activity.
        ResultReceiver receiver = activity.f;
        if(receiver != null) {
            Bundle extras;
            if(data == null) {
                extras = null;
            } else {
                extras = data.getExtras();
            }

            receiver.send(responseCode, extras);
        }

        if(resultCode != -1 || responseCode != 0) {
            StringBuilder message = new StringBuilder("Alternative billing only dialog finished with resultCode ");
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
        BeginSignInCallbackStub callback = new BeginSignInCallbackStub(resultSource);
        RemoteProxy proxy = (ChatEventBase)serviceClient.w();
        com.google.android.gms.auth.api.identity.a_2 request = (com.google.android.gms.auth.api.identity.a_2)this.client;
        // Transaction code 1 carries the interface token, then the BeginSignInCallbackStub binder,
        // then the request, in that order; transactAndRecycle recycles the parcel.
        Parcel data = proxy.obtainData();
        int version = StickerPack.version;
        data.writeStrongBinder(callback);
        StickerPack.writeParcelable(data, request);
        proxy.transactAndRecycle(data, 1);
    }

    @Override
    public Object c() {
        // Returns the i field of the u70 client directly.
        return ((u70)this.client).i;
    }

    @Override
    public ph.x_2 e(Object result) {
        a4_2 fileGroup = (a4_2)result;
        Log.i("MddModelManager", "getDownloadedFilesForModel(): started");
        Log.i("MddModelManager", "getDownloadedFilesForModel(): acquired result.");
        if(fileGroup != null) {
            zzaih.zzh(fileGroup.G());
        }

        h5_2 timer = (h5_2)this.client;
        long elapsedNanos;
        // Elapsed time is timer.a.a() minus timer.c only while timer.b is set, and zero otherwise.
        if(timer.b) {
            elapsedNanos = timer.a.a() - timer.c;
        } else {
            elapsedNanos = 0L;
        }

        TimeUnit.MILLISECONDS.convert(elapsedNanos, TimeUnit.NANOSECONDS);
        // The outcome depends on the state ordinal. A null group gives a null result, ordinal 1
        // returns the group, ordinals 0, 2 and 3 log the state and give null, and any other
        // ordinal throws. For example, ordinal 2 passes both inner checks and reaches the log
        // below.
        if(fileGroup == null) {
            q0_2.c("MddModelManager", "getDownloadedFilesForModel(): Resulting file group empty.");
            return ph.l_2.e(null);
        } else {
            int ordinal = fileGroup.G().ordinal();
            if(ordinal != 0) {
                if(ordinal == 1) {
                    return ph.l_2.e(fileGroup);
                }
                if(ordinal != 2 && ordinal != 3) {
                    throw new RuntimeException(null, null);
                }
            }

            StringBuilder message = new StringBuilder("getDownloadedFilesForModel(): Resulting file not correctly downloaded. State: ");
            message.append(fileGroup.G().zza());
            q0_2.c("MddModelManager", message.toString());
            return ph.l_2.e(null);
        }
    }

    @Override
    public void h(Object result) {
        ph.j resultSource = (ph.j)this.client;
        Status status = (Status)result;
        int statusCode = status.c;
        // Codes 0 and 4001 both call b(null); any other code, such as 8, passes an ApiException
        // that wraps the status to a.
        if(statusCode != 0 && statusCode != 4001) {
            ApiException exception = new ApiException(status);
            resultSource.a(exception);
        } else {
            resultSource.b(null);
        }
    }

    @Override
    public ij_2 zza() {
        ee_2 builder = new ee_2();
        zzra modelType;
        // Chooses TYPE_THICK when zk.a_2.c() is true and TYPE_THIN otherwise. It then nests the
        // zzrb options in a pe_2, wraps that in a qe_2, stores both on the ee_2 and builds the
        // ij_2 with 0.
        if(zk.a_2.c()) {
            modelType = zzra.TYPE_THICK;
        } else {
            modelType = zzra.TYPE_THIN;
        }

        zzrb barcodeOptions = (zzrb)this.client;
        builder.c = modelType;
        pe_2 optionsBuilder = new pe_2();
        optionsBuilder.c = barcodeOptions;
        builder.e = new qe_2(optionsBuilder);
        return new ij_2(builder, 0);
    }

    public ModelDownloadHandler(Object client) {
        this.client = client;
    }

    public ModelDownloadHandler(Context context) {
        new ConcurrentHashMap<>();
        // The null check runs before getApplicationContext is called, and the field keeps the
        // application context rather than the context passed in.
        i0_2.a(context != null, "Context cannot be null");
        this.client = context.getApplicationContext();
    }
}
