package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.oblazo.entity.Topics;

/**
 * DAO to operate with topics. See {@link @Topics} for details
 */
@Dao
public interface TopicsDao {
    @Update
    void update(Topics topics);

    /**
     * Clears completed on every topic row at once; it takes no person.
     */
    @Query("update topics set completed = 0")
    void setTopicsIncomplete();

    @Query("select * from topics")
    List<Topics> getAll();

    @Query("select * from topics where id = :id")
    Topics getById(int id);
}
