/*
 * Fragment for organization account login. It inflates and binds its layout to a view model taken
 * from the fragment's ViewModelStore. The factory behind that store builds the view model through
 * getViewModel, using the params bean stored in the arguments. The fragment watches the view
 * model's account-suspended time and shows a reusable lock dialog for positive values, then clears
 * the value. The dialog is dismissed when the fragment is destroyed.
 */
package com.nd.sdp.uc.nduc.view.login.org;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.custom.LockAccountDialog;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginParamsBean;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

import java.util.List;

/**
 * description: 组织帐号登录
 */

public class NdUcOrgLoginFragment extends BaseMvvmFragment<NdUcOrgLoginViewModel> {

    public NdUcOrgLoginFragment() {
    }

    /**
     * 创建组织帐号登录 Fragment
     *
     * @param paramsBean 参数实体类
     * @return 实例
     */
    public static NdUcOrgLoginFragment newInstance(NdUcOrgLoginParamsBean paramsBean) {
        NdUcOrgLoginFragment ndUcOrgLoginFragment = new NdUcOrgLoginFragment();
        Bundle bundle = new Bundle();
        // getViewModel reads the bean back from this same "params_bean" key.
        bundle.putSerializable("params_bean", paramsBean);
        ndUcOrgLoginFragment.setArguments(bundle);
        return ndUcOrgLoginFragment;
    }

    /**
     * 创建组织帐号登录 Fragment
     *
     * @param actionId action id
     * @param data 数据列表
     * @return 实例
     */
    public static NdUcOrgLoginFragment newInstance(@IdRes int actionId,
                                                   @Nullable List<IDataBindingAdapterItem> data) {
        NdUcOrgLoginParamsBean paramsBean = new NdUcOrgLoginParamsBean(actionId, data);
        // Here the bundle comes from the base class helper instead of being filled directly.
        Bundle bundle = BaseMvvmFragment.createBundleWithParamsBean(paramsBean);
        NdUcOrgLoginFragment fragment = new NdUcOrgLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created on the first lock event and reused for later ones.
     */
    private LockAccountDialog mAccountLockedDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nduc_fragment_org_login, container, false);
        NducFragmentOrgLoginBinding binding = DataBindingUtil.bind(view);
        // If binding fails, mViewModel stays unassigned here but the inflated view is still
        // returned.
        if (binding != null) {
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory())
                    .get(NdUcOrgLoginViewModel.class);
            binding.setVm(mViewModel);
        }
        return view;
    }

    @Override
    protected void observe() {
        super.observe();
        mViewModel.getAccountSuspendedTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long time) {
                // Null, zero or negative times are ignored, as is any event that arrives while the
                // fragment has no context.
                if (time != null && time > 0 && getContext() != null) {
                    // 账号被锁
                    if (mAccountLockedDialog == null) {
                        mAccountLockedDialog = new LockAccountDialog(getContext());
                    } 
                    mAccountLockedDialog.show(time);
                    // Resetting to null stops the same lock time from showing the dialog again
                    // when the observer is handed the latest value once more. The null check above
                    // then skips that reset value.
                    mViewModel.getAccountSuspendedTime().setValue(null);
                }
            }
        });
    }

    @Override
    protected ViewModel getViewModel() {
        NdUcOrgLoginParamsBean paramsBean = (NdUcOrgLoginParamsBean)
                getArguments().getSerializable("params_bean");
        return new NdUcOrgLoginViewModel(paramsBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the fragment that showed it.
        if (mAccountLockedDialog != null) {
            mAccountLockedDialog.dismiss();
        }
    }

}
