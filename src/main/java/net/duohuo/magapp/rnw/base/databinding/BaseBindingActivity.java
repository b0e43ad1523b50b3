package net.duohuo.magapp.rnw.base.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.duohuo.magapp.rnw.MainTabActivity;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * A screen whose layout (getLayoutId) is bound by its binding class B, with its view model VM
 * set as the binding's variable initVariableId. The binding class gives static bind(View) and
 * setVariable(int, Object).
 */
public abstract class BaseBindingActivity<B extends ViewBinding, VM extends ViewModel> extends BaseActivity {
    protected B binding;
    protected VM viewModel;

    public abstract int getLayoutId();

    public abstract int initVariableId();

    public abstract void initData(Bundle savedInstanceState);

    /** Whether the slide back from the left edge is off. */
    public boolean closeSlideBack() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        // Works only for a class that names B and VM directly in its extends clause; a further
        // generic level breaks the casts.
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        try {
            View root = getLayoutInflater().inflate(getLayoutId(), null);
            binding = (B) ((Class<?>) types[0]).getMethod("bind", View.class).invoke(null, root);
            setContentView(root);
            // ViewModelProvider keeps the same view model for this screen across configuration
            // changes.
            viewModel = new ViewModelProvider(this).get((Class<VM>) types[1]);
            binding.getClass().getMethod("setVariable", int.class, Object.class).invoke(binding, initVariableId(), viewModel);
        } catch (ReflectiveOperationException e) {
            // A missing bind or setVariable method stops the screen from starting.
            throw new IllegalStateException(e);
        }
        // closeSlideBack is true by default, so slide back is off unless a screen overrides it.
        if (!closeSlideBack()) {
            setSlideBack();
        }
        initData(savedInstanceState);
    }

    /** Closes the screen and opens the app's main screen, for a screen that another app opened. */
    public void finishAndGoToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
