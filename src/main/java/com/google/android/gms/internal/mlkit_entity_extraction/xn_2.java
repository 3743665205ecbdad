package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xn_2 extends hu implements iv {
    private static final xn_2 zza;
    private static volatile ov zze;
    private int zzf;
    private int zzg;

    static {
        xn_2 defaultInstance = new xn_2();
        zza = defaultInstance;
        hu.w(xn_2.class, defaultInstance);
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
                    "", "", gm_2.d,
                };
                xn_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xn_2();
            case 4:
                return new sg_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xn_2.class) {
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
