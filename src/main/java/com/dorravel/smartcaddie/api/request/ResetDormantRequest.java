/*
 * Request body naming the member whose dormant status should be reset.
 */
package com.dorravel.smartcaddie.api.request;

public class ResetDormantRequest {
    public String usrId;                     // Member ID
}
