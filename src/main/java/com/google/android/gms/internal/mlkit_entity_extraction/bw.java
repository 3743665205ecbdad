package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bw extends hu implements iv {
    private static volatile ov zze;
    private static final bw zza;
    private long zzf;
    private int zzg;

    static {
        bw instance = new bw();
        zza = instance;
        hu.w(bw.class, instance);
    }

    public static bw C() {
        return zza;
    }

    @Override
    public final Object z(int i, hu message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                bw instance = zza;
                return new sv(instance, "", objects);
            case 3:
                return new bw();
            case 4:
                return new th_2(zza);
            case 5:
                return zza;
            case 6:
                ov messageParser = zze;
                if (messageParser == null) {
                    synchronized (bw.class) {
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
