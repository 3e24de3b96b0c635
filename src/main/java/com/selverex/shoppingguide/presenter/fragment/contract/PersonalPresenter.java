/*
 * These are the actions the personal tab triggers: refresh, cache clearing, sharing, the update
 * check, and opening pages by code.
 */
package com.selverex.shoppingguide.presenter.fragment.contract;

/**
 * 底部TAB 我的 控制器
 */
public interface PersonalPresenter {
    void refreshData();

    void clearCache();

    void share();

    void checkUpdate();

    void openPage(int pageCode);

    void openTradePage(int pageCode);
}
