package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xl_2 extends hu implements iv {
    private static final xl_2 zza;
    private static volatile ov zze;
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        xl_2 defaultInstance = new xl_2();
        zza = defaultInstance;
        hu.w(xl_2.class, defaultInstance);
    }

    @Override
    public final Object z(int methodToInvoke, hu message) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {
                    "", "", wl_2.b, "", pk_2.b,
                };
                xl_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xl_2();
            case 4:
                return new lh_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xl_2.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new cu(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
        }
    }
}
