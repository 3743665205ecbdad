package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;

public final class p30 implements se_2 {
    @Override
    public final vf_2 zza(Object o) {
        IOException error = (IOException) o;
        sx builder = zzcg.zza();
        builder.a = zzce.UNABLE_TO_UPDATE_GROUP_METADATA_ERROR;
        builder.c = error;
        return of_2.h(builder.a());
    }
}
