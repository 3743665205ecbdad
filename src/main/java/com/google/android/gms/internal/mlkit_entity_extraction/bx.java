package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bx extends hu implements iv {
    private static volatile ov zze;
    private static final bx zza = new bx();
    private int zzf;
    private int zzg;
    private int zzh;
    private pu zzi = rv.n;

    static {
        hu.w(bx.class, zza);
    }

    @Override
    public final Object z(int i, hu message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", zw.class};
                bx instance = zza;
                return new sv(instance, "", objects);
            case 3:
                return new bx();
            case 4:
                return new ai_2(zza);
            case 5:
                return zza;
            case 6:
                ov messageParser = zze;
                if (messageParser == null) {
                    synchronized (bx.class) {
                        messageParser = zze;
                        if (messageParser == null) {
                            messageParser = new cu(zza);
                            zze = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
