package com.google.android.gms.internal.mlkit_entity_extraction;

public final class xp_2 extends hu implements iv {
    private static final xp_2 zza;
    private static volatile ov zze;
    private int zzf;
    private String zzg = "";

    static {
        xp_2 defaultInstance = new xp_2();
        zza = defaultInstance;
        hu.w(xp_2.class, defaultInstance);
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
                    "", "",
                };
                xp_2 defaultInstance = zza;
                return new sv(defaultInstance, "", objects);
            case 3:
                return new xp_2();
            case 4:
                return new tg_2(zza);
            case 5:
                return zza;
            case 6:
                ov parser = zze;
                if (parser == null) {
                    synchronized (xp_2.class) {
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
