package com.nd.sdp.uc.nduc.view.login.org.viewmodel;

import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

import java.io.Serializable;
import java.util.List;

/**
 * What the org login screen is opened with: an action id and a list of items.
 */
public class NdUcOrgLoginParamsBean implements Serializable {

    private final int mActionId;
    private final List<IDataBindingAdapterItem> mData;

    public NdUcOrgLoginParamsBean(int actionId, List<IDataBindingAdapterItem> data) {
        mActionId = actionId;
        mData = data;
    }
}
