/*
 * Holds only an int result code, which is zero until assigned.
 */
package com.dorravel.smartcaddie.api.response;

public class ResetPasswordMailResponse {

    public int result;
}
