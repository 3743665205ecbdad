/*
 * Runs one of two billing-service requests, chosen by mode, on whichever thread calls it. Mode 0
 * takes a ProductList and asks the service for product details in batches. It parses each returned
 * JSON entry into ProductDetails and hands the outcome to the ProductDetailsListener held in
 * extra. Any other mode passes the input type and the extra token to a single service call and
 * returns its Bundle. Both paths read the client's service reference under serviceLock, and they
 * turn a null service or a thrown exception into an error response rather than letting it
 * propagate.
 */
package billing.internal;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;

import app.media.MessageFormatter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.h1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class ProductDetailsCallable implements Callable {
    /**
     * mode selects the branch in call(): 0 runs the batched product-details query and any other
     * value runs the single type-and-token request. input and extra are cast differently in each
     * branch.
     */
    public final int mode;
    public final BillingClientImplQuack client;
    public final Object input;
    public final Object extra;

    public ProductDetailsCallable(BillingClientImplQuack client, Object input, Object extra, int mode) {
        this.mode = mode;
        this.client = client;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                BillingClientImplQuack client = this.client;
                ProductList productList = (ProductList) input;
                // Gathers the parsed ProductDetails across all batches; it goes into the success
                // result built once offset reaches total.
                ArrayList productDetailsList = new ArrayList();

                List<ProductList.ProductItem> items = productList.items;
                // fails fast when the list is empty or its first item is null
                ProductList.ProductItem first = items.get(0);
                first.getClass();

                ProductDetailsResult result = null;
                int total = items.size();
                int offset = 0;
                // The label lets a JSON failure inside the inner loop leave both loops at once.
                // Every break sets result first, so result is non-null after the loop.
                batches:
                while (true) {
                    // Only reached once every batch has been fetched and parsed; response code 0
                    // with an empty debug message marks success.
                    if (offset >= total) {
                        result = new ProductDetailsResult(0, "", productDetailsList);
                        break;
                    }
                    // products are queried in batches of at most 20
                    int batchEnd = offset + 20;

                    ArrayList<String> productIds;
                    if (batchEnd > total) {
                        batchEnd = total;
                    }

                    // Copies the slice into its own list instead of keeping a view backed by
                    // items.
                    ArrayList<ProductList.ProductItem> batch = new ArrayList<>(items.subList(offset, batchEnd));

                    productIds = new ArrayList<>();
                    int batchSize = batch.size();
                    for (int i = 0; i < batchSize; i++) {
                        productIds.add(((ProductList.ProductItem) batch.get(i)).productId);
                    }
                    Bundle queryBundle = new Bundle();
                    // queryBundle carries only this batch's IDs; the library version goes into
                    // both bundles.
                    queryBundle.putStringArrayList("ITEM_ID_LIST", productIds);
                    queryBundle.putString("playBillingLibraryVersion", client.billingLibraryVersion);
                    Bundle skuDetails;
                    try {
                        d_2 service;
                        // Only the read of the shared reference is locked; the remote call runs
                        // after the lock is released. A null reference ends the whole query with
                        // code 119.
                        synchronized (client.serviceLock) {
                            service = client.service;
                        }
                        if (service == null) {
                            result = client.createResult(b_2.i, 119, "Service has been reset to null.", null);
                            break;
                        }
                        // Chooses API version 20 when useApiV20 is set, otherwise 17.
                        int getApiVer = true != client.useApiV20 ? 17 : 20;

                        String packageName = client.context.getPackageName();
                        if (client.useHelper) {
                            client.helper.getClass();
                        }
                        String IN_APP_BILLING_LIB_VERSION = client.billingLibraryVersion;
                        client.ensureSetup();
                        client.ensureSetup();
                        client.ensureSetup();
                        client.ensureSetup();
                        long sessionId = client.sessionId;
                        Bundle gpDetailsBundle = new Bundle();
                        int ignored = h1_2.a;
                        gpDetailsBundle.putString("playBillingLibraryVersion", IN_APP_BILLING_LIB_VERSION);
                        // The same client sessionId is sent with every batch.
                        gpDetailsBundle.putLong("billingClientSessionId", sessionId);
                        gpDetailsBundle.putBoolean("enablePendingPurchases", true);
                        gpDetailsBundle.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                        ArrayList<String> serializedDocIdList = new ArrayList();
                        ArrayList<String> offerIdTokenList = new ArrayList();
                        // offerIdTokenList keeps one entry per batch item in batch order, but it
                        // is added to the bundle only when at least one entry is non-empty.
                        boolean hasOfferToken = false;

                        int count = batch.size();

                        ProductList.ProductItem item;
                        for (int i = 0; i < count; ++i) {
                            item = (ProductList.ProductItem) batch.get(i);

                            String offerToken = null;

                            hasOfferToken |= !TextUtils.isEmpty(offerToken);
                            offerIdTokenList.add(offerToken);

                            item.getClass();
                        }

                        if (hasOfferToken) {
                            gpDetailsBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                        }

                        if (!serializedDocIdList.isEmpty()) {
                            gpDetailsBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                        }

                        // The product type sent is the literal "subs" for every batch.
                        skuDetails = service.s1(getApiVer, packageName, "subs", queryBundle, gpDetailsBundle);
                    } catch (DeadObjectException e) {
                        result = client.createResult(b_2.i, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                        break;
                    } catch (Exception e) {
                        result = client.createResult(b_2.g, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                        break;
                    }

                    // A null bundle, a bundle without DETAILS_LIST, and a null DETAILS_LIST each
                    // end the whole query, with codes 44, 23 or 45, and 46 respectively.
                    if (skuDetails == null) {
                        result = client.createResult(b_2.o, 44, "queryProductDetailsAsync got empty product details response.", null);
                        break;
                    }

                    if (!skuDetails.containsKey("DETAILS_LIST")) {
                        int responseCode = h1_2.a("BillingClient", skuDetails);
                        String debugMessage = h1_2.c("BillingClient", skuDetails);
                        // A nonzero code read from the bundle is carried into the result with its
                        // debug message. A zero code with no list is reported as code 6.
                        if (responseCode != 0) {
                            result = client.createResult(b_2.a(responseCode, debugMessage), 23,
                                    MessageFormatter.appendInt(responseCode, "getSkuDetails() failed for queryProductDetailsAsync. Response code: "),
                                    null);
                        } else {
                            result = client.createResult(b_2.a(6, debugMessage), 45,
                                    "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.",
                                    null);
                        }
                        break;
                    }

                    ArrayList<String> skuDetailsJsonList = skuDetails.getStringArrayList("DETAILS_LIST");
                    if (skuDetailsJsonList == null) {
                        result = client.createResult(b_2.o, 46, "queryProductDetailsAsync got null response list", null);
                        break;
                    }

                    // Each JSON string becomes one ProductDetails, appended in response order, so
                    // the final list follows batch order and then the service's order within each
                    // batch.
                    for (int j = 0; j < skuDetailsJsonList.size(); j++) {
                        String productJson = skuDetailsJsonList.get(j);
                        ProductDetails productDetails;
                        try {
                            productDetails = new ProductDetails(productJson);
                        } catch (JSONException json) {
                            // One malformed entry ends everything: the labeled break skips the
                            // remaining entries and batches.
                            result = client.createResult(b_2.a(6, "Error trying to decode SkuDetails."), 47,
                                    "Got a JSON exception trying to decode ProductDetails. \n Exception: ", json);
                            break batches;
                        }
                        h1_2.e("BillingClient", "Got product details: ".concat(productDetails.toString()));
                        productDetailsList.add(productDetails);
                    }

                    // Moves to the next batch only after every entry of this one has parsed.
                    offset = batchEnd;
                }

                // Turns the internal result into a BillingResult for the listener, which is called
                // on the thread running call(). call() itself returns null, so the outcome arrives
                // only through the listener.
                BillingResult billingResult = b_2.a(result.responseCode, result.debugMessage);
                ArrayList detailsList = result.productDetailsList;

                ((ProductDetailsListener) extra).onProductDetailsResponse(billingResult, detailsList);

                return null;
            }
            default: {
                BillingClientImplQuack client = this.client;
                // In this branch input is the product type and extra is the token; both go
                // unchanged to service.Y2 along with the app's package name.
                String type = (String) input;
                String token = (String) extra;

                try {
                    d_2 service;
                    synchronized (client.serviceLock) {
                        service = client.service;
                    }
                    if (service == null) {
                        // A null service yields an error bundle with code 119, the same code the
                        // product query uses.
                        return h1_2.h(b_2.i, 119);
                    } else {
                        String packageName = client.context.getPackageName();
                        return service.Y2(packageName, type, token);
                    }
                } catch (DeadObjectException deadObjectException) {
                    // A dead remote object and any other exception both yield a bundle with code
                    // 5, differing only in the first argument. When ExceptionMessages returns
                    // non-null text, that text is added under ADDITIONAL_LOG_DETAILS.
                    BillingResult serviceDisconnected = b_2.i;
                    String details = ExceptionMessages.fromException(deadObjectException);
                    BaseBundle bundle = h1_2.h(serviceDisconnected, 5);

                    if (details != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", details);
                    }

                    return bundle;
                } catch (Exception exception) {
                    BillingResult serviceError = b_2.g;
                    String details = ExceptionMessages.fromException(exception);
                    BaseBundle bundle = h1_2.h(serviceError, 5);
                    if (details != null) {
                        bundle.putString("ADDITIONAL_LOG_DETAILS", details);
                    }
                    return bundle;
                }
            }
        }
    }
}
