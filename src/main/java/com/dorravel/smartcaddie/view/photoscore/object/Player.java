/*
 * Serializable player record holding identity, display fields, invite details and a result; new
 * instances default to the MEMBER type.
 */
package com.dorravel.smartcaddie.view.photoscore.object;

import java.io.Serializable;

public class Player implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized players read back while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1205488227962591495L;

    public String usrId;
    public String name;
    public String nickName;
    public String profile;
    public PLAYER_TYPE type = PLAYER_TYPE.MEMBER;
    public int result;

    public String inviteMessage;
    public String searchType;
    public int usrNo;

}
