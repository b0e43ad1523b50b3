package app.novel.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bytedance.novel.proguard.bc;
import com.bytedance.novel.proguard.bd;
import com.bytedance.novel.proguard.bh;
import com.bytedance.novel.proguard.bt;
import com.bytedance.novel.proguard.bv;
import com.bytedance.novel.proguard.ca_2;
import com.bytedance.novel.proguard.cb;
import com.bytedance.novel.proguard.ck;
import com.bytedance.novel.proguard.cq;
import com.bytedance.novel.proguard.cr;
import com.bytedance.novel.proguard.dd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v.c.a.d_2;

public abstract class NovelEnvironment {

    @SuppressLint("CI_StaticFieldLeak")
    private static NovelEnvironment current = new DefaultNovelEnvironment();
    private static boolean initialized = false;
    private bt logger;
    private bv resourceLoader;
    private bc networkConfig;
    private bd appInfo;
    public Context context;
    private HashMap<String, cq> plugins = new HashMap<>();
    private List<cr> listeners = new ArrayList<>();
    private cb eventReporter;
    private dd eventTracker;
    public ck imageLoader;
    private ca_2 sessionHelper;
    private bh callbackRegistry;

    public static void install(@d_2 NovelEnvironment environment, @d_2 Context context) {
        NovelEnvironment.current = environment;
        environment.initComponents(context);
        initialized = true;
    }

    public static NovelEnvironment getInstance() {
        return NovelEnvironment.current;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public final void addListener(cr listener) {
        listeners.add(listener);
    }

    public final Context getContext() {
        return context;
    }

    @d_2
    public ca_2 createSessionHelper() {
        return new ca_2();
    }

    @d_2
    abstract public bd createAppInfo();

    @d_2
    abstract public bh createCallbackRegistry();

    @d_2
    abstract public bt createLogger();

    @d_2
    abstract public dd createEventTracker();

    @d_2
    public ck createImageLoader() {
        return new ck() {
            @Override
            public void a(@d_2 String s, @d_2 ImageView imageView) {
                super.a(s, imageView);
            }
        };
    }

    public bc getNetworkConfig() {
        return networkConfig;
    }

    public bd getAppInfo() {
        return appInfo;
    }

    public cq getPlugin(String key) {
        return plugins.get(key);
    }

    public final List<cr> getListeners() {
        return new ArrayList<>(listeners);
    }

    public final bt getLogger() {
        return logger;
    }

    public final dd getEventTracker() {
        return eventTracker;
    }

    public final bv getResourceLoader() {
        return resourceLoader;
    }

    public final ca_2 getSessionHelper() {
        return sessionHelper;
    }

    public final cb getEventReporter() {
        return eventReporter;
    }

    public void initComponents(@d_2 Context context) {
        this.context = context;
        logger = createLogger();
        resourceLoader = createResourceLoader();
        networkConfig = getNetworkConfig();
        appInfo = createAppInfo();
        eventReporter = createEventReporter();
        eventTracker = createEventTracker();
        sessionHelper = createSessionHelper();
        imageLoader = createImageLoader();
        callbackRegistry = createCallbackRegistry();
        resourceLoader.a(context);
        networkConfig.a(context);
        eventTracker.a(context);
        eventReporter.a(context);
    }

    @d_2
    abstract public bv createResourceLoader();

    @d_2
    abstract public cb createEventReporter();

    public void registerPlugin(cq plugin) {
        if (plugin != null) {
            plugins.put(plugin.a(), plugin);
        }
    }

    final public bh getCallbackRegistry() {
        return callbackRegistry;
    }
}
