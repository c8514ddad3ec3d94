/*
 * Fragment base that runs the parent's onCreate and then calls MelbeviaApplication.initialize with
 * the hosting activity, so subclasses inherit that setup step.
 */
package com.melbevia.merchant.fragments.BaseFragments;

import android.os.Bundle;

import com.welveto.fragments.BaseFragments.BaseFragment;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class ExtFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MelbeviaApplication.initialize(getActivity());
    }
}
