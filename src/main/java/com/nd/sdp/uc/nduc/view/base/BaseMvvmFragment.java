/*
 * Hosts a LoginFragmentViewModel. getViewModelFactory hands a ViewModelProvider whatever
 * getViewModel makes. The subclass must assign mViewModel before onViewCreated, because observe,
 * the resume and pause hooks and activity results all call it without a null check. Once the view
 * exists, the view model's MldController events run with this fragment's context.
 */
package com.nd.sdp.uc.nduc.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nd.sdp.uc.nduc.view.login.LoginFragmentViewModel;

import java.io.Serializable;

/**
 * A fragment bound to a view model: the subclass makes the view model in getViewModel(), the
 * fragment runs the view model's UI work with its context and hands it resume, pause and results.
 */
public abstract class BaseMvvmFragment<T extends LoginFragmentViewModel> extends Fragment {

    protected static final String KEY_PARAMS_BEAN = "params_bean";

    protected T mViewModel;

    /**
     * Puts the params bean under KEY_PARAMS_BEAN, ready for setArguments.
     */
    public static Bundle createBundleWithParamsBean(Serializable paramsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAMS_BEAN, paramsBean);
        return bundle;
    }

    protected abstract ViewModel getViewModel();

    protected ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
                // The requested class is ignored, so the provider gets whatever getViewModel
                // returns.
                return (V) getViewModel();
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observe();
    }

    /** Called once the view exists. */
    protected void observe() {
        // The fragment is the owner, so an event sent while the fragment is stopped waits and runs
        // once it is active again.
        mViewModel.getMldController().observe(this, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result's extras, or null when no intent came back.
        mViewModel.onResult(requestCode, resultCode, data == null ? null : data.getExtras());
    }
}
