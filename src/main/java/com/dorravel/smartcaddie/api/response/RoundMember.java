/*
 * A serializable value holder for one member of a round: sequence number, gross, nickname, user
 * id, invite message, profile and user state. Getters and setters only read and write the
 * package-private fields. profile and usrState have getters but no setters here. They stay null
 * and 0 unless set by code in the same package or by reflection.
 */
package com.dorravel.smartcaddie.api.response;

import java.io.Serializable;

public class RoundMember implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after field changes, as
     * long as this value is kept.
     */
    private static final long serialVersionUID = -214845936060365691L;
    int roundMemberSeq;
    int gross;
    String nickName;
    String usrId;
    String inviteMessage;
    String profile;
    int usrState;

    public void setRoundMemberSeq(int roundMemberSeq) {
        this.roundMemberSeq = roundMemberSeq;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public int getRoundMemberSeq() {
        return roundMemberSeq;
    }

    public int getGross() {
        return gross;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }


    public String getProfile() {
        return profile;
    }

    public int getUsrState() {
        return usrState;
    }
}
