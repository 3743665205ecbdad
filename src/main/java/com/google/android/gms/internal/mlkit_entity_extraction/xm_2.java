package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xm_2 extends hu implements iv {
    private static final xm_2 zza;
    private static volatile ov zze;
    private int zzf;
    private int zzg;
    private long zzh;

    static {
        xm_2 defaultInstance = new xm_2();
        zza = defaultInstance;
        hu.w(xm_2.class, defaultInstance);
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
                    "", "", pk_2.b, "",
                };
                xm_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xm_2();
            case 4:
                return new a_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xm_2.class) {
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
