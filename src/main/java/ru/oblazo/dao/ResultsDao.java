/*
 * Declares Room access to the results table: insert, update, look up by id, and list a person's
 * results, or all results in a date range, ordered by result_date.
 */
package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.oblazo.entity.Results;

@Dao
public interface ResultsDao {
    @Insert
    long insert(Results result);
    @Update
    void update(Results result);
    @Query("select distinct * from results where personId = :personId order by result_date desc limit 1")
    Results getLatest(int personId);
    /**
     * BETWEEN includes both ends: with start 100 and finish 200, rows dated exactly 100 or 200 are
     * returned.
     */
    @Query("select * from results where result_date between :start and :finish order by result_date asc")
    List<Results> getByRange(long start, long finish);
    @Query("select * from results where id = :id")
    Results getById(long id);
    @Query("select * from results where personId = :personId order by result_date desc")
    List<Results> getAll(int personId);
}
