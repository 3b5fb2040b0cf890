/*
 * Declares Room access to the results_answers table: insert or update one answer, count the
 * answers of a result, and find one answer by result and question, optionally also by topic.
 */
package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ru.oblazo.entity.ResultAnswers;

@Dao
public interface ResultAnswersDao {
    @Insert
    void insert(ResultAnswers answer);
    @Update
    void update(ResultAnswers answer);
    @Query("select count(*) from results_answers where resultId = :resultId")
    int getResultAnswersCount(int resultId);
    @Query("select * from results_answers where resultId = :resultId and questionId = :questionId")
    ResultAnswers getResultAnswers(long resultId, int questionId);
    @Query("select * from results_answers where resultId = :resultId and topicId = :topicId and questionId = :questionId")
    ResultAnswers getResult(int resultId, int topicId, int questionId);
}
