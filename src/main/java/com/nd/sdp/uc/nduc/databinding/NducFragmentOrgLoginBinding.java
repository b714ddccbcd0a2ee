/*
 * Binds the org-login layout to an NdUcOrgLoginViewModel. The constructor finds the five views and
 * wires typing, account focus and the complete button back to the view model. Each rebind copies
 * the model's ten observable fields onto the views and registers for their changes, so any later
 * change marks the binding dirty and schedules the next rebind. Text typed into the two inputs
 * flows the other way, into the model's fields. setVm swaps the model and forces a full rebind.
 */
package com.nd.sdp.uc.nduc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.fjyxedu.BR;
import com.nd.sdp.uc.nduc.view.login.org.viewmodel.NdUcOrgLoginViewModel;

/**
 * The binding of layout nduc_fragment_org_login, written by hand as the data-binding compiler
 * would generate it: the layout's comment lists what each view binds.
 */
public class NducFragmentOrgLoginBinding extends ViewDataBinding {

    public final TextView tvSubtitle;
    public final TextView tvOrgSelector;
    public final EditText etAccount;
    public final EditText etPassword;
    public final Button btnComplete;

    private NdUcOrgLoginViewModel mVm;
    private boolean mDirty;

    public NducFragmentOrgLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable fields that executeBindings registers, under local ids 0
        // to 9.
        super(bindingComponent, root, 10);
        // Collects 6 views. Index 0 is the root, and 1 to 5 are the views assigned below in that
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 6, null, null);
        ((View) bindings[0]).setTag(null);
        tvSubtitle = (TextView) bindings[1];
        tvOrgSelector = (TextView) bindings[2];
        etAccount = (EditText) bindings[3];
        etPassword = (EditText) bindings[4];
        btnComplete = (Button) bindings[5];
        // Starts at 1 because the root's tag is cleared just above. Once the views are mapped, the
        // tags that found them are no longer needed.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Each input's typing writes into the matching view-model field. That field's change then
        // marks the binding dirty, and setTextIfChanged keeps the rebind from writing the same
        // text back.
        etAccount.addTextChangedListener(new TextAttrChanged() {
            @Override
            ObservableField<String> field(NdUcOrgLoginViewModel vm) {
                return vm.accountInputText;
            }
        });
        etPassword.addTextChangedListener(new TextAttrChanged() {
            @Override
            ObservableField<String> field(NdUcOrgLoginViewModel vm) {
                return vm.passwordInputText;
            }
        });
        // Only the account input's focus changes reach the view model. With no model set, focus
        // changes and clicks are dropped.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mVm != null) {
                    mVm.onAccountInputFocusChanged(hasFocus);
                }
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVm != null) {
                    mVm.onCompleteButtonClick();
                }
            }
        });
        // Keeps this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Schedules the first binding. With no view model yet, executeBindings returns without
        // touching the views.
        invalidateAll();
    }

    /**
     * The next executeBindings re-registers ids 0 to 9 against the new model's fields, so the old
     * model's changes stop reaching this binding.
     */
    public void setVm(NdUcOrgLoginViewModel vm) {
        mVm = vm;
        invalidateAll();
    }

    public NdUcOrgLoginViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable is not part of this layout.
        // A value that is not an NdUcOrgLoginViewModel throws ClassCastException.
        if (variableId == BR.vm) {
            setVm((NdUcOrgLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    /**
     * Any registered field's change only marks the binding dirty. Returning true lets the base
     * class schedule the rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        NdUcOrgLoginViewModel vm;
        // Reading the model and clearing the flag together under the lock means a change that
        // arrives while the views update sets the flag again and is not lost.
        synchronized (this) {
            vm = mVm;
            mDirty = false;
        }
        if (vm == null) {
            return;
        }
        // Each id always names the same field, so calling this on every rebind keeps each
        // registration on the current model's field.
        updateRegistration(0, vm.subtitleTextRes);
        updateRegistration(1, vm.orgNameText);
        updateRegistration(2, vm.orgSelectorEnabled);
        updateRegistration(3, vm.orgSelectorVisibility);
        updateRegistration(4, vm.accountInputText);
        updateRegistration(5, vm.accountInputHintRes);
        updateRegistration(6, vm.accountInputVisibility);
        updateRegistration(7, vm.passwordInputText);
        updateRegistration(8, vm.passwordInputVisibility);
        updateRegistration(9, vm.completeButtonEnabled);

        // A resource id of 0 becomes null and shows as empty text.
        tvSubtitle.setText(text(vm.subtitleTextRes.get()));
        tvOrgSelector.setText(vm.orgNameText.get());
        tvOrgSelector.setEnabled(vm.orgSelectorEnabled.get());
        tvOrgSelector.setVisibility(vm.orgSelectorVisibility.get());
        // Writing only when the text differs stops a rebind caused by the user's own typing from
        // resetting the text and moving the cursor.
        setTextIfChanged(etAccount, vm.accountInputText.get());
        etAccount.setHint(text(vm.accountInputHintRes.get()));
        etAccount.setVisibility(vm.accountInputVisibility.get());
        setTextIfChanged(etPassword, vm.passwordInputText.get());
        etPassword.setVisibility(vm.passwordInputVisibility.get());
        btnComplete.setEnabled(vm.completeButtonEnabled.get());
    }

    private CharSequence text(int resId) {
        // getText keeps any styling in the string resource.
        return resId == 0 ? null : getRoot().getContext().getText(resId);
    }

    private static void setTextIfChanged(TextView view, String text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /** Two-way binding of an input's text: the user's typing sets the view model's field. */
    private abstract class TextAttrChanged implements TextWatcher {

        /**
         * Chooses which view-model field this watcher writes.
         */
        abstract ObservableField<String> field(NdUcOrgLoginViewModel vm);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This also runs after setText in executeBindings, which writes back the same text.
            // With no model set, typing is not recorded.
            if (mVm != null) {
                field(mVm).set(s.toString());
            }
        }
    }
}
