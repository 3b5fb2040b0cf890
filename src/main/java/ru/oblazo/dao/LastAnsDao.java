package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import ru.oblazo.entity.LastAns;

/**
 * DAO to store last answers. See {@link @LastAns} for details
 */
@Dao
public interface LastAnsDao {
    @Insert
    void insert(LastAns answer);
}
