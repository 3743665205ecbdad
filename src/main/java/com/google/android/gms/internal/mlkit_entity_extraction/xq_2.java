package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.knowledge.cerebra.sense.textclassifier.tclib.zzaq;

import concurrent.FutureUtils;
import download.FileGroupRequest;
import text.StringUtils;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class xq_2 implements Callable {

    public final int a;

    public final Object b;

    public xq_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object call() throws zzaq {
        switch (a) {
            case 0: {
                zq_2 loader = (zq_2) b;
                String fileGroup = loader.f;
                FileGroupRequest request = new FileGroupRequest(fileGroup);
                com.google.knowledge.cerebra.sense.textclassifier.tclib.b1_2 models;
                try {
                    // declares the checked exceptions caught below
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    a4_2 files = (a4_2) FutureUtils.getResult(loader.c.a(request));
                    j options = loader.d;
                    models = com.google.knowledge.cerebra.sense.textclassifier.tclib.k_2.b.a(files, options);
                } catch (IOException | ExecutionException | InterruptedException e) {
                    String valueOf = String.valueOf(fileGroup);
                    throw new zzaq("Failed to read MDD models, file group: ".concat(valueOf), e);
                }
                loader.a(models);
                return null;
            }
            default: {
                com.google.android.gms.internal.mlkit_vision_barcode.fj_2 source = (com.google.android.gms.internal.mlkit_vision_barcode.fj_2) b;
                source.getClass();
                return StringUtils.DEFAULT.convert(source.g);
            }
        }
    }
}
