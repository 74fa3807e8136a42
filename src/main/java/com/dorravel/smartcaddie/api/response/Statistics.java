/*
 * Round statistics in private fields with matching plain getters and setters. No value is scaled
 * or checked on the way in or out, so a caller must apply any unit conversion itself. toString
 * prints all five values in a compact form, for example when logging.
 */
package com.dorravel.smartcaddie.api.response;

public class Statistics {
    /**
     * Counts are ints while averages are floats, so fractional averages such as 36.5 keep their
     * decimals.
     */
    private int completeRoundCount;     //완료한 라운드 수
    private int bestScore;              //Best Score
    private float avgScore;             //Average score
    private float avgPuttingCount;      //Average Putting count
    /**
     * Returned exactly as stored, with no conversion to a percentage.
     */
    private float avgGIR;               //Average GIR

    public int getCompleteRoundCount() {
        return completeRoundCount;
    }

    public void setCompleteRoundCount(int completeRoundCount) {
        this.completeRoundCount = completeRoundCount;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public float getAvgPuttingCount() {
        return avgPuttingCount;
    }

    public void setAvgPuttingCount(float avgPuttingCount) {
        this.avgPuttingCount = avgPuttingCount;
    }

    public float getAvgGIR() {
        return avgGIR;
    }

    public void setAvgGIR(float avgGIR) {
        this.avgGIR = avgGIR;
    }

    @Override
    public String toString() {
        return "Statistics{" +
                "completeRoundCount=" + completeRoundCount +
                ", bestScore=" + bestScore +
                ", avgScore=" + avgScore +
                ", avgPuttingCount=" + avgPuttingCount +
                ", avgGIR=" + avgGIR +
                '}';
    }
}
