/*
 * Holds a response code, a debug message and a product-details list; the product query fills it
 * and turns the first two into a BillingResult for the listener.
 */
package billing.internal;

import java.util.ArrayList;

public final class ProductDetailsResult {
    public final ArrayList productDetailsList;
    public final int responseCode;
    public final String debugMessage;

    public ProductDetailsResult(int responseCode, String debugMessage, ArrayList productDetailsList) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.productDetailsList = productDetailsList;
    }
}
