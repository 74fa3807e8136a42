/*
 * Request body sending a user's ID with their age-14 consent value.
 */
package com.dorravel.smartcaddie.api.request;

public class AgreeAge14Request {
        public String usrId;
        public String agreeAge14;
}
