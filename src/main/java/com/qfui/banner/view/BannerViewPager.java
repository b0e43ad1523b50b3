/*
 * setData copies the items, hooks stopLoop to the owner's destroy and installs an adapter that
 * inflates layoutId for each page and hands it to OnBindView. setIndicator reads the data size at
 * the moment it is called, so call it after setData. startLoop posts a runnable that turns the
 * page and reposts itself. A page listener added in the constructor keeps the indicator on the
 * selected page.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a pager of one item layout a datum, bound by the caller; while looping it turns to the
 * next page every LOOP_INTERVAL ms, back to the first after the last. The loop stops with the
 * lifecycle's owner. A NormalIndicator, when set, shows the page.
 */
public class BannerViewPager extends ViewPager {
    public static final long LOOP_INTERVAL = 3000;

    /** Binds one datum to its page's view. */
    public interface OnBindView {
        void onBind(View view, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private NormalIndicator indicator;
    /**
     * Keeps repeated startLoop calls from posting more than one self-repeating chain.
     */
    private boolean looping;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // Wraps around: with 3 pages, page 2 goes to (2+1)%3=0. With one page or none it
                // does not turn but keeps ticking.
                setCurrentItem((getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    public BannerViewPager setData(Lifecycle lifecycle, List<?> items, final int layoutId, final OnBindView onBindView) {
        data.clear();
        data.addAll(items);
        // Each setData call adds one more observer. All of them only call stopLoop on destroy.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                // The position indexes the same data list that getCount sizes.
                onBindView.onBind(view, data.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        // The count is taken now, so a later setData leaves the indicator's dot count unchanged.
        indicator.setCount(data.size());
        indicator.setCurrent(getCurrentItem());
        return this;
    }

    public void startLoop() {
        if (!looping) {
            looping = true;
            // The first turn comes after one full interval, not immediately.
            postDelayed(next, LOOP_INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        // Clears looping as well, so a later startLoop can begin a new chain.
        removeCallbacks(next);
    }
}
