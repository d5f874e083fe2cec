/*
 * Guide page that inflates one of two layouts, chosen by the page number stored in its arguments
 * by newInstance.
 */
package com.teldero.zhihuichengjian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.zhihuichengjian.R;

/**
 * One page of the guide: page 0 shows the first picture, page 1 the second.
 */
public class GuidePageFragment extends Fragment {

    public static GuidePageFragment newInstance(int page) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only page 0 gets the first layout; any other value, e.g. 1 or 5, gets the second.
        // getArguments is set only by newInstance, so the fragment should be built through it.
        int layout = getArguments().getInt("page") == 0 ? R.layout.fragment_guidepage1 : R.layout.fragment_guidepage2;
        return inflater.inflate(layout, container, false);
    }
}
