package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bp_2 extends hu implements iv {
    private static volatile ov zze;
    private static final bp_2 zza = new bp_2();
    private int zzf;
    private float zzg;
    private float zzh;

    static {
        hu.w(bp_2.class, zza);
    }

    @Override
    public final Object z(int i, hu message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                bp_2 instance = zza;
                return new sv(instance, "", objects);
            case 3:
                return new bp_2();
            case 4:
                return new kg_2(zza);
            case 5:
                return zza;
            case 6:
                ov messageParser = zze;
                if (messageParser == null) {
                    synchronized (bp_2.class) {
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
