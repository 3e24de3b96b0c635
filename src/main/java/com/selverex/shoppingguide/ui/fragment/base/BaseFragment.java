package com.selverex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    //当前Activity
    protected static Activity currentActivity;

    //Fragment所在View
    protected View rootView;

    //类名
    public final String className = getClass().getName();

    //是否已被初始化为可见
    protected boolean hasBeenVisible = false;

    //是否可见
    protected boolean userVisible;

    //视图是否已经初始化完毕
    protected boolean viewCreated;

    /**
     * 当前Fragment被用户可见
     */
    protected void onUserVisible() {
        loadData();
    }

    /**
     * 当前Fragment被用户不可见
     */
    protected void onUserInvisible() {
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 初始化点击事件和绘画各控件
     */
    protected abstract void initViews();

    /**
     * 初始化控制器
     */
    public abstract void initPresenter();

    /**
     * 填充布局文件
     *
     * @param inflater           LayoutInflater
     * @param fragmentViewGroup  ViewGroup
     * @param fragmentBundleData Bundle
     * @return 填充完成的布局rootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup fragmentViewGroup, Bundle fragmentBundleData) {
        // Subclasses must assign rootView here; ButterKnife.bind and the return value below both
        // use it, so a null rootView fails at the bind.
        inflateView(inflater, fragmentViewGroup, fragmentBundleData);
        currentActivity = getActivity();
        // Binding happens before initPresenter and initViews so that @Bind fields are already set
        // when those hooks run.
        ButterKnife.bind(this, rootView);
        initPresenter();
        initViews();
        return rootView;
    }

    /**
     * 将Fragment限定为布局文件
     *
     * @param inflater           LayoutInflater
     * @param fragmentViewGroup  ViewGroup
     * @param fragmentBundleData Bundle
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup fragmentViewGroup, Bundle fragmentBundleData);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData waits for the view to be created again.
        viewCreated = false;
    }

    /**
     * 设置Fragment是否对用户可见
     *
     * @param isVisibleToUser boolean
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The fields change on every call, so onUserVisible and onUserInvisible may each run
        // several times across the fragment's life; onUserInvisible runs only when a visible
        // fragment is hidden, so a repeated hide sends no second end stat.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            // hasBeenVisible is never reset to false, so it tells apart a fragment that has been
            // shown at least once from one that never has.
            hasBeenVisible = true;
            onUserVisible();
        } else if (userVisible) {
            userVisible = false;
            onUserInvisible();
        }
    }

}
