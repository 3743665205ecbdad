package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pw extends hu implements iv {
  private static final pw zza;
  private static volatile ov zze;
  private int zzf;
  private int zzg;
  private int zzh;
  private lw zzk;
  private ow zzl;
  private int zzm;
  private int zzo;
  private String zzi = "";
  private String zzj = "";
  private pu zzn = rv.n;

  static {
    pw defaultInstance = new pw();
    zza = defaultInstance;
    hu.w(pw.class, defaultInstance);
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", gm_2.f, "", ll_2.c, "", "", "", "", "", "", uw.class, ""};
        pw defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new pw();
      case 4:
        return new wg_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (pw.class) {
            parser = zze;
            if (parser == null) {
              parser = new cu(zza);
              zze = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

}
