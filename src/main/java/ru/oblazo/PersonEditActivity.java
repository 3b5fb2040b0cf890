/*
 * Lets the user create or change one person and returns to the caller once the row is written.
 * onCreate loads the person by id into the person field, or builds a blank one, and every later
 * step edits that same object. The date picker and the avatar reply update it in memory and
 * refresh their views, and save copies the name in and writes the whole object. Nothing reaches
 * the database before save, so leaving by Up discards a picked date or avatar.
 */
package ru.oblazo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import ru.oblazo.entity.Person;

/**
 * Adds a person, or edits the one given by the "personId" extra: name, birth date and avatar.
 * Saving returns RESULT_OK; Up leaves without saving.
 */
public class PersonEditActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to tell the avatar picker's reply from any other
     * result.
     */
    private static final int REQUEST_AVATAR = 1001;

    /**
     * Holds the birth date in milliseconds: showBirthDate divides it by 1000, and the picker reads
     * it back into a Calendar.
     */
    private Person person;
    private EditText etName;
    private TextView tvBirthDate;
    private CircleImageView imgAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        etName = findViewById(R.id.etName);
        tvBirthDate = findViewById(R.id.tvBirthDate);
        imgAvatar = findViewById(R.id.imgAvatar);
        Button btnSave = findViewById(R.id.btnSave);

        // A missing extra reads as 0; when no row has the id, getById returns null and the screen
        // switches to adding.
        person = App.getInstance().getDatabase().personDao().getById(getIntent().getIntExtra("personId", 0));
        if (person == null) {
            person = new Person();
            // An empty avatar makes showAvatar draw the stub image until one is picked.
            person.setAvatar("");
            // A new person starts with the current moment as birth date, so the picker opens on
            // today.
            person.setBirthDate(Calendar.getInstance().getTimeInMillis());
            setTitle(R.string.add_person);
        } else {
            setTitle(R.string.edit_person);
            etName.setText(person.getPersonName());
        }
        showBirthDate();
        showAvatar();

        tvBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(person.getBirthDate());
                new DatePickerDialog(PersonEditActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // Only year, month and day are replaced, so the stored value keeps the
                        // current hour and minute; month is zero-based, as DatePicker gives it.
                        Calendar date = Calendar.getInstance();
                        date.set(year, month, day);
                        person.setBirthDate(date.getTimeInMillis());
                        showBirthDate();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(PersonEditActivity.this, MascotSelectActivity.class), REQUEST_AVATAR);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void showBirthDate() {
        // The birth date is in ms while the formatter takes seconds, hence the division before the
        // cast.
        tvBirthDate.setText(Utils.timeStampToString((int) (person.getBirthDate() / 1000), "dd.MM.yyyy"));
    }

    private void showAvatar() {
        if (person.getAvatar() != null && !person.getAvatar().isEmpty()) {
            // Both a stored file path and a URI work here, because validUri hands the loader a URI
            // either way.
            ImageLoader.getInstance().displayImage(Utils.validUri(person.getAvatar()), imgAvatar);
        } else {
            imgAvatar.setImageResource(R.drawable.avatar_stub);
        }
    }

    /**
     * Refuses an empty name; a new person also gets their reminder.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            etName.setError(getString(R.string.empty_name));
            return;
        }
        person.setPersonName(name);
        // Id 0 marks a person never saved; the returned row id is kept so the result extra and the
        // reminder refer to the new row.
        if (person.getId() == 0) {
            person.setId((int) App.getInstance().getDatabase().personDao().insert(person));
            // Only a newly inserted person gets an alarm here; an edited person keeps whatever
            // alarm it had.
            RemindersHelper.resetAlarm(this, person.getId());
        } else {
            App.getInstance().getDatabase().personDao().update(person);
        }
        setResult(RESULT_OK, new Intent().putExtra("personId", person.getId()));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // A reply without the extra stores null, which showAvatar also treats as no avatar.
            person.setAvatar(data.getStringExtra("resId"));
            showAvatar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
