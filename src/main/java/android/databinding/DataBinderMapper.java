package android.databinding;

import android.view.View;

import com.nd.app.factory.fjyxedu.R;
import com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding;

/**
 * Written by hand as the data-binding compiler would generate it, for the app's one data-binding
 * layout: DataBindingUtil finds the layout through its root view's tag and gets its binding here.
 */
class DataBinderMapper {

    /** The app's minSdkVersion, which ViewDataBinding reads. */
    static final int TARGET_MIN_SDK = 16;

    private static final String TAG_NDUC_FRAGMENT_ORG_LOGIN = "layout/nduc_fragment_org_login_0";

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.nduc_fragment_org_login) {
            Object tag = view.getTag();
            if (!TAG_NDUC_FRAGMENT_ORG_LOGIN.equals(tag)) {
                throw new IllegalArgumentException("The tag for nduc_fragment_org_login is invalid. Received: " + tag);
            }
            return new NducFragmentOrgLoginBinding(bindingComponent, view);
        }
        return null;
    }

    int getLayoutId(String tag) {
        return TAG_NDUC_FRAGMENT_ORG_LOGIN.equals(tag) ? R.layout.nduc_fragment_org_login : 0;
    }
}
