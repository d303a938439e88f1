package com.obvatec.yitub.weight.cptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout: ultra-ptr's PtrFrameLayout (header and content children, the
 * same attributes), under the type the screens' PtrDefaultHandler works with.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
