/*
 * Performs one billing-service request as a Callable, returning a Bundle that comes either from
 * the service or from an error path. It reads the client's service reference under serviceLock,
 * then calls o1 with the stored API version, the app's package name, type, token and extras. A
 * null service yields an error bundle with code 119. A dead remote object or any other exception
 * yields code 5, with a different first argument for each and the exception text under
 * ADDITIONAL_LOG_DETAILS when one exists.
 */
package billing.internal;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.h1_2;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {
    public final BillingClientImplQuack client;
    public final String type;
    public final String token;
    public final Bundle extras;
    public final int apiVersion;

    public ServiceCallable(BillingClientImplQuack client, int apiVersion, String type, String token, ServiceRequestParams requestParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.type = type;
        this.token = token;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingClientImplQuack client = this.client;
        int apiVersion = this.apiVersion;
        String type = this.type;
        String token = this.token;
        Bundle extras = this.extras;
        try {
            d_2 service;
            // The lock guards only the read of the reference, so it is not held while the remote
            // call runs.
            synchronized (client.serviceLock) {
                service = client.service;
            }
            if (service == null) {
                return h1_2.h(b_2.i, 119);
            }
            String packageName = client.context.getPackageName();
            return service.o1(apiVersion, packageName, type, token, extras);
        } catch (DeadObjectException cap) {
            String msg0 = ExceptionMessages.fromException(cap);
            BaseBundle bundle0 = h1_2.h(b_2.i, 5);
            if (msg0 == null) {
                return bundle0;
            }

            bundle0.putString("ADDITIONAL_LOG_DETAILS", msg0);
            return bundle0;
        } catch (Exception ex1) {
            String msg1 = ExceptionMessages.fromException(ex1);
            BaseBundle bundle1 = h1_2.h(b_2.g, 5);
            if (msg1 == null) {
                return bundle1;
            }

            bundle1.putString("ADDITIONAL_LOG_DETAILS", msg1);
            return bundle1;
        }
    }
}
