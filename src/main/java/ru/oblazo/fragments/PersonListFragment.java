/*
 * Lists stored persons and opens PersonEditActivity, either empty from the add button or with a
 * person id from a row tap. Both launches share one request code, so onActivityResult treats them
 * alike. On success it reloads the list from the database and passes a person id to the callback
 * set through setPersonEditedAction, if one is set.
 */
package ru.oblazo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ru.oblazo.App;
import ru.oblazo.IAction;
import ru.oblazo.PersonEditActivity;
import ru.oblazo.R;
import ru.oblazo.adapters.PersonAdapter;
import ru.oblazo.entity.Person;

public class PersonListFragment extends Fragment implements PersonAdapter.OnPersonItemClickListener {
    /**
     * Request code shared by the add and edit launches and checked in onActivityResult.
     */
    private static final int REQUEST_EDIT_PERSON = 1000;
    private RecyclerView rvPersons;
    /**
     * Optional callback; while it is null, results only refresh the list.
     */
    private IAction<Integer> personEditedAction;
    private int personId;

    public static PersonListFragment newInstance(){
        PersonListFragment f = new PersonListFragment();

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_person_list,container,false);

        rvPersons = v.findViewById(R.id.rvPersonList);

        FloatingActionButton fabAddPerson = v.findViewById(R.id.fabAddPerson);
        fabAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PersonEditActivity.class);
                // Started without a personId extra, so the editor opens with no person loaded and
                // returns the new person's id.
                startActivityForResult(i,REQUEST_EDIT_PERSON);
            }
        });

        rvPersons.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loaded here, so a recreated view shows the current database contents.
        loadPersons();

        return v;
    }

    private void loadPersons() {
        // Reads every person with a new DAO query and installs a new adapter rather than updating
        // the old one.
        List<Person> persons = App.getInstance().getDatabase().personDao().getAll();
        PersonAdapter personAdapter = new PersonAdapter(persons,getContext(),this);
        rvPersons.setAdapter(personAdapter);
    }

    @Override
    public void onPersonItemClick(Person person) {
        Intent i = new Intent(getContext(), PersonEditActivity.class);
        i.putExtra("personId",person.getId());
        // Kept in a field as well as returned by the editor. It is lost if the fragment is
        // recreated, since it is not saved in state.
        personId=person.getId();
        startActivityForResult(i,REQUEST_EDIT_PERSON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_EDIT_PERSON && resultCode==Activity.RESULT_OK){
            loadPersons();
            // Prefers the id in the result. If the result has no personId extra, the field is
            // used: the last tapped id, or 0 when no row has been tapped since creation.
            personId=data.getIntExtra("personId",personId);
            if(personEditedAction!=null)
                personEditedAction.action(personId);
        }
    }

    public void setPersonEditedAction(IAction<Integer> personEditedAction) {
        this.personEditedAction = personEditedAction;
    }
}
