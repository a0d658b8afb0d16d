package com.obbevan.feizhuan.ui.fragment;

import com.obbevan.feizhuan.R;

/**
 * Home tab.
 */
public class TaskFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }
}
