package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;

/**
 * Room row for one child whose checklists are kept. The birth date is stored in milliseconds and
 * the avatar as an image URI ("drawable://<id>" for a mascot), empty for none.
 */
@Entity
public class Person {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String personName;
    private long birthDate;
    private String avatar;

    /**
     * Whole years from the birth date to now: a birthday not yet reached this year does not count.
     */
    public int getAge() {
        // Moves the birth date forward to this year's birthday. If that is still ahead, a year is
        // not complete: born five years ago plus one day gives 5, then 4. A date after now gives a
        // negative age.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthDate);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Calendar.add pins the day to the month's length, so a 29 February birthday counts on 28
        // February in other years.
        birth.add(Calendar.YEAR, age);
        if (birth.after(now)) age--;
        return age;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
