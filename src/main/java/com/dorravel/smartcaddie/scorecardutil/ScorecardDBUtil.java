/*
 * Builds scorecard rows from course data, and builds course data back from a stored scorecard.
 * createEmptyNewScorecardWithGCInfo runs TransactionNewScorecardCreater in a transaction. That
 * stores a scorecard, attaches one HoleScore per hole of the out course and the optional in course
 * with defaults read from the settings store, and saves the filled fields.
 * getTempRecentGolfClubFromScorecard goes the other way: it rebuilds an unsaved GolfClub with its
 * courses, pars and tee name by slicing the scorecard's hole list with the stored hole counts.
 */
package com.dorravel.smartcaddie.scorecardutil;

import android.content.Context;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Course;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Hole;
import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.ormlite.tables.Tee;
import com.j256.ormlite.misc.TransactionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class ScorecardDBUtil {

    /**
     * 빈 스코어 카드를 생성한다.
     * @param inCourse (option)
     * @param tee (option)
     * @return 아웃코스 인코스가 연결된 새로 생성된 스코어카드
     */
    public static Scorecard createEmptyNewScorecardWithGCInfo(
            Context context,
            ScorecardOrmHelper helper,
            GolfClub golfClub,
            Course outCourse,
            Course inCourse,
            Tee tee,
            long roundDateTimestemp) {

        // golfClub and outCourse are read without null checks, while inCourse and tee may be null.
        // Any exception rolls back the transaction, and the caller gets null instead of a
        // scorecard.
        try {

            return TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new TransactionNewScorecardCreater(context, helper, golfClub, outCourse, inCourse, tee, roundDateTimestemp)
            );

        }
        catch (Exception ex) {
            return null ;
        }
    }

    private static class TransactionNewScorecardCreater implements Callable<Scorecard> {

        private final Context context;
        private final ScorecardOrmHelper helper;
        private final GolfClub golfClub;
        private final Course outCourse;
        private final Course inCourse;
        private final Tee tee;
        private final long roundDateTimestemp;

        public TransactionNewScorecardCreater(Context context,
                                              ScorecardOrmHelper helper,
                                              GolfClub golfClub,
                                              Course outCourse,
                                              Course inCourse,
                                              Tee tee,
                                              long roundDateTimestemp) {
            this.context = context;
            this.helper = helper;
            this.golfClub = golfClub;
            this.outCourse = outCourse;
            this.inCourse = inCourse;
            this.tee = tee;
            this.roundDateTimestemp = roundDateTimestemp;
        }

        @Override
        public Scorecard call() throws Exception {

            Scorecard scorecard = new Scorecard() ;

            // The scorecard is stored first so it has a generated key. The foreign collection
            // attached next is bound to the DAO, so each HoleScore added to it is written at once
            // with a reference to this row.
            helper.getDaoScorecard().create(scorecard);

            scorecard.setScorePerHoleList(helper.getDaoScorecard().getEmptyForeignCollection("scorePerHoleList"));

            scorecard.setGolfclubSeq(golfClub.getGolfclubSeq());
            scorecard.setGolfclubNameEng(golfClub.getGolfclubNameEng());
            scorecard.setGolfclubNameLocal(golfClub.getGolfclubNameLocal());
            scorecard.setRoundDate(roundDateTimestemp);
            // A golfclubSeq of 0 marks the card as custom, meaning entered by hand.
            if(scorecard.getGolfclubSeq() == 0 ){
                //전장정보가 없는 경우에는 직접 입력을 한걸로 체크한다
                scorecard.setIsCustom(1);
            }

            scorecard.setOutCourseNameEng(outCourse.getCourseNameEng());
            scorecard.setOutCourseNameLocal(outCourse.getCourseNameLocal());
            scorecard.setOutCourseSeq(outCourse.getGolfcourseSeq());
            Collection<Hole> holes = outCourse.getHoleList();
            // Out-course holes are numbered from 1, and the in course continues after them. Nine
            // out holes and nine in holes are therefore numbered 1 to 9 and 10 to 18.
            setHoleForScorecard(context, scorecard, 0, holes);
            scorecard.setOutCourseHoleCnt(holes.size());

            if (null != inCourse) {
                scorecard.setInCourseNameEng(inCourse.getCourseNameEng());
                scorecard.setInCourseNameLocal(inCourse.getCourseNameLocal());
                scorecard.setInCourseSeq(inCourse.getGolfcourseSeq());
                holes = inCourse.getHoleList();
                setHoleForScorecard(context, scorecard, scorecard.getOutCourseHoleCnt(), holes);
                scorecard.setInCourseHoleCnt(holes.size());
            }

            if (null != tee) {
                scorecard.setTeeName(tee.getTeeName());
            }
            
            // Update state
            helper.getDaoScorecard().createOrUpdate(scorecard);


            return scorecard ;
        }
    }

    /**
     * Appends one HoleScore per hole, numbering by pre-incrementing offset and copying the hole's
     * par. The default score, putts and fairway settings are read from the settings store for
     * every hole.
     */
    private static void setHoleForScorecard(Context context, Scorecard scorecard, int offset, Collection<Hole> holes) {
        for (Hole h:holes) {

            HoleScore score = new HoleScore();
            score.setScorecard(scorecard);
            score.setHoleNo(++offset);
            score.setPar(h.getPar());


            DefaultValueScore score1 = SettingDefaultValuesStore.DefaultScore.getValue(context, DefaultValueScore.class);
            // Score is stored relative to par: Par gives 0, Bogey 1 and DoubleBogey 2. Any other
            // setting leaves the HoleScore default.
            switch (score1){
                case Bogey :
                    score.setScore(1);
                    break;
                case Par :
                    score.setScore(0);
                    break;
                case DoubleBogey :
                    score.setScore(2);
                    break;
            }

            DefaultValuePutts putts = SettingDefaultValuesStore.DefaultPutts.getValue(context, DefaultValuePutts.class);
            int puttsCnt = 0;
            // PuttOne to PuttThree map to 1 to 3 putts, and any other setting means 0.
            switch (putts){
                case PuttOne :
                    puttsCnt = 1;
                    break;
                case PuttTwo :
                    puttsCnt = 2;
                    break;
                case PuttThree :
                    puttsCnt = 3;
                    break;
            }
            //퍼팅의 개수가 stroke보다 같거나 큰 경우 예외처리를 해 준다.
            if ( puttsCnt != 0 && score.getStroke() <= puttsCnt) {
                score.setStroke( puttsCnt + 1 );
            }
            score.setPutting(puttsCnt);

            DefaultValueFairwayHit fairWayHit = SettingDefaultValuesStore.FairwayHit.getValue(context, DefaultValueFairwayHit.class);
            // Only ON sets fairwayHit to 1; other settings leave the default.
            switch (fairWayHit){
                case ON :
                    score.setFairwayHit(1);
                    break;
            }

            // Adding to the DAO-bound collection also inserts the HoleScore row.
            scorecard.getScorePerHoleList().add(score);
        }
    }

    /**
     * 최근에 스코어카드에 저장한 골프장 정보 객체를 이어서 골프장 정보를 생성한다
     */
    public static GolfClub getTempRecentGolfClubFromScorecard(Scorecard scorecard){

        try {
            GolfClub golfClub = new GolfClub();
            golfClub.setGolfclubNameEng(scorecard.getGolfclubNameEng());
            golfClub.setGolfclubNameLocal(scorecard.getGolfclubNameLocal());
            golfClub.setCourseList(new ArrayList<Course>());

            List<HoleScore> scorePerHoleList = new ArrayList<>();
            // The holes are copied into a list so they can be sliced by index. The out course
            // takes holes 0 to outCount-1 and the in course the next inCount holes, so counts of 9
            // and 9 give holes 0–8 and 9–17.
            scorePerHoleList.addAll(scorecard.getScorePerHoleList());

            golfClub.getCourseList().add(createTempRecentCourse(scorecard.getOutCourseNameEng(), scorePerHoleList.subList(0, scorecard.getOutCourseHoleCnt())));
            // The in course is added only when its English name is non-empty; otherwise the club
            // has a single course.
            if (null != scorecard.getInCourseNameEng() && !scorecard.getInCourseNameEng().isEmpty())
                golfClub.getCourseList().add(createTempRecentCourse(scorecard.getInCourseNameEng(), scorePerHoleList.subList(scorecard.getOutCourseHoleCnt(), (scorecard.getOutCourseHoleCnt()+scorecard.getInCourseHoleCnt()))));

            golfClub.setTeeList(new ArrayList<>());
            if (null != scorecard.getTeeName() && !scorecard.getTeeName().isEmpty()) {
                Tee tee = new Tee();
                tee.setTeeName(scorecard.getTeeName());
                golfClub.getTeeList().add(tee);
            }

            return golfClub;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * The scorecard parameter holds the course's English name. Holes keep the order of the slice
     * and carry only their par and a link to the new course; hole numbers are not filled in.
     */
    private static Course createTempRecentCourse(String scorecard, List<HoleScore> scorePerHoleList) {

        List<Hole> holeList = new ArrayList<>();

        Course course = new Course();
        course.setCourseNameEng(scorecard);
        course.setHoleList(holeList);

        for (HoleScore h : scorePerHoleList) {
            Hole hole = new Hole();
            hole.setCourse(course);
            hole.setPar(h.getPar());

            course.getHoleList().add(hole);
        }

        return course;
    }
}
