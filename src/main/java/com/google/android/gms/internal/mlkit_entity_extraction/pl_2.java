package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.List;

public final class pl_2 extends hu implements iv {
  private static final pl_2 zza;
  private static volatile ov zze;
  private int zzf;
  private vl_2 zzg;
  private long zzh;
  private int zzi;
  private long zzj;
  private int zzk;
  private long zzl;
  private mu zzm = iu.n;

  static {
    pl_2 defaultInstance = new pl_2();
    zza = defaultInstance;
    hu.w(pl_2.class, defaultInstance);
  }

  public static ol_2 C() {
    return (ol_2) zza.o();
  }

  public static void D(pl_2 value, ArrayList values) {
    List list = value.zzm;
    if (!((xs) list).c) {
      int size = list.size();
      value.zzm = ((iu) list).h(size + size);
    }
    vs.m(values, value.zzm);
  }

  public static void E(pl_2 value, zzbhf status) {
    value.zzk = status.zza();
    value.zzf |= 16;
  }

  public static void F(pl_2 value, long count) {
    value.zzf |= 8;
    value.zzj = count;
  }

  public static void G(pl_2 value, vl_2 timingMessageTimestamp) {
    value.zzg = timingMessageTimestamp;
    value.zzf |= 1;
  }

  @Override // com.google.android.gms.internal.mlkit_entity_extraction.hu
  public final Object z(int method, hu argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", pk_2.b, "", "", md_2.e, "", ""};
        pl_2 defaultInstance = zza;
        return new sv(defaultInstance, "", objects);
      case 3:
        return new pl_2();
      case 4:
        return new ol_2(zza);
      case 5:
        return zza;
      case 6:
        ov parser = zze;
        if (parser == null) {
          synchronized (pl_2.class) {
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
