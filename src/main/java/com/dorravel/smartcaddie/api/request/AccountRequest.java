/*
 * Request body carrying credentials, OAuth identity and consent flags; Gson sends userId under the
 * JSON name usrId.
 */
package com.dorravel.smartcaddie.api.request;

import com.google.gson.annotations.SerializedName;

public class AccountRequest {
    @SerializedName("usrId") public String userId;
    public String password;
    public String oauthKey;
    public int oauthProvider;
    public String markerNo;
    public String agreeYn;
    public String agreeAge14;
}
