/*
 * Adapts a ProductDetailsListener to a Consumer: each accepted value is cast to BillingResult and
 * forwarded with a fresh empty list, so the listener gets the result but no products.
 */
package billing.internal;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    public final ProductDetailsListener listener;

    public ResultConsumer(ProductDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object result) {
        BillingResult billingResult = (BillingResult) result;

        ArrayList productDetailsList = new ArrayList();
        listener.onProductDetailsResponse(billingResult, productDetailsList);
    }
}
