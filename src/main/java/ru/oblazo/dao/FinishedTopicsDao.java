package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.oblazo.entity.FinishedTopics;

/**
 * DAO for work with finished topics. See {@link @FinishedTopics} for details
 */
@Dao
public interface FinishedTopicsDao {
    /**
     * Get all finished topics of a person
     * @param personId person id
     * @return {@link @FinishedTopics}
     */
    @Query("select * from finishedtopics where personId = :personId")
    List<FinishedTopics> getAll(int personId);

    /**
     * Get finished topic results
     * @param personId person id
     * @param topicId topic id
     * @return {@link @FinishedTopics}
     */
    @Query("select * from finishedtopics where personId = :personId and topicId = :topicId")
    FinishedTopics getFinishedTopic(int personId, int topicId);

    /**
     * Get the number of completed topics
     * @param personId person id
     * @return topics count
     */
    @Query("select count (*) from finishedtopics where personId = :personId and completed = 1")
    int getCountCompleted(int personId);

    /**
     * Check if topic is already completed
     * @param personId person id
     * @param topicId topic id
     * @return true if person already finished topic
     */
    @Query("select completed from finishedtopics where personId = :personId and topicId = :topicId")
    boolean isCompleted(int personId, int topicId);

    /**
     * Rows are matched by primary key; an object with no matching row changes nothing.
     */
    @Update
    void update(FinishedTopics topic);

    /**
     * On a key conflict the existing row is deleted and replaced by this one. The return value is
     * the SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FinishedTopics finishedTopics);

    /**
     * Resets the completed flag for every topic of the person but keeps the rows, so
     * getFinishedTopic still finds them afterward and getCountCompleted returns 0.
     */
    @Query("update finishedtopics set completed = 0 where personId = :personId")
    void setTopicsIncomplete(int personId);
}
