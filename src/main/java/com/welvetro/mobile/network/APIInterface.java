/*
 * Declares the Retrofit calls the app makes to its provisioning, account, channel-guide and
 * landing-page endpoints. A Retrofit instance turns each method into an HTTP request whose form
 * fields, query parameters and headers come from the annotated arguments. Most methods return
 * Call<String>, so the caller gets the raw body text and parses it itself; requestCatchUpStream
 * and requestCatchUpEpg return typed objects and so need a converter that can build them. Paths
 * beginning with "/" resolve against the host of the Retrofit base URL and drop any path that base
 * URL carries, while the provisioning calls give full URLs that override the base. The auth token
 * is passed on each call, and several endpoints are declared twice under different names and
 * parameter orders.
 */
package com.welvetro.mobile.network;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import unnamed.ProgramEvent;

/**
 * getMovieDetail and getEpg each have two overloads with different argument lists, so the Java
 * compiler picks the request variant from the arguments a caller passes.
 */
public interface APIInterface {
    String API_V2_CONTROL_DOMAIN = "https://control.streamhub.example/apiv2/";
    String API_CONTROL_DOMAIN = "https://control.streamhub.example/";
    /**
     * The host in the absolute provisioning URLs below; those calls go there whatever base URL the
     * Retrofit instance was built with.
     */
    String API_SUPPORT_DOMAIN = "https://support.streamhelp.example/";
    String API_DEV_DOMAIN = "https://dev1.streamhub.example/";

    @Headers({"Accept: application/json","Connection:close"})
    @POST("https://support.streamhelp.example/yfa/app/json/provisioning.json?")
    @FormUrlEncoded
    Call<String> getProvisionWithId(
            @Field("device_id") String device_id,
            @Field("boxid") String boxid,
            @Field("ntype") String ntype,
            @Field("companyId") String companyId,
            @Field("appversion") String appversion,
            @Field("devicebrand") String devicebrand,
            @Field("screensize") String screensize,
            @Field("firmwareversion") String firmwareversion,
            @Field("macaddress") String macaddress,
            @Field("language") String language,
            @Field("os") String os,
            @Field("device_type") String deviceType,
            @Field("init_id") String initId,
            @FieldMap HashMap<String, String> hashMap
            );

