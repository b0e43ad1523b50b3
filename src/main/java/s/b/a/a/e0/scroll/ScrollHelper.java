/*
 * Answers whether a supplied scrolling view is at its top and flings it, choosing a branch by the
 * view's concrete type. The view is fetched from the provider on every call, so the provider may
 * return a different view over time. With no provider or no view, isAtTop returns true and fling2
 * does nothing.
 */
package s.b.a.a.e0.scroll;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

	/**
	 * When null, getScrollableView returns null and the view is treated as absent.
	 */
	private ScrollViewProvider provider;

	private View getScrollableView() {
		if (provider == null) {
			return null;
		}
		return provider.getView();
	}

	/**
	 * At top means the first visible position is 0 and the first child's top is 0. For example,
	 * position 0 with the child's top at -12 returns false because the list is partly scrolled. A
	 * list with no children counts as at top.
	 */
	private static boolean isAdapterViewAtTop(AdapterView adapterView) {
		if (adapterView != null) {
			int firstVisibleItem = adapterView.getFirstVisiblePosition();
			View child = adapterView.getChildAt(0);
			if (child == null) {
				return true;
			} else
				return firstVisibleItem == 0
						&& child.getTop() == 0;
		}

		return false;
	}

	private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
		if (recyclerView != null) {
			RecyclerView.LayoutManager layoutManager =
					recyclerView.getLayoutManager();
			// Only LinearLayoutManager and its subclasses are handled; any other layout manager,
			// or none, returns false.
			if (layoutManager instanceof LinearLayoutManager) {
				LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
				int firstVisibleItem = lm.findFirstVisibleItemPosition();
				View child = recyclerView.getChildAt(0);
				if (child == null) {
					return true;
				} else return firstVisibleItem == 0
						&& child.getTop() == 0;
			}
		}
		return false;
	}

	private static boolean isScrollViewAtTop(ScrollView scrollView) {
		// Using <= also treats a negative scroll offset as at top.
		return (scrollView != null) && scrollView.getScrollY() <= 0;
	}

	private static boolean isWebViewAtTop(WebView webView) {
		return (webView != null) && webView.getScrollY() <= 0;
	}

	/**
	 * A missing view counts as at top, so callers are not blocked before a provider is set.
	 */
	public boolean isAtTop() {
		View scrollView = getScrollableView();
		if (scrollView == null) {
			return true;
		}

		if (scrollView instanceof AdapterView) {
			return isAdapterViewAtTop((AdapterView) scrollView);
		} else if (scrollView instanceof ScrollView) {
			return isScrollViewAtTop((ScrollView) scrollView);
		} else if (scrollView instanceof RecyclerView) {
			return isRecyclerViewAtTop((RecyclerView) scrollView);
		} else if (scrollView instanceof WebView) {
			return isWebViewAtTop((WebView) scrollView);
		}

		// Any other view type throws here. For example, a NestedScrollView extends FrameLayout
		// rather than ScrollView, so it reaches this line.
		throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
	}

	public void setProvider(ScrollViewProvider provider) {
		this.provider = provider;
	}

	/**
	 * The lint check is suppressed because AbsListView.fling needs API 21, and the call is guarded
	 * by the SDK check below.
	 */
	@SuppressLint("NewApi")
	public void fling2(int velocityY, int distanceX , int distanceY) {
		View view = getScrollableView();
		// AbsListView is narrower than AdapterView, so an AdapterView such as a Spinner passes
		// isAtTop but is not scrolled here.
		if (view instanceof AbsListView) {
			final AbsListView absListView = (AbsListView) view;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				absListView.fling(velocityY);
			} else {
				// Below Lollipop, the view scrolls smoothly by the given pixel distances instead
				// of flinging.
				absListView.smoothScrollBy(distanceX, distanceY);
			}
		} else if (view instanceof ScrollView) {
			final ScrollView scrollView = (ScrollView) view;
			scrollView.fling(velocityY);
		} else if (view instanceof RecyclerView) {
			final RecyclerView recyclerView = (RecyclerView) view;
			// Horizontal velocity is 0, so the fling is vertical only.
			recyclerView.fling(0, velocityY);
		} else if (view instanceof WebView) {
			final WebView webView = (WebView) view;
			webView.flingScroll(0, velocityY);
		}
	}

	public interface ScrollViewProvider {
		View getView();
	}
}
