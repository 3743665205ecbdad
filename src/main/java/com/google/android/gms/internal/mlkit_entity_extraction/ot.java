package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ot extends dt {
    public static final Logger b = Logger.getLogger(ot.class.getName());
    public static final boolean c = iw.e;
    public pt a;

    public ot() {
        throw null;
    }

    public static int b(hv message) {
        int size = message.i();
        return d(size) + size;
    }

    public static int c(String string) {
        int length;
        try {
            length = jw.c(string);
        } catch (zzcaf e) {
            length = string.getBytes(qu.a).length;
        }
        return d(length) + length;
    }

    // Size of the value as a varint, in bytes.
    public static int d(int value) {
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    // Size of the value as a varint, in bytes.
    public static int e(long value) {
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    public final void f() {
        if (k() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public final void g(String string, zzcaf cause) throws zzbwm {
        Level level = Level.WARNING;
        b.logp(level, "com.google.protobuf.CodedOutputStream", "inefficientWriteStringNoTag",
                "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", cause);
        byte[] bytes = string.getBytes(qu.a);
        try {
            int length = bytes.length;
            B(length);
            a(length, bytes);
            return;
        } catch (IndexOutOfBoundsException e) {
            throw new zzbwm(e);
        }
    }

    public abstract void A(int number, int value);

    public abstract void B(int value);

    public abstract void C(int number, long value);

    public abstract void D(long value);

    public abstract void h(byte value);

    public abstract void i(int number, boolean value);

    public abstract void j(int number, byte[] bytes);

    public abstract int k();

    public abstract void l(int number, zzbwe bytes);

    public abstract void m(zzbwe bytes);

    public abstract void n(int number, int value);

    public abstract void o(int value);

    public abstract void p(int number, long value);

    public abstract void q(long value);

    public abstract void r(int number, int value);

    public abstract void s(int value);

    public abstract void t(int number, hv message, tv schema);

    public abstract void u(hv message);

    public abstract void v(int number, hv message);

    public abstract void w(int number, zzbwe bytes);

    public abstract void x(int number, String value);

    public abstract void y(String value);

    public abstract void z(int number, int value);

    public ot(int i) {}
}
