/*
 * Abstract list-fragment base that runs the parent's onCreate and then calls
 * MelbeviaApplication.initialize with the hosting activity, so every subclass inherits that step.
 */
package com.melbevia.merchant.fragments.BaseFragments;

import android.os.Bundle;

import com.welveto.fragments.BaseFragments.BaseListFragment;
import com.melbevia.merchant.utils.MelbeviaApplication;

abstract public class ExtListFragment extends BaseListFragment {

    // Lifecycle:
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MelbeviaApplication.initialize(getActivity());
    }
}
