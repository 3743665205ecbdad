package com.google.android.gms.internal.mlkit_entity_extraction;

import network.RequestChain;

public final class fz implements okhttp3.o_2 {

    @Override
    public final okhttp3.u_2 a(RequestChain chain) {
        return zzcfk.zza(chain);
    }
}
