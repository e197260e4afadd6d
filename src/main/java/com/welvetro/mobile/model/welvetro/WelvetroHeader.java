/*
 * A list row that groups a titled list of YondooResultModel items under one heading, and it
 * extends RecyclerViewItem so it can be placed wherever that type is expected. The five-argument
 * constructor also records a provider, a favorite flag and a direct-play flag.
 */
package com.welvetro.mobile.model.welvetro;

import com.welvetro.mobile.model.RecyclerViewItem;

import java.util.ArrayList;

public class WelvetroHeader extends RecyclerViewItem {
    private String title;
    private ArrayList<YondooResultModel> yondooResultModelList;
    private String provider;
    private boolean isFavorite = false;
    private boolean isDirectPlay = false;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through getYondooResultModelList.
     */
    public WelvetroHeader(String title, ArrayList<YondooResultModel> yondooResultModelList, String provider, boolean isFavorite, boolean isDirectPlay) {
        this.title = title;
        this.yondooResultModelList = yondooResultModelList;
        this.provider = provider;
        this.isFavorite = isFavorite;
        this.isDirectPlay = isDirectPlay;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<YondooResultModel> getYondooResultModelList() {
        return yondooResultModelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYondooResultModelList(ArrayList<YondooResultModel> yondooResultModelList) {
        this.yondooResultModelList = yondooResultModelList;
    }

    /**
     * Leaves provider null and both flags false, which are their field defaults.
     */
    public WelvetroHeader(String title, ArrayList<YondooResultModel> yondooResultModelList) {
        this.title = title;
        this.yondooResultModelList = yondooResultModelList;
    }
}
