package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

public final class g2_2 implements se_2 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public g2_2(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override
    public final vf_2 zza(Object obj) {
        switch (this.a) {
            case 0: {
                Void unused = (Void) obj;
                y1_2 store = (y1_2) ((h2_2) this.b).a.c;
                b4_2 step = (b4_2) this.c;
                Executor executor = (Executor) this.d;
                vf_2 current = store.a();
                return store.h.a(f4.a(new v1_2(store, current, step, executor)), zzawl.INSTANCE);
            }
            default: {
                t40 downloader = (t40) this.b;
                pu files = (pu) this.c;
                zzamj linkUris = (zzamj) this.d;
                zzamj targetUris = (zzamj) obj;
                for (oz file : (List<oz>) files) {
                    try {
                        Uri linkUri = (Uri) linkUris.get(file);
                        linkUri.getClass();
                        Uri targetUri = (Uri) targetUris.get(file);
                        targetUri.getClass();
                        Uri parentUri = Uri.parse(linkUri.toString().substring(0, linkUri.toString().lastIndexOf("/")));
                        j storage = downloader.d;
                        // Make sure the directory holding the link exists.
                        if (!storage.g(parentUri)) {
                            storage.j(parentUri.getScheme()).k(parentUri.buildUpon().fragment(null).build());
                        }
                        i0_2.b(downloader.a, linkUri, targetUri);
                    } catch (IOException | NullPointerException e) {
                        sx error = zzcg.zza();
                        error.a = zzce.UNABLE_TO_CREATE_SYMLINK_STRUCTURE;
                        error.b = "Unable to create symlink";
                        error.c = e;
                        return of_2.h(error.a());
                    }
                }
                return rf_2.d;
            }
        }
    }
}
