package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bo_2 extends hu implements iv {
    private static volatile ov zze;
    private static final bo_2 zza = new bo_2();
    private int zzf;
    private dl_2 zzg;
    private hl_2 zzh;
    private zn_2 zzi;
    private ao_2 zzj;

    static {
        hu.w(bo_2.class, zza);
    }

    @Override
    public final Object z(int i, hu message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                bo_2 instance = zza;
                return new sv(instance, "", objects);
            case 3:
                return new bo_2();
            case 4:
                return new wg_2(zza);
            case 5:
                return zza;
            case 6:
                ov messageParser = zze;
                if (messageParser == null) {
                    synchronized (bo_2.class) {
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
