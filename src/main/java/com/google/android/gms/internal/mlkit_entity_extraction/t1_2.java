package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public final class t1_2 implements se_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public t1_2(Object o, int i, Object o1) {
        a = i;
        b = o;
        c = o1;
    }

    @Override
    public final vf_2 zza(Object o) throws IOException {
        switch (a) {
            case 0: {
                y1_2 b = (y1_2) this.b;
                je_2 c = (je_2) this.c;
                Uri uri = (Uri) of_2.n(b.b);
                // Data is written to a ".tmp" sibling first; that file is removed again on failure.
                Uri tempUri = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".tmp")).build();
                try {
                    try (o3_2 span = h3_2.c("Write " + b.a)) {
                        androidx.compose.material.ripple.i_2 syncHolder =
                                new androidx.compose.material.ripple.i_2(3, false);
                        try {
                            j storage = b.e;
                            androidx.camera.camera2.internal.d3_2 options =
                                    new androidx.camera.camera2.internal.d3_2(4);
                            options.d = new androidx.compose.material.ripple.i_2[]{syncHolder};
                            try (OutputStream stream = (OutputStream) storage.c(tempUri, options)) {
                                ((hv) o).e(stream);
                                if ((d0_2) syncHolder.c == null) {
                                    throw new zzabs("Cannot sync underlying stream");
                                }
                                ((OutputStream) syncHolder.b).flush();
                                ((d0_2) syncHolder.c).c.getFD().sync();
                            }
                        } catch (IOException e) {
                            throw l2_2.a(b.e, uri, e, b.a);
                        }
                    }
                    b.e.e(tempUri, uri);
                } catch (IOException e) {
                    j storage = b.e;
                    if (storage.g(tempUri)) {
                        try {
                            storage.d(tempUri);
                        } catch (IOException deleteException) {
                            e.addSuppressed(deleteException);
                        }
                    }
                    throw e;
                }
                synchronized (b.g) {
                    b.i = c;
                }
                return of_2.i(o);
            }
            default:
                return ((j50) this.b).d((n90) this.c, (n90) o);
        }
    }
}
