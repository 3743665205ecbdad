/*
 * Describes the items of a product-details query. ProductList takes its items from a Builder, and
 * each ProductItem takes its productId from its own Builder. The product query reads these IDs
 * batch by batch.
 */
package billing.internal;

import com.google.android.gms.internal.play_billing.zzco;

public final class ProductList {
    public final zzco items;

    public static final class Builder {
        public zzco items;

        public Builder() {
            throw null;
        }

        public Builder(int i) {
        }
    }

    public static final class ProductItem {
        public final String productId;

        public static final class Builder {
            public String productId;
        }

        public ProductItem(Builder builder) {
            this.productId = builder.productId;
        }
    }

    public ProductList(Builder builder) {
        this.items = builder.items;
    }
}
