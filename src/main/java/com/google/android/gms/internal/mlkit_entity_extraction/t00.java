package com.google.android.gms.internal.mlkit_entity_extraction;

public final class t00 extends hu implements iv {
    private static volatile ov zze;
    private static final t00 zza = new t00();
    private pu zzf = rv.n;

    static {
        hu.w(t00.class, zza);
    }

    // Dispatches the message operations selected by the given index.
    @Override
    public final Object z(int method, hu arg) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            ov parser = t00.zze;
                            if (parser == null) {
                                ov created;
                                synchronized (t00.class) {
                                    created = t00.zze;
                                    if (created == null) {
                                        created = new cu(t00.zza);
                                        t00.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return t00.zza;
                    }
                    return new ai_2(t00.zza);
                }
                return new t00();
            }
            Object[] objects = {""};
            t00 zza = t00.zza;
            return new sv(zza, "", objects);
        }
        return (byte) 1;
    }
}
