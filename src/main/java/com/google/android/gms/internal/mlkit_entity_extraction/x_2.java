package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import java.io.Closeable;

public final class x_2 {
    public static Pair a(ParcelFileDescriptor parcelFileDescriptor) {
        int fd = parcelFileDescriptor.getFd();
        return Pair.create(new Uri.Builder().scheme("").opaquePart(String.valueOf(fd)).build(),
                (Closeable) () -> parcelFileDescriptor.close());
    }
}
