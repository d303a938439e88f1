// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (outside code: the served
// fork is built on androidx, not on this app's support library). It is not that library: it is the
// design library's TabLayout under the name the app uses.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与 ViewPager 联动的标签栏：标签取适配器的页面标题，点标签切换页面，滑动页面选中标签。
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 关联 ViewPager */
    public void setViewPager(ViewPager vp) {
        setupWithViewPager(vp);
    }
}
