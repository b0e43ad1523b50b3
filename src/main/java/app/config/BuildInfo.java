/*
 * Compile-time build constants: the release channel, debug switched off, an encryptor package
 * name, the sanitizer setting, and version code 1 with version name "1.0".
 */
package app.config;

public final class BuildInfo {
    public static final String channel = "release";
    /**
     * These are static final constants, so code that reads them gets the values inlined at compile
     * time.
     */
    public static final boolean debugEnabled = false;
    public static final String encryptorPackage = "com.bytedance.frameworks.encryptor";
    public static final String sanitizer = "noasan";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
