package com.nd.sdp.uc.nduc.bean.databinding.base;

/**
 * An item of a data-binding list adapter.
 */
public interface IDataBindingAdapterItem {
}
