/*
 * Recycler-fragment base that runs the parent's onCreate and then calls
 * MelbeviaApplication.initialize with the hosting activity, so subclasses inherit that setup.
 */
package com.melbevia.merchant.fragments.BaseFragments;

import android.os.Bundle;

import com.welveto.fragments.BaseFragments.BaseRecyclerFragment;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class ExtRecyclerFragment extends BaseRecyclerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MelbeviaApplication.initialize(getActivity());
    }
}
