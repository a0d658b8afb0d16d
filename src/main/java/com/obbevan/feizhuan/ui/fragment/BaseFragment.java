/*
 * Base for fragments whose subclasses give a layout id: onCreateView inflates it without
 * attaching, binds ButterKnife fields to it and then calls initViews. The bindings are released in
 * onDestroyView, and onResume and onPause forward to the empty resumeWork and pauseWork hooks.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obbevan.feizhuan.ui.activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
   private Unbinder unbinder;
    private View rootView;

    @Override
    public Context getContext() {
        // Assumes the host activity is a BaseActivity; any other host makes the cast in
        // getBaseActivity throw.
        return getBaseActivity();
    }

    public void initViews(View rootView){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(getLayoutId(),container,false);
        unbinder= ButterKnife.bind(this,rootView);
        // Binding runs first, so annotated view fields are already set when initViews uses them.
        initViews(rootView);
        return rootView;
    }

    public BaseActivity getBaseActivity(){
        return  (BaseActivity) getActivity();
    }

    public abstract int getLayoutId();

    @Override
    public void onClick(View view){}//处理当前Fragment中的view所产生的点击事件
    public void showToast(String text){
        Toast.makeText(getActivity(),text,Toast.LENGTH_SHORT).show();
    }

    @Override//Fragment销毁时解除bind
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so bound fields do not outlive the view.
        unbinder.unbind();

    }

    @Override
    public void onResume(){
        super.onResume();
        // The hook runs after the framework's own resume, and pauseWork after its pause.
        resumeWork();
    }

    @Override
    public void onPause(){
        super.onPause();
        pauseWork();
    }

    public void pauseWork(){}

    public void resumeWork(){}

}
