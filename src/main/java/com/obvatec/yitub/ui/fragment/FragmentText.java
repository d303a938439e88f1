/*
 * Shows a single centred TextView with fixed placeholder text; ActivateFragment's pager returns it
 * for any position other than 0 or 1.
 */
package com.obvatec.yitub.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentText extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The TextView is created in code from the parent container's context instead of being
        // inflated from a layout.
        TextView text = new TextView(container.getContext());
        text.setText("Fragment content");
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
