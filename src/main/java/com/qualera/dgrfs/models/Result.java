package com.qualera.dgrfs.models;

/**
 * One row of the results table, as ResultsDB maps it: an exam's score out of maxScore, taken at
 * dateTime.
 */
public class Result {
    private final long id;
    private final String exam;
    private final long dateTime;
    private final int score;
    private final int maxScore;

    public Result(long id, String exam, long dateTime, int score, int maxScore) {
        this.id = id;
        this.exam = exam;
        this.dateTime = dateTime;
        this.score = score;
        this.maxScore = maxScore;
    }

    public long getId() {
        return id;
    }

    public String getExam() {
        return exam;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getScore() {
        return score;
    }

    public int getMaxScore() {
        return maxScore;
    }
}
