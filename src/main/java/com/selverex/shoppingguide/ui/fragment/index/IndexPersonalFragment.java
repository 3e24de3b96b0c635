/*
 * Shows the personal tab: a list of rows whose clicks go to a PersonalPresenter, plus the views
 * exposed to that presenter through the PersonalView getters. The base onCreateView calls
 * inflateView, binds the fields, then runs initPresenter and initViews, so the presenter exists
 * before any click listener is set. loadData refreshes through the presenter only while both
 * userVisible and viewCreated hold. It is reached from two places: initViews once the view is
 * ready, and the base setUserVisibleHint through onUserVisible. Whichever of the two comes last
 * starts the refresh.
 */
package com.selverex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app533021.R;
import com.selverex.shoppingguide.presenter.fragment.PersonalPresenterImpl;
import com.selverex.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.view.PersonalView;

/**
 * 底部TAB 我的
 */
public class IndexPersonalFragment extends BaseFragment implements PersonalView, View.OnClickListener {
    /**
     * Created in initPresenter with this fragment as its view, so a new instance is made each time
     * the view is created.
     */
    private PersonalPresenter presenter;
    /**
     * Bound by IndexPersonalFragment$$ViewBinder in the base onCreateView and nulled in
     * onDestroyView.
     */
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    /**
     * 判断按键是否不是返回键
     *
     * @param keyCode int
     * @param event   KeyEvent
     * @return boolean
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // True for every key code except back; the event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalFragment newInstance(String name) {

        // The name is kept under "tag" in the arguments bundle.
        Bundle args = new Bundle();
        args.putString("tag", name);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 加载个人TAB内容
     */
    @Override
    protected void loadData() {
        // Example: if the hint turns true before the view exists, userVisible is true but
        // viewCreated is false, so nothing happens and a presenter that may not exist yet is never
        // touched. initViews later sets viewCreated and calls this again, which refreshes. After
        // the view is destroyed, viewCreated stays false until the next initViews.
        if (userVisible && viewCreated) {
            presenter.refreshData();
        }
    }

    /**
     * 初始化点击事件和绘画各控件
     */
    @Override
    protected void initViews() {
        // 我的订单单独点击跳转
        linearToMyorder.setOnClickListener(this);
        // 我的购物车单独点击跳转
        linearToMycar.setOnClickListener(this);
        // 物流状态单独点击跳转
        linearToLogistics.setOnClickListener(this);
        // 订单售后单独点击跳转
        linearToAfterSale.setOnClickListener(this);
        // 设置 "浏览足迹" 单独点击跳转
        linearPersonalFoot.setOnClickListener(this);
        // 设置 "意见建议" 单独点击跳转
        linearPersonalSuggestion.setOnClickListener(this);
        // 设置 "联系客服" 单独点击跳转
        linearPersonalService.setOnClickListener(this);
        // 设置 "关于我们" 单独点击跳转
        linearPersonalAboutUs.setOnClickListener(this);
        // 设置 "清除缓存" 单独点击跳转
        linearPersonalClearCache.setOnClickListener(this);
        // 设置 "分享软件" 单独点击跳转
        linearPersonalShare.setOnClickListener(this);
        // 设置 "版本更新" 单独点击跳转
        linearPersonalUpdate.setOnClickListener(this);
        // viewCreated must be set before the call below; otherwise the check in loadData would
        // fail on first creation even when the tab is already visible.
        viewCreated = true;
        loadData();
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initPresenter() {
        // Runs before initViews in the base onCreateView, so loadData and onClick can use the
        // presenter.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getFragmentActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base onCreateView() already calls ButterKnife.bind on the same view, so this second bind
        // repeats the work.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public TextView getCacheSizeText() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameText() {
        return tvPersonalVersionName;
    }

    /**
     * 将Fragment限定为布局文件
     *
     * @param inflater           LayoutInflater
     * @param fragmentViewGroup  ViewGroup
     * @param fragmentBundleData Bundle
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup fragmentViewGroup, Bundle fragmentBundleData) {
        // Only sets rootView; the base onCreateView binds and returns it.
        rootView = inflater.inflate(R.layout.fragment_index_personal, fragmentViewGroup, false);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    /**
     * 视图销毁,注销Bind
     */
    @Override
    public void onDestroyView() {
        // The base call clears viewCreated before unbind nulls the bound fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getTopLogoImage() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Each row registered in initViews has a case here. The settings rows pass codes 20005 to
        // 20008 to openPage, and the trade rows pass 30001 to 30004 to openTradePage. Clear cache,
        // share and update call their own presenter methods. Any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            default:
                break;
        }
    }
}
