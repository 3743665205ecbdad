package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class p0_2 implements i_2 {
    public final void a(j openable, Uri uri, ArrayList errors) {
        n0_2 options = new n0_2();
        options.c = true;
        IOException error;
        try {
            if (!openable.h(uri)) {
                openable.d(uri);
                return;
            }
        } catch (IOException e) {
            error = e;
            errors.add(error);
            return;
        }
        // Symbolic links are not followed into; only the link itself is deleted.
        skipChildren: {
            try {
                File file = (File) openable.c(uri, options);
                if (file != null && file.exists()
                        && (Os.lstat(file.getAbsolutePath()).st_mode & OsConstants.S_IFLNK) != 0) {
                    break skipChildren;
                }
            } catch (Exception e) {}
            try {
                for (Uri child : (ArrayList<Uri>) openable.b(uri)) {
                    a(openable, child, errors);
                }
            } catch (IOException e) {
                error = e;
                errors.add(error);
                return;
            }
        }
        try {
            openable.j(uri.getScheme()).l(uri.buildUpon().fragment(null).build());
            return;
        } catch (IOException e) {
            error = e;
        }
        errors.add(error);
    }

    @Override
    public final Object p(h_2 request) {
        try {
            ArrayList errors = new ArrayList<>();
            a((j) request.c, (Uri) request.p, errors);
            if (!errors.isEmpty()) {
                Throwable failure = new IOException("Failed to delete one or more files");
                for (IOException suppressed : (ArrayList<IOException>) errors) {
                    failure.addSuppressed(suppressed);
                }
                throw failure;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
