package app.bridge.storage;

import v.c.a.d_2;

public final class StorageConstants {

    public static final @d_2
    String STORAGE_NAME = "dalnelio-storage";
}
