/*
 * Room DAO for questions: updates one row by key, resets every row's last_result in a single
 * statement, and reads all rows or those of one topic.
 */
package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.oblazo.entity.Questions;

/**
 * DAO to operate with questions. See {@link @Questions} for details
 */
@Dao
public interface QuestionsDao {
    @Update
    void update(Questions questions);

    /**
     * Sets last_result to -1 on every row at once, with no topic or person filter.
     */
    @Query("update questions set last_result = -1")
    void clearLastResults();

    @Query("select * from questions")
    List<Questions> getAll();

    @Query("select * from questions where idTopic = :topic")
    List<Questions> getByTopic(int topic);
}
