/*
 * Base activity that creates its view model, ties it to the activity lifecycle and binds it into
 * the content layout. In onCreate the view model is fetched from ViewModelProviders by the class
 * the subclass names, registered as a lifecycle observer, and only then set as the binding
 * variable. Subclasses supply the layout, the variable id and the view model class.
 */
package com.melretix.mvvmframework.core.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<Binding extends ViewDataBinding, ViewModel extends BaseViewModel> extends AppCompatActivity {

    public ViewModel viewModel;
    protected Binding binding;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        getLifecycle().addObserver(viewModel);
        // Must run after the view model is created, since bindContent sets it into the layout.
        bindContent(getLayoutId(), getVariableId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the view model; super is not called, so the activity does not
        // finish here by itself.
        if(viewModel != null) viewModel.onBackPressed();
    }

    protected void navigateTo(Class<?> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }

    private void bindContent(int layoutId, int bindingVariableId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        binding.setVariable(bindingVariableId, viewModel);
    }

    protected abstract int getVariableId();
    protected abstract int getLayoutId();
    protected abstract Class<ViewModel> getViewModelClass();
}
