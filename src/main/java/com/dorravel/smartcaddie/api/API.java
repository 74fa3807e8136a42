/*
 * Declares the Retrofit endpoints the app calls for golf club lookup, yardage data, rounds and
 * statistics, accounts, purchases, photo scorecards, clubs and players. Retrofit builds an
 * implementation at runtime, and each method returns an unexecuted Call that the caller runs with
 * execute or enqueue; the response body is converted into the declared type. Relative paths
 * resolve against the base URL of the Retrofit instance, {name} segments are filled from @Path
 * arguments, and @Query arguments become URL parameters. Several methods share a name or a path
 * and differ only in their parameters or in the type the response is read into.
 */
package com.dorravel.smartcaddie.api;

import com.dorravel.smartcaddie.api.request.CouponIssue;
import com.dorravel.smartcaddie.api.request.MarketingPermitRequest;
import com.dorravel.smartcaddie.api.request.PhotoScoreRequest;
import com.dorravel.smartcaddie.api.request.PurchaseRequest;
import com.dorravel.smartcaddie.api.request.PushPermitRequest;
import com.dorravel.smartcaddie.api.request.ReasonUpdateRequest;
import com.dorravel.smartcaddie.api.request.StatusRequest;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.api.response.ClubRequestResponse;
import com.dorravel.smartcaddie.api.response.CommonResponse;
import com.dorravel.smartcaddie.api.response.CountryResponse;
import com.dorravel.smartcaddie.api.response.CouponIssueResponse;
import com.dorravel.smartcaddie.api.response.DeleteHolePhoto;
import com.dorravel.smartcaddie.api.response.DeletePaidAccount;
import com.dorravel.smartcaddie.api.response.DeleteScoreCard;
import com.dorravel.smartcaddie.api.response.ExternalLogResponse;
import com.dorravel.smartcaddie.api.response.GcinfoWithPage;
import com.dorravel.smartcaddie.api.response.GolfClubImage;
import com.dorravel.smartcaddie.api.response.GolfClubListItem;
import com.dorravel.smartcaddie.api.response.GolfClubStatusResponse;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.response.MarkerResponse;
import com.dorravel.smartcaddie.api.response.PaidAccountInfo;
import com.dorravel.smartcaddie.api.response.PhotoScoreCardImage;
import com.dorravel.smartcaddie.api.response.PhotoScoreCardInfo;
import com.dorravel.smartcaddie.api.response.ProductResponse;
import com.dorravel.smartcaddie.api.response.ProfileUpload;
import com.dorravel.smartcaddie.api.response.RecordSave;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.api.response.ReasonCodeListResponse;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.api.response.RoundYears;
import com.dorravel.smartcaddie.api.response.SearchResponse;
import com.dorravel.smartcaddie.api.response.ServerTimestemp;
import com.dorravel.smartcaddie.api.response.StateClubResponse;
import com.dorravel.smartcaddie.api.response.Statistics;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.view.photoscore.object.Player;
import com.dorravel.smartcaddie.api.response.PlayerSearchResult;
import com.dorravel.smartcaddie.api.response.HealthConnectSetAgreeResponse;
import com.dorravel.smartcaddie.api.request.HealthConnectSetAgreeRequest;
import com.dorravel.smartcaddie.model.AppConfiguration;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.tables.Country;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.view.request.fragment.ReqeustRoundCompleteFragment;
import com.dorravel.smartcaddie.view.request.fragment.RequestAddCourseFragment;
import com.dorravel.smartcaddie.view.setting.object.ContactUs;
import com.dorravel.smartcaddie.view.splash.object.DeviceFcmTokenRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface API {
    /**
     * Reads Country rows directly, while getContries reads CountryResponse results from a separate
     * search path and takes the isYardage flag.
     */
    @GET("gcinfo/countries")
    Call<List<Country>> getCountries();

    @GET("gcinfo/search/countries")
    Call<List<CountryResponse>> getContries(@Query("isYardage") boolean yardage);

    /**
     * Retrofit URL-encodes path values, so countryCode must be passed raw, not already encoded.
     */
    @GET("gcinfo/search/countries/{countryCode}/states")
    Call<List<CountryResponse>> getStates(@Path("countryCode") String countryCode, @Query("isYardage") boolean yardage);

    @GET("gcinfo/search/countries/{countryCode}/golfclubs")
    Call<List<GolfClub>> getGolfClubs(@Path("countryCode") String countryCode, @Query("isYardage") boolean yardage);

    /**
     * The coordinates are strings, so their text goes out as the caller formatted it; distance and
     * count are passed through unchanged.
     */
    @GET("gcinfo/search/near/golfclubs")
    Call<List<GolfClubListItem>> getNearGolfClubInfo(@Query("latitude") String lat, @Query("longitude") String lng, @Query("distance") int distance, @Query("count") int count);

    /**
     * Retrofit encodes stateEng into a single path segment, so a state name with spaces or slashes
     * still addresses one segment.
     */
    @GET("gcinfo/search/countries/{countryCode}/states/{stateEng}/golfclubs")
    Call<StateClubResponse> getGolfClubsStates(@Path("countryCode") String countryCode, @Path("stateEng") String state, @Query("isYardage") boolean yardage);


    @GET("gcinfo/golfclub/{golfClubSeq}")
    Call<GolfClub> getGolfClubInfo(@Path("golfClubSeq") long golfClubSeq);

    @GET("gcinfo/golfclub/image/{golfClubSeq}")
    Call<GolfClubImage> getGolfClubImage(@Path("golfClubSeq") long golfClubSeq);

    /**
     * Uses the same endpoint as getYardageInfoGolfClub. The two differ only in reading the body
     * into YardageInfo or GolfClub, and both need the gfsEncToken header.
     */
    @GET("yardage/golfclub/{golfclubSeq}")
    Call<YardageInfo> getYardageInfo(@Header("gfsEncToken") String gfsEncToken, @Path("golfclubSeq") int golfclubSeq);

    @GET("yardage/golfclub/{golfclubSeq}")
    Call<GolfClub> getYardageInfoGolfClub(@Header("gfsEncToken") String gfsEncToken, @Path("golfclubSeq") int golfclubSeq);

    @GET
    @Streaming
    Call<ResponseBody> downloadYardageMapFile(@Url String url);

    @GET("game2/roundYears")
    Call<RoundYears> getRoundYears();

    /**
     * The one-argument overload hits game2/rounds and returns Scorecard rows. The two-argument
     * overload hits a different path and returns Record rows, so the argument count selects the
     * endpoint.
     */
    @GET("game2/rounds")
    Call<List<Scorecard>> getRoundList(@Query("modify_date") long modifyDate);

    @GET("myRounds/roundsWithScore/addHoleInfo")
    Call<List<Record>> getRoundList(@Query("modify_date") long modifyDate, @Query("size") int pageSize);

    /**
     * Saves a round with its courses and holes: a new one when roundSeq is 0, else the caller's
     * round of that roundSeq.
     */
    @POST("myRounds/round")
    Call<RecordSave> saveRecord(@Body Record record);

    @GET("game2/roundsWithPartner")
    Call<List<Scorecard>> getRoundMemberScorecard();



    @GET("myRounds/statistics/summary/{searchYear}")
    Call<Statistics> getStatistics(@Path("searchYear") String searchYear, @Query("isRound18") boolean isRound18);

    /**
     * The part name embeds a closing quote, so the Content-Disposition header becomes
     * name="profileImage"; filename="profile.jpg" and the server gets a file name; the RequestBody
     * carries the image bytes and media type.
     */
    @Multipart
    @POST("accounts/profile")
    Call<ProfileUpload> uploadProfile(@Part("profileImage\"; filename=\"profile.jpg\" ") RequestBody bitmap);

    /**
     * Same upload with the session id sent in the gfsSessionId header; the one-argument overload
     * sends no such header from this method.
     */
    @Multipart
    @POST("accounts/profile")
    Call<ProfileUpload> uploadProfile(@Header("gfsSessionId") String sessionId, @Part("profileImage\"; filename=\"profile.jpg\" ") RequestBody bitmap);

    @PUT("accounts/usrInfo")
    Call<ResponseObject> updateUserInfo(@Body LogInUserInfo userInfo);

    /**
     * Like the overload above, but with an explicit gfsSessionId header.
     */
    @PUT("accounts/usrInfo")
    Call<ResponseObject> updateUserInfo(@Header("gfsSessionId") String sessionId, @Body LogInUserInfo userInfo);

    @DELETE("accounts")
    Call<ResponseObject> deleteAccount();

    /**
     * Both values fill path segments: roundSeq 12 and roundMemberSeq 34 give game/round/12/34.
     */
    @DELETE("game/round/{roundSeq}/{roundMemberSeq}")
    Call<ResponseObject> deleteRecord(@Path("roundSeq") long roundSeq, @Path("roundMemberSeq") long roundMemberSeq);

    @GET("common/timestamp")
    Call<ServerTimestemp> getServerTimestemp();

    @GET("purchase/purchaseCheck")
    Call<PaidAccountInfo> getPaidAccountInfo(@Header("gfsSessionId") String sessionId);

    @HTTP(method = "DELETE", path = "accounts/accountsPay", hasBody = true)
    Call<DeletePaidAccount> deletePaidAccount(@Header("gfsSessionId") String sessionId, @Body ReasonUpdateRequest body);

    @POST("purchase/withdraw-reason")
    Call<String> updateWithdrawReason(@Body ReasonUpdateRequest body);

    @POST("scorePhoto2/request")
    Call<Scorecard> requestPhotoScore(@Body PhotoScoreRequest photoScore);

    @GET("scorePhoto2/{requestSeq}")
    Call<PhotoScoreCardInfo> requestPhotoScoreCardInfo(@Path("requestSeq") long requestSeq);

    @DELETE("scorePhoto2/{requestSeq}")
    Call<DeleteScoreCard> deletePhotoScoreCard(@Path("requestSeq") long requestSeq);

    @DELETE("holePhoto/{holePhotoSeq}")
    Call<DeleteHolePhoto> deleteHolePhoto(@Path("holePhotoSeq") long holePhotoSeq);

    @POST("contactUs")
    Call<ResponseObject> registrationContactUs(@Body ContactUs contactUs);

    @POST("courseRequests")
    Call<ResponseObject> registrationCourseRequest(@Body RequestAddCourseFragment.CourseRequest courseRequest);

    @POST("courseUpdateRequests")
    Call<ResponseObject> updateCourseRequest(@Body ReqeustRoundCompleteFragment.RequestCourseUpdate courseRequest);

    @PUT("accounts/marketingPermit")
    Call<CommonResponse> marketingPermit(@Header("gfsSessionId") String sessionId, @Body MarketingPermitRequest body);

    /**
     * There are two parallel pairs: googlepurchase(s) and purchase(s) take and return the same
     * types but hit different paths.
     */
    @POST("googlepurchase")
    Call<PurchaseResponse> requestGooglePurchase(@Body PurchaseRequest body);

    @POST("purchase")
    Call<PurchaseResponse> requestPurchase(@Body PurchaseRequest body);

    @GET("googlepurchases")
    Call<List<PurchaseResponse>> requestGooglePurchases();

    @GET("purchases")
    Call<List<PurchaseResponse>> requestPurchases();

    @POST("purchase/coupon")
    Call<CouponIssueResponse> coupon(@Header("gfsSessionId") String sessionId, @Body CouponIssue body);

    @GET("products")
    Call<List<ProductResponse>> requestProducts();


    @GET("service/config")
    Call<AppConfiguration> getConfigration(@Query("countryCodeAlpha2") String countryCodeAlpha2);

    /**
     * Both paged sync calls return GcinfoWithPage. The first filters by modify_date and the second
     * by yardage_modify_date, and each takes size and page query parameters.
     */
    @GET("gcinfo/golfclubsWithPageNoCourse")
    Call<GcinfoWithPage> getGolfClubsWithPage(@Query("modify_date") long modifyDate, @Query("size") int size, @Query("page") int page);

    @GET("gcinfo/yardageSyncWithPage")
    Call<GcinfoWithPage> getGolfClubsYardageModifyDateWithPage(@Query("yardage_modify_date") long modifyDate, @Query("size") int size, @Query("page") int page);

    @POST("v2/web/account/device-fcm")
    Call<ResponseObject> sendDeviceInfo(@Body DeviceFcmTokenRequest body);

    /**
     * The MultipartBody.Part carries its own part name and file name, unlike the RequestBody
     * uploads, which embed them in the annotation.
     */
    @POST("common/external/log/zipfile")
    @Multipart
    Call<ExternalLogResponse> sendExternalLog(@Header("gfsSessionId") String sessionId, @Part MultipartBody.Part file);

    @PUT("accounts/pushPermit")
    Call<CommonResponse> pushPermit(@Header("gfsSessionId") String sessionId, @Body PushPermitRequest body);

    /**
     * Uses the same filename-in-part-name technique as uploadProfile, naming the part file with
     * the file name photo_score.jpg.
     */
    @POST("scorePhoto2/upload")
    @Multipart
    Call<PhotoScoreCardImage> uploadtPhotoScore(@Part("file\"; filename=\"photo_score.jpg\" ") RequestBody bitmap);

    @POST("gcinfo/golfclubs/status")
    Call<GolfClubStatusResponse> getGolfClubStatus(@Body StatusRequest body);

    @POST("clubs")
    Call<ClubRequestResponse> registrationClub(@Body ClubInfo clubInfo);

    @GET("clubs")
    Call<List<ClubInfo>> getClub();

    /**
     * clubSeq fills the path here, while modifyClub sends the whole ClubInfo in a PUT body.
     */
    @DELETE("clubs/{clubSeq}")
    Call<ClubRequestResponse> deleteClub(@Path("clubSeq") int clubSeq);

    @PUT("clubs")
    Call<ClubRequestResponse> modifyClub(@Body ClubInfo clubInfo);

    /**
     * keyword fills a path segment, so spaces and reserved characters are URL-encoded; results
     * come page by page through page and size.
     */
    @GET("gcinfo/search/golfclubs/{keyword}")
    Call<SearchResponse> requestSearch(@Path("keyword") String keyword, @Query("page")int page, @Query("size")int size);

    @GET("accounts/marker")
    Call<MarkerResponse> getMarkerID();

    @GET("withdraw-code/{withdrawType}/list")
    Call<ReasonCodeListResponse> getReasonCodeList(@Path("withdrawType") String withdrawType);

    /**
     * Passes the session explicitly. deviceId travels as a query parameter, so it appears in the
     * request URL.
     */
    @GET("accounts/usrInfoGoogleAndPurchase")
    Call<LoginUserInfoWithClubs> getUserInfoGoogleAndPurchase(@Header("gfsSessionId") String sessionId, @Query("deviceId") String deviceId);

    @GET("players/recent")
    Call<List<Player>> getRecentPlayers();

    /**
     * Players whose name matches, a page at a time (page from 0).
     */
    @GET("players/search/{name}")
    Call<PlayerSearchResult> serachPlayer(@Path("name") String name, @Query("page") int page, @Query("size") int size);

    @POST("players/temporary")
    Call<Player> createTemproraryPlayer();

    @DELETE("players/temporary/{usrNo}")
    Call<ResponseObject> deleteTemporaryPlayer(@Path("usrNo") int usrNo);

    @POST("accounts/healthConnect/agree")
    Call<HealthConnectSetAgreeResponse> healthConnectAgree(@Header("gfsSessionId") String sessionId, @Body HealthConnectSetAgreeRequest request);
}
