/*
 * Keeps one process-wide environment whose parts come from factory methods that a host subclass
 * overrides. install makes the given subclass the current instance, lets it build every part
 * through initComponents, then marks setup as done. getInstance returns the
 * DefaultNovelEnvironment created at class load until install replaces it. The four context calls
 * at the end of initComponents run only after every factory has returned, so a factory cannot rely
 * on them having run.
 */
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

import androidx.annotation.NonNull;

public abstract class NovelEnvironment {

    /**
     * The static instance keeps a Context alive through its context field, which is why this lint
     * warning is suppressed.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private static NovelEnvironment current = new DefaultNovelEnvironment();
    /**
     * Set only after initComponents returns, so it stays false if a factory throws.
     */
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

    public static void install(@NonNull NovelEnvironment environment, @NonNull Context context) {
        // Assigned before building the parts, so getInstance already returns this environment
        // during initComponents and keeps returning it even if building fails.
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

    @NonNull
    public ca_2 createSessionHelper() {
        return new ca_2();
    }

    @NonNull
    abstract public bd createAppInfo();

    @NonNull
    abstract public bh createCallbackRegistry();

    @NonNull
    abstract public bt createLogger();

    @NonNull
    abstract public dd createEventTracker();

    @NonNull
    public ck createImageLoader() {
        // The anonymous subclass only forwards to the inherited method, so image loading behaves
        // exactly as in the base class.
        return new ck() {
            @Override
            public void a(@NonNull String s, @NonNull ImageView imageView) {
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
        // Returns a copy, so callers can change or iterate it without affecting the stored list or
        // seeing later additions.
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

    public void initComponents(@NonNull Context context) {
        this.context = context;
        logger = createLogger();
        resourceLoader = createResourceLoader();
        // Unlike the other parts, this one is not supplied by a factory, so subclasses cannot
        // replace it.
        networkConfig = new bc();
        appInfo = createAppInfo();
        eventReporter = createEventReporter();
        eventTracker = createEventTracker();
        sessionHelper = createSessionHelper();
        imageLoader = createImageLoader();
        callbackRegistry = createCallbackRegistry();
        // The context is handed over only after all parts exist, so each factory runs without
        // these calls having happened.
        resourceLoader.a(context);
        networkConfig.a(context);
        eventTracker.a(context);
        eventReporter.a(context);
    }

    @NonNull
    abstract public bv createResourceLoader();

    @NonNull
    abstract public cb createEventReporter();

    public void registerPlugin(cq plugin) {
        if (plugin != null) {
            // The key is whatever plugin.a() returns; a second plugin with the same key replaces
            // the first, and null plugins are ignored.
            plugins.put(plugin.a(), plugin);
        }
    }

    final public bh getCallbackRegistry() {
        return callbackRegistry;
    }
}
