/*
 * Summary statistics for one game set. Each getter for birdie, par, bogey, double bogey and GIR
 * rates returns the stored value times 100, so a fraction of 0.125 reads back as 12.5. Score and
 * putting averages come back unscaled. Every average setter takes an int and stores it unscaled:
 * setAvgPar(1) reads back as 100.0. Fractional rates can only come from field assignment, such as
 * reflection.
 */
package com.dorravel.smartcaddie.api.response;

public class StatisticsSummarayGame {
    private int completeRoundCount; //완료한 라운드 수
    private int bestScore;          //Best score
    /**
     * These identify the round member and round that produced bestScore, so the best score can be
     * traced back to its round.
     */
    private int bestScoreRoundMemberSeq; //Best score 의 라운드멤버seq
    private int bestScoreRoundSeq;  //Best score 의 라운드seq
    private float avgScore;         //Average score
    private float avgPuttingCount;  //Average putting count
    private float avgGIR;           //Average GIR
    private float avgBirdie;        //Average birdie percentage
    private float avgPar;           //Average par percentage
    private float avgBogey;         //Average bogey percentage
    private float avgDoubleBogey;   //Average double bogey percentage


    /**
     * Multiplies on every read and never changes the stored value, so repeated calls return the
     * same result.
     */
    public float getAvgBirdie() {
        return avgBirdie * 100;
    }

    /**
     * The int is widened to float and stored as given, without any division by 100.
     */
    public void setAvgBirdie(int avgBirdie) {
        this.avgBirdie = avgBirdie;
    }

    public float getAvgBogey() {
        return avgBogey * 100;
    }

    public void setAvgBogey(int avgBogey) {
        this.avgBogey = avgBogey;
    }

    public float getAvgDoubleBogey() {
        return avgDoubleBogey * 100;
    }

    public void setAvgDoubleBogey(int avgDoubleBogey) {
        this.avgDoubleBogey = avgDoubleBogey;
    }

    public float getAvgGIR() {
        return avgGIR * 100;
    }

    public void setAvgGIR(int avgGIR) {
        this.avgGIR = avgGIR;
    }

    public float getAvgPar() {
        return avgPar * 100;
    }

    public void setAvgPar(int avgPar) {
        this.avgPar = avgPar;
    }

    /**
     * Unlike the rate getters, this returns the stored average without scaling.
     */
    public float getAvgPuttingCount() {
        return avgPuttingCount;
    }

    public void setAvgPuttingCount(int avgPuttingCount) {
        this.avgPuttingCount = avgPuttingCount;
    }

    public float getAvgScore() {
        return avgScore;
    }

    /**
     * Takes an int, so a value set here has no fractional part, for example 85 rather than 85.4.
     */
    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }


    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getCompleteRoundCount() {
        return completeRoundCount;
    }

    public void setCompleteRoundCount(int completeRoundCount) {
        this.completeRoundCount = completeRoundCount;
    }

    /**
     * Zero until assigned, with no check against bestScoreRoundSeq.
     */
    public int getBestScoreRoundMemberSeq() {
        return bestScoreRoundMemberSeq;
    }

    public void setBestScoreRoundMemberSeq(int bestScoreRoundMemberSeq) {
        this.bestScoreRoundMemberSeq = bestScoreRoundMemberSeq;
    }

    public int getBestScoreRoundSeq() {
        return bestScoreRoundSeq;
    }

    public void setBestScoreRoundSeq(int bestScoreRoundSeq) {
        this.bestScoreRoundSeq = bestScoreRoundSeq;
    }
}
