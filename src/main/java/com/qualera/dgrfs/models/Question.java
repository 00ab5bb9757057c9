/*
 * Immutable holder for one multiple-choice question: four option texts, the stored answer and
 * explanation, and flags. It also carries two values that are not columns, position and
 * selectedAnswer. Every field is final, so recording the user's pick means building a new Question
 * with selectedAnswer set. The test stores answer as an option letter such as "B". Options that
 * were never written to the table come through as null.
 */
package com.qualera.dgrfs.models;

/**
 * One row of the questions table, as QuestionDB maps it. position is the question's place in
 * a list (-1 when it was read alone); selectedAnswer is the answer the user picks, which the
 * mappers leave null.
 */
public class Question {
    /**
     * Counts from 0 in list order and does not follow the id: ids 5, 9 and 12 get positions 0, 1
     * and 2 in the test.
     */
    private final int position;
    private final long id;
    private final long categoryId;
    private final String question;
    private final String optionA;
    private final String optionB;
    private final String optionC;
    private final String optionD;
    private final String answer;
    private final String explanation;
    private final String imageFile;
    private final boolean bookmarked;
    private final int level;
    /**
     * Not a column; null unless set by whoever builds the object after the user answers.
     */
    private final String selectedAnswer;

    public Question(int position, long id, long categoryId, String question, String optionA,
                    String optionB, String optionC, String optionD, String answer,
                    String explanation, String imageFile, boolean bookmarked, int level,
                    String selectedAnswer) {
        this.position = position;
        this.id = id;
        this.categoryId = categoryId;
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
        this.explanation = explanation;
        this.imageFile = imageFile;
        this.bookmarked = bookmarked;
        this.level = level;
        this.selectedAnswer = selectedAnswer;
    }

    public int getPosition() {
        return position;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImageFile() {
        return imageFile;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public int getLevel() {
        return level;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }
}
