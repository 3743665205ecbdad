/*
 * For each stored string, SearchHighlights.highlight is applied with $limit and $query. The
 * resulting list, the context, the timeout and the result callback are then handed to
 * app.text.LinkText.create, whose return value is the result.
 */
package com.fenlavel.compose.search.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SearchQueryResultsProvider implements kotlin.jvm.functions.Function0 {
    public final List $items;
    public final Context $context;
    public final long $timeout;
    public final kotlin.jvm.functions.Function1 $onResult;
    public final long $limit;
    public final String $query;

    public SearchQueryResultsProvider(
        kp.b_2 list,
        Context context,
        long timeout,
        kotlin.jvm.functions.Function1 onResult,
        long limit,
        String query
    ) {
        $items = list;
        this.$context = context;
        this.$timeout = timeout;
        $onResult = onResult;
        $limit = limit;
        $query = query;
    }

    @Override
    public final Object invoke() {
        Iterable items = (Iterable) $items;
        // The initial capacity is whatever kotlin.collections.n_2.i0 returns for the items and 10.
        // It affects only allocation, not the list's contents.
        ArrayList arr = new ArrayList<>(kotlin.collections.n_2.i0(items, 10));
        // Each element is cast to String as it is read. A non-String entry throws
        // ClassCastException partway through, after earlier items have already been highlighted.
        for (String str : (Iterable<String>) items) {
            // The output keeps the input order, with one entry per item, so an empty list still
            // reaches LinkText.create as an empty ArrayList.
            arr.add(
                    SearchHighlights.highlight($limit, $query, str)
            );
        }
        return app.text.LinkText.create(arr, $context, $timeout, $onResult);
    }
}
