package com.dorravel.smartcaddie.api.response;

import java.util.List;

/**
 * One entry per club. Course data and yardage each have their own update flag and modify date.
 */
public class GolfClubStatusResponse {
    public List<GolfClubStatus> golfClubsStatus;

    public class GolfClubStatus {
        public int golfclubSeq;                 // 골프장 번호
        public int status;                      // 0 = NO , 1 = 업데이트해야됨
        public long modifyDate;                 // 수정 일자
        public int yardageStatus;               // 0 = NO, 1 = 야리지 업데이트해야됨
        public long yardageModifyDate;          // 야리지 수정 일자
    }
}
