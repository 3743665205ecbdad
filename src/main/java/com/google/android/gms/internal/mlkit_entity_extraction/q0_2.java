package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;

public final class q0_2 implements i_2
{
    @Override
    public final Object p(h_2 request) throws IOException {
        ArrayDeque arrayDeque = new ArrayDeque();

        j app = (j) request.c;
        Uri.Builder buildUpon = ((Uri) request.n).buildUpon();
        buildUpon.fragment(null);
        arrayDeque.addAll(app.b(buildUpon.build()));

        long totalSize = 0;
        while (!arrayDeque.isEmpty()) {
            Uri uri = (Uri) arrayDeque.remove();
            if (app.h(uri)) {
                arrayDeque.addAll(app.b(uri));
            } else if (app.g(uri)) {
                totalSize += app.a(uri);
            } else {
                throw new FileNotFoundException(String.format("Child %s could not be opened", uri));
            }
        }

        return totalSize;
    }
}
