/*
 * Holds the settings used to start the novel SDK: app identity, device, keys, logging, paths,
 * locale, host, mode, brand and an INovelInitListener. Instances come only from Builder, which can
 * reach the private constructor. build copies each builder field across, either through the
 * config's setters or by writing fields that have no setter. After build, public setters for
 * eleven of the eighteen fields still let callers change a built config. channel, versionCode,
 * deviceId, appKey, debug, logEnabled and secretKey are fixed once built.
 */
package app.novel.manager;

import com.bytedance.novel.pangolin.data.INovelInitListener;

public class NovelInitConfig {

    private String appName;

    private String channel;

    private int versionCode;

    private String deviceId;

    private String appKey;

    private boolean debug;

    private boolean logEnabled;

    private String userAgent;

    private String cacheDir;

    private String storageDir;

    private String region;

    private String language;

    private String apiHost;

    private String sdkMode;

    private String brand;

    /**
     * Build passes the builder's value here, which is null unless Builder.setInitListener was
     * called.
     */
    private INovelInitListener initListener;

    /**
     * Defaults to -1 from the builder; this class only stores and returns it.
     */
    private int logLevel;

    private String secretKey;

    public INovelInitListener getInitListener() {
        return initListener;
    }

    public String getRegion() {
        return this.region;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getApiHost() {
        return apiHost;
    }

    public String getSdkMode() {
        return sdkMode;
    }

    public String getBrand() {
        return brand;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setStorageDir(String storageDir) {
        this.storageDir = storageDir;
    }

    public void setInitListener(INovelInitListener initListener) {
        this.initListener = initListener;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setSdkMode(String sdkMode) {
        this.sdkMode = sdkMode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }


    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public String getStorageDir() {
        return storageDir;
    }

    /**
     * Private so that Builder.build is the only way to get an instance; fields hold Java defaults
     * until build fills them.
     */
    private NovelInitConfig() {}


    /**
     * Collects values through chained setters, each returning this. build then copies all eighteen
     * of them into a new config.
     */
    public static class Builder {
        /**
         * Without a setter call, appName, channel, deviceId, appKey, storageDir, secretKey,
         * apiHost and brand stay null, and versionCode stays 0.
         */
        private String appName;

        private String channel;

        private int versionCode;

        private String deviceId;

        private String appKey;

        private boolean debug = false;

        private boolean logEnabled = false;

        /**
         * userAgent, cacheDir, region and language start non-null, so a config built without
         * setting them still holds non-null strings; a setter can still pass null through.
         */
        private String userAgent = "";

        private String cacheDir = "";

        private String storageDir;

        private String region = "";

        private String language = "";

        private String secretKey;

        private String apiHost;

        /**
         * Builder defaults of "n" for the mode and -1 for the log level apply when their setters
         * are never called.
         */
        private String sdkMode = "n";

        private String brand;

        private int logLevel = -1;

        private INovelInitListener initListener = null;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * Each call makes a fresh config, so one builder can build several configs, and later
         * builder setter calls don't change configs already built. Fields with no config setter
         * (channel, versionCode, deviceId, appKey, debug, logEnabled, secretKey) are written
         * directly, which the outer class's private access allows.
         */
        public NovelInitConfig build() {
            NovelInitConfig config = new NovelInitConfig();
            config.setAppName(appName);
            config.channel = channel;
            config.versionCode = versionCode;
            config.deviceId = deviceId;
            config.appKey = appKey;
            config.debug = debug;
            config.logEnabled = logEnabled;
            config.setUserAgent(userAgent);
            config.setBrand(brand);
            config.setApiHost(apiHost);
            config.setCacheDir(cacheDir);
            config.setStorageDir(this.storageDir);
            config.setRegion(region);
            config.setLanguage(language);
            config.secretKey = this.secretKey;
            config.setSdkMode(sdkMode);
            config.setLogLevel(logLevel);
            config.setInitListener(initListener);
            return config;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setStorageDir(String storageDir) {
            this.storageDir = storageDir;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setInitListener(INovelInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setApiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public Builder setSdkMode(String sdkMode) {
            this.sdkMode = sdkMode;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
