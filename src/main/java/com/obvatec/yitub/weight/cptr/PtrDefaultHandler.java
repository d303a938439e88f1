package com.obvatec.yitub.weight.cptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * Refresh handler for this package's PtrFrameLayout. Screens override onRefreshBegin, and may
 * override checkCanDoRefresh; by default a refresh may start when the content cannot scroll up
 * any further. The library calls in through PtrHandler and is handed on to these.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when content is scrolled to its top, so a pull should refresh. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    @Override
    public final boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        return checkCanDoRefresh((PtrFrameLayout) frame, content, header);
    }

    @Override
    public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        onRefreshBegin((PtrFrameLayout) frame);
    }
}
