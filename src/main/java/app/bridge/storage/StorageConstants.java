/*
 * Holds the storage name as a single public string constant.
 */
package app.bridge.storage;

import androidx.annotation.NonNull;

public final class StorageConstants {

    public static final @NonNull
    String STORAGE_NAME = "dalnelio-storage";
}
