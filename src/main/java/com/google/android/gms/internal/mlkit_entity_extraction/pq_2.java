package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pq_2 extends hu implements iv {
  private static final pq_2 zza;
  private static volatile ov zze;
  private int zzf;
  private String zzg = "";
  private String zzh = "";

  static {
    pq_2 defaultInstance = new pq_2();
    zza = defaultInstance;
    hu.w(pq_2.class, defaultInstance);
  }

  public static oq_2 C() {
    return (oq_2) zza.o();
  }

  public static void D(pq_2 value, String text) {
    text.getClass();
    value.zzf |= 2;
    value.zzh = text;
  }

  public static void E(pq_2 value, String text) {
    text.getClass();
    value.zzf |= 1;
    value.zzg = text;
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ""};
        pq_2 defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new pq_2();
      case 4:
        return new oq_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (pq_2.class) {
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
