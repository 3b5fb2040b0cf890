package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import ru.oblazo.entity.Answears;

/**
 * DAO to operate with answers. See {@link @Answears} for details
 */
@Dao
public interface AnswearsDao {
    /**
     * Get answear by ID
     * @param id answear id in db
     * @return {@link @Answears}
     */
    @Query("select * from answears where id = :id")
    Answears getById(int id);

    /**
     * Get all answears
     * @return {@link @Answears}
     */
    @Query("select * from answears")
    List<Answears> getAll();

    /**
     * Get all answears by topic
     * @param topicId topic ID
     * @return {@link @Answears}
     */
    @Query("select * from answears where topicId = :topicId")
    List<Answears> getByTopic(int topicId);

    /**
     * Get answear by topic and value
     * @param topicId topic id
     * @param ansValue answear value
     * @return {@link @Answears}
     */
    @Query("select * from answears where topicId = :topicId and ansValue = :ansValue")
    Answears getByTopicAndValue(int topicId, int ansValue);
}
