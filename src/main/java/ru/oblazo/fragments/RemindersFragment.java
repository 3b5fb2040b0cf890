/*
 * Shows a reminders switch and a group of period radio buttons, and keeps the app-wide reminder
 * settings and each stored person's scheduled reminders in step with them. Everything is wired in
 * onCreateView: each radio button's tag holds a day count, and the checked one is stored through
 * App and causes a reschedule for all persons. The switch stores the enabled flag, shows or hides
 * the period group, and either reschedules or clears reminders for all persons. Both helpers read
 * the full person list from the database and pass each id to RemindersHelper.
 */
package ru.oblazo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.App;
import ru.oblazo.R;
import ru.oblazo.RemindersHelper;
import ru.oblazo.entity.Person;

public class RemindersFragment extends Fragment {
    private SwitchCompat swReminders;
    private RadioGroup rgPeriod;
    private List<RadioButton> radioButtonList;

    public static RemindersFragment newInstance() {
        return new RemindersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancels reminders for each stored person by id; the switch listener calls this when it is
     * turned off.
     */
    private void clearAllReminders() {
        List<Person> persons = App.getInstance().getDatabase().personDao().getAll();
        for (Person person : persons) {
            RemindersHelper.clearReminders(getContext(), person.getId());
        }
    }

    /**
     * Reschedules the alarm for each stored person, so a changed period or a re-enabled switch
     * takes effect for everyone at once.
     */
    private void resetAllReminders() {
        List<Person> persons = App.getInstance().getDatabase().personDao().getAll();
        for (Person person : persons) {
            RemindersHelper.resetAlarm(getContext(), person.getId());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminders, container, false);

        rgPeriod = view.findViewById(R.id.rgPeriod);
        // This listener reads radioButtonList, which is built only after it is registered; the
        // list is filled by the time check() below first fires it.
        rgPeriod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Bolds the checked button and resets the rest to normal; the checked button's tag
                // must parse as an integer day count, which is saved and then applied to all
                // persons' alarms.
                RadioButton rb = group.findViewById(checkedId);
                for (RadioButton button : radioButtonList) {
                    if (button == rb) {
                        button.setTypeface(null, android.graphics.Typeface.BOLD);
                        int days = Integer.parseInt(button.getTag().toString());
                        App.getInstance().setReminderDays(days);
                        resetAllReminders();
                    } else {
                        button.setTypeface(null, android.graphics.Typeface.NORMAL);
                    }
                }
            }
        });
        radioButtonList = new ArrayList<>();
        int initIndex = 0;
        int remindersDays = App.getInstance().getRemindersDays();
        for (int i = 0; i < rgPeriod.getChildCount(); i++) {
            View child = rgPeriod.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtonList.add((RadioButton) child);
                // Buttons with no tag or an empty tag are still collected but can never be the
                // initial choice; initIndex stays 0, the first collected button, when no tag
                // equals the stored day count.
                if (child.getTag() != null && !child.getTag().toString().isEmpty()) {
                    int days = Integer.parseInt(child.getTag().toString());
                    if (days == remindersDays) {
                        initIndex = i-1;
                    }
                }
            }
        }
        // check() fires the listener above, so opening the screen also saves the day count again
        // and reschedules every person's alarm.
        rgPeriod.check(radioButtonList.get(initIndex).getId());

        swReminders = view.findViewById(R.id.swReminders);
        swReminders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App.getInstance().setRemindersEnabled(isChecked);
                rgPeriod.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    resetAllReminders();
                } else {
                    clearAllReminders();
                }
            }
        });
        // CompoundButton calls the listener only when the checked state actually changes, so the
        // next line sets the group's visibility directly for the case where the stored flag
        // already matches the layout's initial state.
        swReminders.setChecked(App.getInstance().isRemindersEnabled());
        rgPeriod.setVisibility(swReminders.isChecked() ? View.VISIBLE : View.GONE);

        return view;
    }
}
