/*
 * Pairs a title with a list of ApplicationAppModel entries as one RecyclerViewItem, so a header
 * row can carry the apps listed under it. The list is stored by reference, so later changes the
 * caller makes to it show through getAppModelList.
 */
package com.welvetro.mobile.model.application;

import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.List;

public class AppHeader extends RecyclerViewItem {

    private String title;
    private List<ApplicationAppModel> appModelList;

    public AppHeader(String title, List<ApplicationAppModel> appModelList) {
        this.title = title;
        this.appModelList = appModelList;
    }

    public List<ApplicationAppModel> getAppModelList() {
        return appModelList;
    }

    public String getTitle() {
        return title;
    }

    public void setAppModelList(List<ApplicationAppModel> appModelList) {
        this.appModelList = appModelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
