package com.google.android.gms.internal.mlkit_entity_extraction;

public final class oy extends mq_2 {}
