package com.google.android.gms.internal.mlkit_entity_extraction;

import java.net.ProtocolException;
import stream.BodySink;

public abstract class dz extends kotlin.reflect.jvm.internal.impl.types.f_2 {
    public BodySink c;
    public long d;
    public cz f;
    public boolean g;

    public okhttp3.r_2 e0(okhttp3.r_2 request) throws ProtocolException {
        return request;
    }

    @Override
    public long u() {
        return this.d;
    }

    @Override
    public final okhttp3.p_2 w() {
        return null;
    }
}
