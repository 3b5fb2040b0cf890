/*
 * Shows a fixed list of credits in a vertical list, with an options menu item that opens a dialog
 * explaining the credits. onCreate builds the list from string resources and literals, and
 * onCreateView then hands that same list to CreditsAdapter. The menu callbacks run only because
 * onCreate enables the options menu.
 */
package ru.oblazo.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.oblazo.R;
import ru.oblazo.adapters.CreditsAdapter;
import ru.oblazo.entity.Credit;

public class CreditsFragment extends Fragment {
    private RecyclerView rvCredits;
    /**
     * Starts empty and is replaced by fillTheList in onCreate, before any view is built.
     */
    private List<Credit> credits = new ArrayList<>();

    /**
     * Each Credit takes a name, a role from a string resource and four further strings, with an
     * empty string in any slot an entry does not use. Calling getString here needs the fragment
     * attached to a context, which holds in onCreate.
     */
    private void fillTheList(){
        credits = new ArrayList<>();

        credits.add(new Credit("Anna Petrova", getString(R.string.spanish_translation),
                "https://social.example/anna.petrova",
                "https://photos.example/anna.petrova/",
                "",""));

        credits.add(new Credit("Diego Ruiz Moreno", getString(R.string.spanish_translation),
                "https://social.example/diego.ruiz",
                "https://social.example/diego.ruiz",
                "",""));

        credits.add(new Credit("Pavel Orlov", getString(R.string.czech_translation),
                "",
                "https://photos.example/pavel.orlov",
                "www.profiles.example/in/pavel.orlov",""));

        // This entry also takes its name from a string resource, and it fills only the last of the
        // four slots.
        credits.add(new Credit(getString(R.string.one_translation_bureaue),
                getString(R.string.one_trans_subtitle),
                "",
                "",
                "",
                "https://translation-bureau.example/"));

        credits.add(new Credit("Karl Weber", getString(R.string.german_engl_consultant),
                "https://social.example/karl.weber",
                "https://photos.example/karl.weber/",
                "", ""));

        credits.add(new Credit("Aigerim Nurlanova", getString(R.string.kazakh_translation),
                "https://social.example/aigerim.nurlanova/",
                "https://photos.example/aigerim.nurlanova",
                "", ""));

        credits.add(new Credit("Jelena Markovic", getString(R.string.serbian_translation),
                "", "",
                "https://profiles.example/in/jelena.markovic/", ""));
    }

    public static CreditsFragment newInstance() {
        return new CreditsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
        fillTheList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);

        rvCredits = view.findViewById(R.id.rvCredits);

        // The adapter gets the list built in onCreate, so a recreated view reuses it without
        // rebuilding.
        CreditsAdapter adapter = new CreditsAdapter(getContext(), credits);
        rvCredits.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCredits.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Сообщаем о том, что нужно добавить меню на экран
        inflater.inflate(R.menu.credits_menu, menu);
        // Стандартная процедура чуть позже
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item opens a dialog, and a new one is built on each tap; its close button
        // has no listener, so tapping it just dismisses the dialog.
        if(item.getItemId() == R.id.menu_credits_about){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(R.string.credits);
            alertDialogBuilder.setMessage(R.string.credits_about);
            alertDialogBuilder.setPositiveButton(R.string.close, null);
            alertDialogBuilder.show();
        }
        // Returns true for every item, so the selection is reported as handled even when no branch
        // ran.
        return true;
    }
}
