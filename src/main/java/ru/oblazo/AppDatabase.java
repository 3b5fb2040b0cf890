/*
 * Room database declaration at schema version 11 covering eight entity tables. Room generates the
 * implementation, and each abstract method hands out the DAO for one table. App builds a single
 * instance at startup and shares it through getDatabase. The version number must match the last
 * step of the migration chain in App (MIGRATION_10_11), so raising it needs a matching migration
 * registered there, or Room fails to open an existing older database.
 */
package ru.oblazo;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import ru.oblazo.dao.AnswearsDao;
import ru.oblazo.dao.FinishedTopicsDao;
import ru.oblazo.dao.LastAnsDao;
import ru.oblazo.dao.PersonDao;
import ru.oblazo.dao.QuestionsDao;
import ru.oblazo.dao.ResultAnswersDao;
import ru.oblazo.dao.ResultsDao;
import ru.oblazo.dao.TopicsDao;
import ru.oblazo.entity.Answears;
import ru.oblazo.entity.FinishedTopics;
import ru.oblazo.entity.LastAns;
import ru.oblazo.entity.Person;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.ResultAnswers;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;

@Database(entities = {Topics.class, Questions.class, Answears.class, Results.class, Person.class, FinishedTopics.class, LastAns.class, ResultAnswers.class}, version = 11)
public abstract class AppDatabase extends RoomDatabase {

    public abstract TopicsDao topicsDao();

    public abstract QuestionsDao questionsDao();

    public abstract AnswearsDao answearsDao();

    public abstract ResultsDao resultsDao();

    public abstract PersonDao personDao();

    public abstract FinishedTopicsDao finishedTopicsDao();

    public abstract LastAnsDao lastAnsDao();

    public abstract ResultAnswersDao resultAnswersDao();

}
