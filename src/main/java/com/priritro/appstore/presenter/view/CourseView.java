/*
 * Receives the non-empty menu list that CoursePresenter hands over on the main thread.
 */
package com.priritro.appstore.presenter.view;

import com.priritro.appstore.pojo.ZhztInfoMenu;

import java.util.List;

public interface CourseView {
    void onMenusLoaded(List<ZhztInfoMenu> menus);
}
