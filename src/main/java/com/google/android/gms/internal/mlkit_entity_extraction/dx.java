package com.google.android.gms.internal.mlkit_entity_extraction;

public final class dx extends hu implements iv {
    private static volatile ov zze;
    private static final dx zza;
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        dx instance = new dx();
        zza = instance;
        hu.w(dx.class, instance);
    }

    // Returns message metadata, new instances and the parser by operation index.
    @Override
    public final Object z(int method, hu argument) {
        ov parser;
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new sv(zza, "", new Object[]{"", "", bj_2.g, ""});
        }
        if (index == 3) {
            return new dx();
        }
        if (index == 4) {
            return new og_2(zza);
        }
        if (index == 5) {
            return zza;
        }
        if (index != 6) {
            throw null;
        }
        ov existing = zze;
        if (existing != null) {
            return existing;
        }
        synchronized (dx.class) {
            parser = zze;
            if (parser == null) {
                parser = new cu(zza);
                zze = parser;
            }
        }
        return parser;
    }
}
