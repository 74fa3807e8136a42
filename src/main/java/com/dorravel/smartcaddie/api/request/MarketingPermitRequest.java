/*
 * Request body sending a user's ID and their marketing consent flag.
 */
package com.dorravel.smartcaddie.api.request;

public class MarketingPermitRequest {
    public String usrId;
    public String marketingPermitYN;
}
