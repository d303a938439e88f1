package com.obvatec.yitub.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the tab and page fragments. mRootView is the view onCreateView inflates.
 */
public class BaseFragment extends Fragment {

    protected View mRootView;
}
