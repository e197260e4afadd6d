/*
 * Gson fills these fields from the provisioning JSON, each from the key named in its
 * SerializedName, and turns init_id into a list of InitId locations that each carry their own
 * servers. Only the first six values have setters and can be replaced after parsing; the rest are
 * read-only.
 */
package com.welvetro.mobile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The provisioning answer: the servers this phone uses, the zip screen's style, and the locations to choose from. */
public class ProvisioningModel {

    /**
     * Gson matches the annotation value, not the field name: renaming the field is harmless,
     * changing the value changes which key is read. A key missing from the reply leaves the field
     * null.
     */
    @SerializedName("screen")
    private String screen;
    @SerializedName("dataset")
    private String dataset;
    @SerializedName("middleware")
    private String middleware;
    @SerializedName("control")
    private String control;
    @SerializedName("region_id")
    private String regionId;
    @SerializedName("device_id")
    private String deviceId;
    /**
     * Keeps the JSON spelling while its neighbours use camel case, and its getter getInit_status
     * follows it.
     */
    @SerializedName("init_status")
    private String init_status;
    @SerializedName("init_message")
    private String initMessage;
    @SerializedName("init_logo")
    private String initLogo;
    /**
     * Every value is a String, so a JSON number under keys such as init_logo_width or
     * init_font_size is kept as text: 120 arrives as "120" and the caller must parse it.
     */
    @SerializedName("init_logo_width")
    private String initLogoWidth;
    @SerializedName("init_color")
    private String initColor;
    @SerializedName("init_focus_color")
    private String initFocusColor;
    @SerializedName("init_button_focus_color")
    private String initButtonFocusColor;
    @SerializedName("init_background_color")
    private String initBackgroundColor;
    @SerializedName("init_border_width")
    private String initBorderWidth;
    @SerializedName("init_font_size")
    private String initFontSize;
    @SerializedName("init_font_family")
    private String initFontFamily;
    /**
     * Null, not an empty list, when the reply has no init_id key; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("init_id")
    private List<InitId> initId;

    /** One location of a zip code, with the servers it is served from. */
    public static class InitId {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("middleware")
        private String middleware;
        /**
         * Read from its own key, apart from middleware, so one location can name both servers.
         */
        @SerializedName("middleware_cdn")
        private String middleware_cdn;
        @SerializedName("control")
        private String control;
        @SerializedName("region_id")
        private String regionId;
        @SerializedName("edgecache")
        private String edgecache;

        /**
         * InitId has getters only, so its values come solely from the parsed JSON.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMiddleware() {
            return middleware;
        }

        public String getMiddleware_cdn() {
            return middleware_cdn;
        }

        public String getControl() {
            return control;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getEdgecache() {
            return edgecache;
        }
    }

    public String getScreen() {
        return screen;
    }

    /**
     * Setters exist only for screen, dataset, middleware, control, regionId and deviceId, so code
     * can overwrite just those after parsing.
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getMiddleware() {
        return middleware;
    }

    public void setMiddleware(String middleware) {
        this.middleware = middleware;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInit_status() {
        return init_status;
    }

    public String getInitMessage() {
        return initMessage;
    }

    public String getInitLogo() {
        return initLogo;
    }

    public String getInitLogoWidth() {
        return initLogoWidth;
    }

    public String getInitColor() {
        return initColor;
    }

    public String getInitFocusColor() {
        return initFocusColor;
    }

    public String getInitButtonFocusColor() {
        return initButtonFocusColor;
    }

    public String getInitBackgroundColor() {
        return initBackgroundColor;
    }

    public String getInitBorderWidth() {
        return initBorderWidth;
    }

    public String getInitFontSize() {
        return initFontSize;
    }

    public String getInitFontFamily() {
        return initFontFamily;
    }

    /**
     * Returns the parsed list object itself, so changes a caller makes to it show through this
     * model.
     */
    public List<InitId> getInitId() {
        return initId;
    }
}
