package com.welvetro.mobile.model.epg;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The catch-up guide answer: a status code and the programmes around the catch-up time. */
public class CatchUpDataPojo {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("response_object")
    private List<ResponseObject> responseObject = new ArrayList<>();

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<ResponseObject> getResponseObject() {
        return responseObject;
    }

    /** One programme: start and end as "MM/dd/yyyy HH:mm:ss", title and description. */
    public static class ResponseObject {
        @SerializedName("programstart")
        private String programstart;
        @SerializedName("programend")
        private String programend;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;

        public String getProgramstart() {
            return programstart;
        }

        public String getProgramend() {
            return programend;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
