package ru.oblazo.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ru.oblazo.entity.Person;

/**
 * DAO to operate with persons. See {@link @Person} for details
 */
@Dao
public interface PersonDao {
    /**
     * No ORDER BY: the order of the rows is SQLite's.
     */
    @Query("select * from person")
    List<Person> getAll();

    /**
     * Returns null when no person has this id.
     */
    @Query("select * from person where id = :id")
    Person getById(int id);

    /**
     * Returns the row id of the new person.
     */
    @Insert
    long insert(Person person);

    /**
     * Matches by id; a person who is not stored changes no row.
     */
    @Update
    void update(Person person);
}
