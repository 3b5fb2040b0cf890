/*
 * Supplies a ViewPager with one PersonPagerFragment per Person, built from the person and its
 * index in the list.
 */
package ru.oblazo.adapters;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.oblazo.PersonPagerFragment;
import ru.oblazo.entity.Person;

public class PersonPagerAdapter extends FragmentStatePagerAdapter {

    private List<Person> people;

    public PersonPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior, List<Person> people) {
        super(fragmentManager, behavior);

        this.people = people;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Person person = people.get(position);
        return new PersonPagerFragment(person, position);
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop every page and rebuild it through getItem
        // on each notifyDataSetChanged, so edits to the list always show.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No fragment state is saved, so pages are built fresh from the list instead of being
        // restored.
        return null;
    }
}
