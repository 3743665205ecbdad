/*
 * Converts bundleable objects to Bundles and back, singly or as lists, keeping list order.
 */
package app.media.util;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class BundleUtils {
    public static Bundle toBundleOrNull(com.google.android.exoplayer2.h_2 bundleable) {
        // A null input gives null instead of an exception.
        if (bundleable == null) {
            return null;
        }
        return bundleable.toBundle();
    }

    public static <T extends com.google.android.exoplayer2.h_2> ArrayList<Bundle> toBundleArrayList(Collection<T> collection) {
        // The list is sized up front; a null element throws NullPointerException when toBundle is
        // called on it.
        ArrayList<Bundle> arrayList = new ArrayList<>(collection.size());
        Iterator<T> it = collection.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().toBundle());
        }
        return arrayList;
    }

    public static ImmutableList fromBundleList(com.google.android.exoplayer2.h_2.a_2 creator, ArrayList arrayList) {
        ImmutableList.a_2 builder = ImmutableList.builder();
        for (int i = 0; i < arrayList.size(); i++) {
            Bundle bundle = (Bundle) arrayList.get(i);
            // A null entry throws NullPointerException here, before the creator sees it; results
            // are added in list order.
            bundle.getClass();
            builder.d(creator.g(bundle));
        }
        return builder.b();
    }
}
