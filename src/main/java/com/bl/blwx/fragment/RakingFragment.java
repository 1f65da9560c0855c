/*
 * Fragment that supplies only its layout, with an initView that sets up nothing.
 */
package com.bl.blwx.fragment;

import com.bl.blwx.R;

public class RakingFragment extends BaseFragment{
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_raking;
    }
}