    /**
     * Same endpoint as getProvisionWithId, but it names the location by init_zip instead of
     * init_id and takes no extra field map, so the form holds at most these thirteen fields.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("https://support.streamhelp.example/yfa/app/json/provisioning.json")
    @FormUrlEncoded
    Call<String> getProvisionWithZip(
            @Field("device_id") String device_id,
            @Field("boxid") String boxid,
            @Field("ntype") String ntype,
            @Field("companyId") String companyId,
            @Field("appversion") String appversion,
            @Field("devicebrand") String devicebrand,
            @Field("screensize") String screensize,
            @Field("firmwareversion") String firmwareversion,
            @Field("macaddress") String macaddress,
            @Field("language") String language,
            @Field("os") String os,
            @Field("device_type") String deviceType,
            @Field("init_zip") String initZip
    );

    /**
     * Every form field comes from hashMap, so its keys decide what the login endpoint receives. A
     * null auth leaves the Auth header out of the request.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/credentials/login_test")
    @FormUrlEncoded
    Call<String> postLoginRequest(
            @Header("Auth") String auth,
            @FieldMap HashMap<String, String> hashMap
            );

    /**
     * The header name here is lowercase "auth", while the apiv2 calls use "Auth"; HTTP header
     * names are case-insensitive, so both reach the server as the same header.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/customer_app/subscription")
    @FormUrlEncoded
    Call<String> getCheckSubscription(
            @Header("auth") String auth,
            @Field("device_id") String device_id,
            @Field("user_id") String userId
    );

    /**
     * Posts region and franchise, plus any extra fields from hashMap, to the wireframe endpoint;
     * the JSON answer comes back unparsed.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/wireframe.json?")
    @FormUrlEncoded
    Call<String> getStyle(
            @Header("auth") String auth,
            @Field("region_id") String regionId,
            @Field("franchise") String franchise,
            @FieldMap HashMap<String, String> hashMap
    );

    /**
     * Carries no parameters besides the auth header, so the request differs between calls only by
     * the token.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/live_tv_landing.json?")
    Call<String> getLiveTV(
            @Header("auth") String auth
    );

    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/movie_more_info.json?")
    Call<String> getMovieDetail(
            @Header("auth") String auth,
            @Query("movie_id") String movie_id,
            @Query("user_id") String user_id,
            @Query("device_id") String device_id,
            @Query("device_type") String device_type,
            @Query("provider") String provider
    );

    /**
     * Retrofit URL-encodes query values, so a cast_id holding a space or "&" still arrives as one
     * parameter.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/cast_more_info.json?")
    Call<String> getCastDetail(
            @Header("auth") String auth,
            @Query("cast_id") String cast_id
    );


    /**
     * Fetches the free-access landing page, the same endpoint as getControlData but without extra
     * query parameters.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/free_access_landing.json?")
    Call<String> getYondoo(
            @Header("auth") String auth
    );

    /**
     * The search text goes in the form body as field q, not in the URL; a null query leaves q out
     * entirely.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/search.json?")
    @FormUrlEncoded
    Call<String> getSearch(
            @Header("auth") String auth,
            @Field("q") String query
    );


    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/list_epg")
    @FormUrlEncoded
    Call<String> fetchEPG(
            @Header("Auth") String auth,
            @Field("device_timezone") String device_timezone,
            @Field("filter") String filter,
            @Field("deviceCurrentTime") String deviceCurrentTime
    );

    /**
     * Works like fetchEPG, but on the mobile endpoint and with a start_date/end_date window. The
     * strings are sent as given, so the caller sets their format.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/list_epg_mobile")
    @FormUrlEncoded
    Call<String> list_epg_mobile(
            @Header("Auth") String auth,
            @Field("device_timezone") String device_timezone,
            @Field("filter") String filter,
            @Field("start_date") String start_date,
            @Field("end_date") String end_date,
            @Field("deviceCurrentTime") String deviceCurrentTime
    );


    /**
     * Returns the raw body of the catch-up events endpoint. requestCatchUpEpg posts the same
     * fields and gets the answer converted to a list of ProgramEvent.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/catchup_events_data")
    @FormUrlEncoded
    Call<String> catchup_events_data(
            @Header("Auth") String auth,
            @Field("channelNumber") String channelNumber,
            @Field("device_timezone") String device_timezone,
            @Field("timestart") String timestart
    );

    /**
     * A favourite change here is a GET: action and npr_id go in the query string, together with
     * the user and device identifiers.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/npr_favorites.json?")
    Call<String> npr_favorites(
            @Header("auth") String auth,
            @Query("action") String action,
            @Query("npr_id") String npr_id,
            @Query("user_id") String user_id,
            @Query("device_id") String device_id,
            @Query("device_type") String device_type
    );

    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/version_data")
    Call<String> version_data(
            @Header("Auth") String auth
    );

    /**
     * Raw-string twin of requestCatchUpStream: it sends the same fields, but the caller parses the
     * JSON itself.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/catchup_stream")
    @FormUrlEncoded
    Call<String> postCatchUpStream(
            @Header("Auth") String auth,
            @Field("channelNumber") String channelNumber,
            @Field("timestart") String timestart
    );

    /**
     * Posts an empty body; the Auth header is the only input to this request.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/credentials/logout_all_devices")
    Call<String> postLogoutAllRequest(
            @Header("Auth") String auth
    );

    /**
     * Sends device_id in the form, where postLogoutAllRequest sends nothing but the token.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/credentials/logout_current_device")
    @FormUrlEncoded
    Call<String> postLogoutRequest(
            @Header("Auth") String auth,
            @Field("device_id") String device_id
    );

    /**
     * The username is put into the path and URL-encoded, so "a/b" becomes a%2Fb and stays one path
     * segment. A null username makes Retrofit throw IllegalArgumentException. getMyProfile
     * declares the same request.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/apiv2/credentials/{username}")
    Call<String> getAllDevicesRequest(
            @Header("Auth") String auth,
            @Path("username") String username
    );

    /**
     * Carries no auth header. Username, password, box id and app id go as form fields, and any
     * null among them is left out. login declares the identical request.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/generate_demo_auth")
    @FormUrlEncoded
    Call<String> postAuthRequest(
            @Field("username") String username,
            @Field("password") String password,
            @Field("boxid") String boxid,
            @Field("appid") String appid
    );

    /**
     * Posts only user, device, region and device type to apps_landing.json. postFavoriteReorder,
     * postAppFavorite, updateFavorite and getFavoriteApps use the same path, and only the extra
     * action and app fields set them apart.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/apps_landing.json")
    @FormUrlEncoded
    Call<String> postApp(
            @Header("auth") String auth,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("region_id") String region_id,
            @Field("device_type") String device_type
    );

    /**
     * app_ids is a single string field, so several ids have to be joined into one string by the
     * caller; action goes beside it in the same form.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/apps_landing.json")
    @FormUrlEncoded
    Call<String> postFavoriteReorder(
            @Header("auth") String auth,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("app_ids") String app_ids,
            @Field("action") String action,
            @Field("region_id") String region_id,
            @Field("device_type") String device_type
    );

    /**
     * Sends the same fields as updateFavorite: a single app_id, where postFavoriteReorder sends
     * app_ids.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/apps_landing.json")
    @FormUrlEncoded
    Call<String> postAppFavorite(
            @Header("auth") String auth,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("app_id") String app_id,
            @Field("action") String action,
            @Field("region_id") String region_id,
            @Field("device_type") String device_type
    );

    /**
     * The provisioning call of the first screen, in the order the screen passes its fields. The
     * code gives the names of neither "89" nor the package name: they go as versioncode and
     * packagename. A null initZip (the first call) is left out of the form.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("https://support.streamhelp.example/yfa/app/json/provisioning.json")
    @FormUrlEncoded
    Call<String> provision(
            @Field("device_id") String device_id,
            @Field("boxid") String boxid,
            @Field("ntype") String ntype,
            @Field("companyId") String companyId,
            @Field("appversion") String appversion,
            @Field("devicebrand") String devicebrand,
            @Field("screensize") String screensize,
            @Field("firmwareversion") String firmwareversion,
            @Field("macaddress") String macaddress,
            @Field("language") String language,
            @Field("os") String os,
            @Field("device_type") String deviceType,
            @Field("versioncode") String versionCode,
            @Field("packagename") String packageName,
            @Field("init_zip") String initZip
    );

    /** Provisioning with the chosen location (init_id), plus the common device fields. */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("https://support.streamhelp.example/yfa/app/json/provisioning.json?")
    @FormUrlEncoded
    Call<String> provisionWithId(
            @Field("device_id") String device_id,
            @Field("ntype") String ntype,
            @Field("companyId") String companyId,
            @Field("appversion") String appversion,
            @Field("devicebrand") String devicebrand,
            @Field("screensize") String screensize,
            @Field("firmwareversion") String firmwareversion,
            @Field("macaddress") String macaddress,
            @Field("language") String language,
            @Field("os") String os,
            @Field("init_id") String initId,
            @Field("versioncode") String versionCode,
            @Field("packagename") String packageName,
            @FieldMap HashMap<String, String> hashMap
    );

