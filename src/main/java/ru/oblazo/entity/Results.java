package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Calendar;

/**
 * Room row for one run of the checklist: the score of each of the four topics (-1 while a topic is
 * not scored yet), the date in seconds, the person and a comment.
 */
@Entity
public class Results {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private long result_date;
    private int topic_1;
    private int topic_2;
    private int topic_3;
    private int topic_4;
    private int personId;
    private String comment;

    /**
     * Not a column: a total given by setTotal (the chart's day averages) replaces the sum.
     */
    @Ignore
    private Integer total;
    /**
     * Not a column: true for a chart entry that averages several results of one day.
     */
    @Ignore
    private boolean average;

    /**
     * A new run is dated now, so getLatest finds it, and has no topic scored yet.
     */
    public Results() {
        // Seconds, not milliseconds as in Person.birthDate; getByRange and the day helpers take
        // seconds too.
        result_date = Calendar.getInstance().getTimeInMillis() / 1000L;
        topic_1 = -1;
        topic_2 = -1;
        topic_3 = -1;
        topic_4 = -1;
    }

    @Ignore
    public Results(Results other) {
        id = other.id;
        result_date = other.result_date;
        topic_1 = other.topic_1;
        topic_2 = other.topic_2;
        topic_3 = other.topic_3;
        topic_4 = other.topic_4;
        personId = other.personId;
        comment = other.comment;
        total = other.total;
        average = other.average;
    }

    /**
     * True once every topic holds a score (0 or more).
     */
    public boolean isComplete() {
        // -1 marks an unscored topic, so 0 counts as scored.
        return topic_1 >= 0 && topic_2 >= 0 && topic_3 >= 0 && topic_4 >= 0;
    }

    public int getTotal() {
        // While a topic is still -1, it enters the sum as -1. With only topic_1 = 4, the total is
        // 4-1-1-1 = 1. Complete run: 16+24+8+15 = 63.
        return total != null ? total : topic_1 + topic_2 + topic_3 + topic_4;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isAverage() {
        return average;
    }

    public void setAverage(boolean average) {
        this.average = average;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getResult_date() {
        return result_date;
    }

    public void setResult_date(long result_date) {
        this.result_date = result_date;
    }

    public int getTopic_1() {
        return topic_1;
    }

    public void setTopic_1(int topic_1) {
        this.topic_1 = topic_1;
    }

    public int getTopic_2() {
        return topic_2;
    }

    public void setTopic_2(int topic_2) {
        this.topic_2 = topic_2;
    }

    public int getTopic_3() {
        return topic_3;
    }

    public void setTopic_3(int topic_3) {
        this.topic_3 = topic_3;
    }

    public int getTopic_4() {
        return topic_4;
    }

    public void setTopic_4(int topic_4) {
        this.topic_4 = topic_4;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
