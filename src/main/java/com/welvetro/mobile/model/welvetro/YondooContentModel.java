package com.welvetro.mobile.model.welvetro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One content block of a free-access service: the list of titles the service offers.
 */
public class YondooContentModel implements Serializable {
    @SerializedName("results")
    private List<YondooResultModel> results = new ArrayList<>();

    public List<YondooResultModel> getResults() {
        return results;
    }

    public void setResults(List<YondooResultModel> results) {
        this.results = results;
    }
}
