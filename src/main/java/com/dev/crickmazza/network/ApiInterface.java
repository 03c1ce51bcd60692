/*
 * Declares the backend endpoints as Retrofit calls. Each one is a POST to the path in its
 * annotation, resolved against the base URL that getClient sets. All but getChecksum post a
 * form-encoded body built from the given map; getChecksum posts a multipart body. Every method
 * returns the raw ResponseBody, which callers such as ApiClient.send parse as JSON themselves, so
 * the Retrofit needs no converter.
 */
package com.dev.crickmazza.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each one posts the form fields of an ApiClient.createBuilder(...).build() map
 * and answers a JSON object with "status", "message" and, mostly, "data".
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("getMatchesdataList")
    Call<ResponseBody> getMatchesdataList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("adsList")
    Call<ResponseBody> adsList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("matchFeeds")
    Call<ResponseBody> matchFeeds(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("recentMatchList")
    Call<ResponseBody> recentMatchList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getLiveScorecard")
    Call<ResponseBody> getLiveScorecard(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getScorecardByMatchId")
    Call<ResponseBody> getScorecardByMatchId(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("playerListByMatchId")
    Call<ResponseBody> playerListByMatchId(@FieldMap Map<String, String> fields);

    /**
     * The path is sent exactly as written, casing included, so the method name and annotation must
     * match the backend's route character for character.
     */
    @FormUrlEncoded
    @POST("SquardListByMatchId")
    Call<ResponseBody> SquardListByMatchId(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("liveOnChannel")
    Call<ResponseBody> liveOnChannel(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getDeviceId")
    Call<ResponseBody> getDeviceId(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("getLoginData")
    Call<ResponseBody> getLoginData(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("forgotpassword")
    Call<ResponseBody> forgotpassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("payment")
    Call<ResponseBody> payment(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("pointsTable")
    Call<ResponseBody> pointsTable(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("playerInfo")
    Call<ResponseBody> playerInfo(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("register")
    Call<ResponseBody> register(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("verifyOtp")
    Call<ResponseBody> verifyOtp(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("resetPassword")
    Call<ResponseBody> resetPassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("profile")
    Call<ResponseBody> profile(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("membershipPlans")
    Call<ResponseBody> membershipPlans(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("advertisementPlans")
    Call<ResponseBody> advertisementPlans(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("myAdvertisement")
    Call<ResponseBody> myAdvertisement(@FieldMap Map<String, String> fields);

    @POST("getChecksum")
    Call<ResponseBody> getChecksum(@Body MultipartBody body);
}
