/*
 * Base fragment that follows BaseActivity's pattern. The view model is created and observed in
 * onCreate, and onCreateView inflates the layout and binds that view model into it. Because
 * onCreate runs before onCreateView, the view model is already set when it is bound.
 */
package com.melretix.mvvmframework.core.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<Binding extends ViewDataBinding, ViewModel extends BaseViewModel> extends Fragment {

    public ViewModel viewModel;
    protected Binding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);

        viewModel = ViewModelProviders.of(this).get(getViewModelClass());
        getLifecycle().addObserver(viewModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        bindView(view, getVariableId());
        return view;
    }

    private void bindView(View view, int bindingVariableId) {
        // Binds the view inflated in onCreateView rather than inflating through DataBindingUtil.
        binding = DataBindingUtil.bind(view);
        binding.setVariable(bindingVariableId, viewModel);
    }

    protected abstract int getVariableId();
    protected abstract int getLayoutId();
    protected abstract Class<ViewModel> getViewModelClass();

    public BaseActivity getHostActivity() {
        // Throws ClassCastException when the hosting activity does not extend BaseActivity.
        return (BaseActivity) getActivity();
    }
}