    /** postAuthRequest in the order the login screen passes its fields. */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/generate_demo_auth")
    @FormUrlEncoded
    Call<String> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("boxid") String boxid,
            @Field("appid") String appid
    );

    /** The user's profile and devices (the same call as getAllDevicesRequest). */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/apiv2/credentials/{username}")
    Call<String> getMyProfile(
            @Header("Auth") String auth,
            @Path("username") String username
    );

    /** Movie details with the common device and user fields as query parameters. */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/movie_more_info.json?")
    Call<String> getMovieDetail(
            @Header("auth") String auth,
            @Query("movie_id") String movie_id,
            @Query("provider") String provider,
            @QueryMap HashMap<String, String> hashMap
    );

    /** Cast member details with the common device and user fields as query parameters. */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/cast_more_info.json?")
    Call<String> getCastDetails(
            @Header("auth") String auth,
            @Query("cast_id") String cast_id,
            @QueryMap HashMap<String, String> hashMap
    );

    /** The genre list (ids and names) for the genre names shown with titles. */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/genres.json")
    Call<String> getGenres(
            @Header("auth") String auth
    );

    /** The channel list with each channel's streams (FetchChannelListWorker); answer ChannelModel. */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/channels/list_channels")
    Call<String> getChannels(
            @Header("Auth") String auth
    );

    /**
     * The guide of the channels in the JSON body ("channel_number", "device_timezone", and
     * "timeshift" or "start_date"/"end_date") (FetchEPGWorker); answer EPGModel.
     */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/channels/epg")
    Call<String> getEpg(
            @Header("Auth") String auth,
            @Body RequestBody body
    );

    /** The channels with their guide in one answer (the older EPGDownloadService). */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/channels/list_epg")
    Call<String> getEpg(
            @Header("Auth") String auth
    );

    /**
     * The background service's token check: the guide and channel versions, asked with the login
     * token (a token that no longer holds gets a status_code other than 200); answer EPGVersionModel.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/version_data")
    Call<String> validateToken(
            @Header("Auth") String auth
    );

    /** Adds or removes a favourite app (action fav_add/fav_remove); the same request as postAppFavorite. */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/apps_landing.json")
    @FormUrlEncoded
    Call<String> updateFavorite(
            @Header("auth") String auth,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("app_id") String app_id,
            @Field("action") String action,
            @Field("region_id") String region_id,
            @Field("device_type") String device_type
    );

    /** A request to any path on the client's server, with the device parameters as the query. */
    @GET
    Call<String> request(
            @Header("auth") String auth,
            @Url String path,
            @Header("access_key") String accessKey,
            @QueryMap HashMap<String, String> params
    );

    /**
     * The catch-up stream of a channel, timestart seconds behind live (the live player); answer
     * one StreamData.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/catchup_stream")
    @FormUrlEncoded
    Call<unnamed.StreamData> requestCatchUpStream(
            @Header("Auth") String auth,
            @Field("channelNumber") String channelNumber,
            @Field("timestart") String timestart
    );

    // Calls of the newer screen code (ConfigModel/ApiService names), in the parameter order they use.


    /** The subscriptions of a subscriber, for a screen header's logo and image CDN (TaskRunnable tag 12). */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/subscriptions.json")
    Call<String> getSubscriptions(
            @Header("auth") String auth,
            @Query("subscriber_id") String subscriberId,
            @QueryMap HashMap<String, String> extraParameters
    );

    /** The Live TV landing page (TaskRunnable tag 17). */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/live_tv_landing.json")
    Call<String> getApplications(
            @Header("auth") String auth,
            @QueryMap HashMap<String, String> extraParameters
    );

    /** A search (TaskRunnable tag 26). */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/search.json")
    @FormUrlEncoded
    Call<String> search(
            @Header("auth") String auth,
            @Field("q") String query,
            @FieldMap HashMap<String, String> extraParameters
    );

    /** The apps landing page with the account's favourite apps (TaskRunnable tag 1). */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/yfa/app/json/apps_landing.json")
    @FormUrlEncoded
    Call<String> getFavoriteApps(
            @Header("auth") String auth,
            @Field("user_id") String user_id,
            @Field("device_id") String device_id,
            @Field("region_id") String region_id,
            @Field("device_type") String device_type
    );

    /** The Home landing page (ActionRunnable task 11). */
    @Headers({"Accept: application/json","Connection:close"})
    @GET("/yfa/app/json/free_access_landing.json")
    Call<String> getControlData(
            @Header("auth") String auth,
            @QueryMap HashMap<String, String> extraParameters
    );

    /** The subscription check of this device and user (ActionRunnable task 26). */
    @Headers({"Accept: application/json","Connection:close"})
    @POST("/apiv2/customer_app/subscription")
    @FormUrlEncoded
    Call<String> getDeviceData(
            @Header("auth") String auth,
            @Field("device_id") String device_id,
            @Field("user_id") String userId
    );

    /** The catch-up guide of a channel around a time (PlayerActivity); answer a list of events. */
    @Headers({"Content-Type: application/x-www-form-urlencoded","Connection:close"})
    @POST("/apiv2/channels/catchup_events_data")
    @FormUrlEncoded
    Call<List<ProgramEvent>> requestCatchUpEpg(
            @Header("Auth") String auth,
            @Field("channelNumber") String channelNumber,
            @Field("device_timezone") String device_timezone,
            @Field("timestart") String timestart
    );
}
