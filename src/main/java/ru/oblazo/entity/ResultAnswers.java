/*
 * Room entity stored in the table named results_answers, one row per answer to a question. It
 * links a Results row, a person, a topic and a question to the chosen value. ChecklistTest fetches
 * it through the DAO by result id, topic and question id after each answer.
 */
package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row of one answer given in one result: the answer value to a question of a topic.
 */
@Entity(tableName = "results_answers")
public class ResultAnswers {
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Holds the id of the Results row the answer belongs to; ChecklistTest passes the latest
     * result's id here.
     */
    private int resultId;
    private int personId;
    private int topicId;
    private int questionId;
    /**
     * Holds the chosen answer value. In ChecklistTest, pressing the answer button at index 2
     * stores 2.
     */
    private int ansValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAnsValue() {
        return ansValue;
    }

    public void setAnsValue(int ansValue) {
        this.ansValue = ansValue;
    }

    /**
     * Lists all six int fields. None can be null, so the string is always complete.
     */
    @Override
    public String toString() {
        return "ResultAnswers{id=" + id + ", resultId=" + resultId + ", personId=" + personId
                + ", topicId=" + topicId + ", questionId=" + questionId + ", ansValue=" + ansValue + "}";
    }
}
