/*
 * Registers itself as activity lifecycle callbacks and, just before each activity is created,
 * installs SkinFactory on that activity's inflater when no factory is set there. For each tag the
 * factory first asks the AppCompat delegate, then tries the inflater with platform package
 * prefixes, and passes any created view to apply. apply looks up each attribute name in the
 * processor map and applies the skin only to attributes holding a resource reference whose entry
 * name has a value in the config's skin map.
 */
package com.qianfanyun.skinlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The skin library's entry: {@link #init} registers the attribute processors and puts a view
 * factory on each activity's inflater before the activity creates its views. The factory creates
 * each view (through AppCompat's delegate where the activity has one) and, for every attribute of
 * a registered processor that points at a resource entry the skin configures
 * ({@link ConfigProvider} skin), lets that processor apply the configured value.
 */
public class SkinManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Tried in order for tag names without a dot, e.g. "TextView" becomes android.widget.TextView.
     */
    private static final String[] WIDGET_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Keyed by attribute name, so of two processors with the same name the later one passed to
     * init is kept.
     */
    private final Map<String, BaseAttributeProcessor> processors = new HashMap<>();

    public static void init(Application application, BaseAttributeProcessor... attributeProcessors) {
        // Each call builds and registers a new manager.
        SkinManager skinManager = new SkinManager();
        for (BaseAttributeProcessor processor : attributeProcessors) {
            skinManager.processors.put(processor.getAttributeName(), processor);
        }
        application.registerActivityLifecycleCallbacks(skinManager);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // An inflater accepts only one factory, and setting a second throws, so an activity whose
        // inflater already has one is left without skinning.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new SkinFactory(activity, inflater));
        }
    }

    void apply(View view, Context context, AttributeSet attrs) {
        ConfigProvider configProvider = ConfigProvider.getInstance(context);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            BaseAttributeProcessor processor = processors.get(attrs.getAttributeName(i));
            // 0 when the attribute holds a literal value rather than a resource reference; such
            // attributes are skipped.
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (processor != null && resId != 0) {
                // The entry name carries no package or type, e.g. @color/main_red gives
                // "main_red", which is the skin map's key.
                String resName = context.getResources().getResourceEntryName(resId);
                String value = configProvider.getConfig().getSkin().get(resName);
                // Entries the skin does not configure keep their layout value.
                if (value != null) {
                    processor.applySkin(context, view, configProvider, resName, value);
                }
            }
        }
    }

    private class SkinFactory implements LayoutInflater.Factory2 {
        private final Activity activity;
        private final LayoutInflater inflater;

        SkinFactory(Activity activity, LayoutInflater inflater) {
            this.activity = activity;
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            if (activity instanceof AppCompatActivity) {
                // The delegate makes the AppCompat versions of widgets where the activity uses
                // AppCompat.
                view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
            }
            // The delegate returns null for tags it does not handle, and the factory then creates
            // the view itself.
            if (view == null) {
                view = createView(name, context, attrs);
            }
            // A null view sends the inflater on to its usual creation, and that view is not
            // skinned.
            if (view != null) {
                apply(view, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The older factory form has no parent and is passed on with null.
            return onCreateView(null, name, context, attrs);
        }

        /** Null where no class has the name (e.g. "fragment"): the inflater then goes on as usual. */
        private View createView(String name, Context context, AttributeSet attrs) {
            // Names with a dot are full class names and are tried once with a null prefix.
            String[] prefixes = name.indexOf('.') == -1 ? WIDGET_PREFIXES : new String[]{null};
            for (String prefix : prefixes) {
                try {
                    // The first prefix whose class exists wins; e.g. "WebView" fails with
                    // android.widget. and android.view. and succeeds with android.webkit.
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException | InflateException e) {
                    // not this prefix
                }
            }
            return null;
        }
    }

    /**
     * Only the pre-create callback does any work; the remaining callbacks are empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
