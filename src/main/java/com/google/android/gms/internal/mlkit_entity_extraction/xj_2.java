package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xj_2 extends hu implements iv {
    private static final xj_2 zza;
    private static volatile ov zze;
    private int zzf;
    private long zzj;
    private boolean zzk;
    private mu zzi = iu.n;
    private vl_2 zzg;
    private vl_2 zzh;

    static {
        xj_2 defaultInstance = new xj_2();
        zza = defaultInstance;
        hu.w(xj_2.class, defaultInstance);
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
                    "", "", "", "", pk_2.b, "", "",
                };
                xj_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xj_2();
            case 4:
                return new og_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xj_2.class) {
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
