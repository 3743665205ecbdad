/*
 * Defers a product-details fetch. The fetcher, product list and listener are captured at
 * construction. When it runs, it passes the list and listener to fetcher.fetch and produces no
 * result of its own.
 */
package billing.internal;

public final class QueryRunnable implements Runnable {
    public final ProductDetailsListener listener;
    public final ProductDetailsFetcher fetcher;
    public final ProductList productList;

    public QueryRunnable(ProductDetailsFetcher fetcher, ProductList productList, ProductDetailsListener listener) {
        this.fetcher = fetcher;
        this.productList = productList;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ProductList productList = this.productList;
        ProductDetailsListener listener = this.listener;
        fetcher.fetch(productList, listener);
    }
}
