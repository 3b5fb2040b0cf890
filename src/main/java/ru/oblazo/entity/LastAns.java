package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row keeping a person's last answer value to one question.
 */
@Entity
public class LastAns {
    /**
     * Stays 0 until Room assigns a key on insert; the returned key must be set here to address the
     * row later.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int questionId;
    private int personId;
    private int ans;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public int getAns() {
        return ans;
    }

    public void setAns(int ans) {
        this.ans = ans;
    }
}
