/*
 * Gson target for one element of the defaults array. It wraps the YondooServiceModel entries under
 * the services key, and services stays null when that key is absent.
 */
package com.welvetro.mobile.model.welvetro;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YondooDefaultModel implements Serializable {
    @SerializedName("services")
    private List<YondooServiceModel> services = null;

    public List<YondooServiceModel> getServices() {
        return services;
    }

    public void setServices(List<YondooServiceModel> services) {
        this.services = services;
    }
}
