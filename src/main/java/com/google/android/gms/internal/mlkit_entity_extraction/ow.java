package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ow extends hu implements iv {
    private static volatile ov zze;
    private static final ow zza = new ow();
    private int zzf;
    private nw zzg;
    private nw zzh;
    private boolean zzi;

    static {
        hu.w(ow.class, zza);
    }

    @Override
    public final Object z(int i, hu message) {
        int op = i - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            if (op != 6) {
                                throw null;
                            }
                            ov parser = ow.zze;
                            if (parser == null) {
                                ov created;
                                synchronized (ow.class) {
                                    created = ow.zze;
                                    if (created == null) {
                                        created = new cu(ow.zza);
                                        ow.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return ow.zza;
                    }
                    return new du(11, ow.zza);
                }
                return new ow();
            }
            Object[] objects = {"", "", "", ""};
            ow defaultInstance = ow.zza;
            return new sv(defaultInstance,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
