package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room row telling whether a person has completed a topic in the current run.
 */
@Entity
public class FinishedTopics {
    /**
     * With autoGenerate an id of 0 means not stored yet; Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int topicId;
    private int personId;
    private boolean completed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
