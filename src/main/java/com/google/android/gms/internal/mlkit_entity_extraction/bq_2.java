package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bq_2 extends hu implements iv {
    private static volatile ov zze;
    private static final bq_2 zza = new bq_2();
    private int zzf;
    private cq zzg;
    private int zzh;

    static {
        hu.w(bq_2.class, zza);
    }

    @Override
    public final Object z(int i, hu message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", pk_2.b};
                bq_2 instance = zza;
                return new sv(instance, "", objects);
            case 3:
                return new bq_2();
            case 4:
                return new ah_2(zza);
            case 5:
                return zza;
            case 6:
                ov messageParser = zze;
                if (messageParser == null) {
                    synchronized (bq_2.class) {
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
