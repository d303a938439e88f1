/*
 * Shows one title string on a card. getInstance stores the title in the arguments, onCreate copies
 * it into mTitle, and onCreateView inflates fragment_simple_card and writes mTitle into its text
 * view. Because onCreate runs before onCreateView, mTitle is set before the view is built.
 */
package com.obvatec.yitub.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseFragment;

/**
 * A plain card page that shows its title.
 */
public class SimpleCardFragment extends BaseFragment {
    private String mTitle;

    /**
     * The title is kept in the arguments, so a recreated fragment shows it too.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without getInstance has no arguments. mTitle then stays null, and the
        // text view shows empty text.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in BaseFragment's mRootView field as well as returned.
        mRootView = inflater.inflate(R.layout.fragment_simple_card, container, false);
        // The layout must contain card_title_tv as a TextView, or the cast or setText fails.
        TextView cardTitleTv = (TextView) mRootView.findViewById(R.id.card_title_tv);
        cardTitleTv.setText(mTitle);
        return mRootView;
    }
}
