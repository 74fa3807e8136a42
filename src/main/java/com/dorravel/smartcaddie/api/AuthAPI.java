/*
 * Declares the Retrofit endpoints for account creation, sign-in, permissions and password
 * handling. The three account calls take an AccountRequest and return Authentication. Most of the
 * others send the session id in the gfsSessionId header, and the PUT calls also send a request
 * object as the JSON body. pushPermit and marketingPermit repeat the paths and signatures of the
 * same methods in API.
 */
package com.dorravel.smartcaddie.api;

import com.dorravel.smartcaddie.api.request.AccountRequest;
import com.dorravel.smartcaddie.api.request.AgreeAge14Request;
import com.dorravel.smartcaddie.api.request.MarketingPermitRequest;
import com.dorravel.smartcaddie.api.request.PushPermitRequest;
import com.dorravel.smartcaddie.api.request.ResetDormantRequest;
import com.dorravel.smartcaddie.api.request.UpdatePasswordRequest;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.response.CommonResponse;
import com.dorravel.smartcaddie.api.response.LocationAgreement;
import com.dorravel.smartcaddie.api.response.ResetPasswordMailResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AuthAPI {
    @POST("accounts")
    Call<Authentication> account(@Body AccountRequest body);

    @POST("accounts/authentication")
    Call<Authentication> accountAuthentication(@Body AccountRequest body);

    /**
     * Takes the same request type as the two calls above, posted to the oAuth sub-path.
     */
    @POST("accounts/authentication/oAuth")
    Call<Authentication> accountAuthenticationOAuth(@Body AccountRequest body);

    @PUT("accounts/pushPermit")
    Call<CommonResponse> pushPermit(@Header("gfsSessionId") String sessionId, @Body PushPermitRequest body);

    @PUT("accounts/marketingPermit")
    Call<CommonResponse> marketingPermit(@Header("gfsSessionId") String sessionId, @Body MarketingPermitRequest body);

    @GET("accounts/agree")
    Call<LocationAgreement> locationAgreement(@Header("gfsSessionId") String sessionId);

    @PUT("accounts/agreeAge14")
    Call<CommonResponse> agreeAge14(@Header("gfsSessionId") String sessionId, @Body AgreeAge14Request body);

    /**
     * The only call here with neither a session header nor a body. usrId and locale go as query
     * parameters, so they appear in the request URL.
     */
    @GET("accounts/resetPasswordMail")
    Call<ResetPasswordMailResponse> resetPasswordMail(@Query("usrId") String usrId, @Query("locale") String locale);

    @PUT("accounts/updatePassword")
    Call<CommonResponse> updatePassword(@Header("gfsSessionId") String sessionId, @Body UpdatePasswordRequest body);

    @PUT("accounts/resetDormant")
    Call<CommonResponse> resetDormant(@Header("gfsSessionId") String sessionId, @Body ResetDormantRequest body);

}
