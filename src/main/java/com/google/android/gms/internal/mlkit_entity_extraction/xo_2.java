package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xo_2 extends hu implements iv {
    private static final xo_2 zza;
    private static volatile ov zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private String zzi = "";

    static {
        xo_2 defaultInstance = new xo_2();
        zza = defaultInstance;
        hu.w(xo_2.class, defaultInstance);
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
                    "", "", hk_2.c, "", "",
                };
                xo_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xo_2();
            case 4:
                return new mh_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xo_2.class) {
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
