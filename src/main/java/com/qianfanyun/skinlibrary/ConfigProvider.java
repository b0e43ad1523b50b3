/*
 * Reads assets/config.json as UTF-8 into a Config with Gson and keeps the result in one static
 * instance tied to the application context. getInstance reuses it while the same application
 * context asks, and reads the file again when a different one appears.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.google.gson.Gson;
import com.qianfanyun.skinlibrary.bean.config.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Gives the app's configuration, read once per application from assets/config.json.
 */
public class ConfigProvider {
    private static ConfigProvider instance;
    private final Context context;
    private final Config config;

    private ConfigProvider(Context context) {
        this.context = context;
        // try-with-resources closes the reader whether or not parsing succeeds.
        try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, Config.class);
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception, so getInstance never
            // returns a provider without its config.
            throw new IllegalStateException("no assets/config.json", e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single provider.
     */
    public static synchronized ConfigProvider getInstance(Context context) {
        // Any context becomes its application context, so activities and the application share one
        // instance.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConfigProvider(app);
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }
}
