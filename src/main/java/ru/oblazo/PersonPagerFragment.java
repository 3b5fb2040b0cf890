/*
 * Builds one pager page that shows a person's avatar, drawn from the person passed in at
 * construction.
 */
package ru.oblazo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.oblazo.entity.Person;

/**
 * One page of the drawer header's person pager: the person's avatar.
 */
public class PersonPagerFragment extends Fragment {
    private Person person;
    private int position;

    /**
     * Used by Android when it rebuilds the fragment; such a page shows the stub.
     */
    public PersonPagerFragment() {
    }

    /**
     * The person is only held in a field and read when the view is created.
     */
    public PersonPagerFragment(Person person, int position) {
        this.person = person;
        this.position = position;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_pager_item, container, false);
        CircleImageView imgAvatar = view.findViewById(R.id.imgAvatar);
        // The stub is used when there is no person, or its avatar is null or empty; otherwise the
        // stored path or URI goes to the loader through validUri.
        if (person != null && person.getAvatar() != null && !person.getAvatar().isEmpty()) {
            ImageLoader.getInstance().displayImage(Utils.validUri(person.getAvatar()), imgAvatar);
        } else {
            imgAvatar.setImageResource(R.drawable.avatar_stub);
        }
        return view;
    }
}
