package ru.oblazo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MascotSelectActivity extends AppCompatActivity {

    /**
     * Pairs a drawable resource with whether its check mark is shown.
     */
    public static class Mascot {
        private final int resID;
        private boolean selected;

        public Mascot(int resID, boolean selected) {
            this.resID = resID;
            this.selected = selected;
        }
    }
    RecyclerView rvMascots;
    private List<Mascot> mascots;
    /**
     * Holds the chosen drawable id, or -1 before any tap. The button stays disabled until a tap,
     * so -1 is never returned through it.
     */
    private int result;
    Button btnSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mascot_select);
        setTitle(R.string.choose_an_avatar_title);
        result = -1;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        rvMascots = findViewById(R.id.rvMascotsList);
        btnSelect = findViewById(R.id.btnSelect);

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionResult();
            }
        });
        btnSelect.setEnabled(false);

        mascots = new ArrayList<>();
        mascots.add(new Mascot(R.drawable.ic_monster_1, false));
        mascots.add(new Mascot(R.drawable.ic_monster_2, false));
        mascots.add(new Mascot(R.drawable.ic_monster_3, false));
        mascots.add(new Mascot(R.drawable.ic_monster_4, false));
        mascots.add(new Mascot(R.drawable.ic_monster_5, false));
        mascots.add(new Mascot(R.drawable.ic_monster_6, false));


        MascotAdapter adapter = new MascotAdapter();
        rvMascots.setLayoutManager(new GridLayoutManager(this, 3));
        rvMascots.setAdapter(adapter);
    }

    private void setSelectionResult() {
        Intent intent = new Intent();
        intent.putExtra("resId", "drawable://" + result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sets selected on the tapped position only and clears it on every other mascot, so a second
     * tap moves the check mark. Tapping position 2 stores ic_monster_3's id in result.
     */
    private void selectMascot(int position) {
        for (int i = 0; i < mascots.size(); i++) {
            Mascot mascot = mascots.get(i);
            mascot.selected = i == position;
        }
        rvMascots.getAdapter().notifyDataSetChanged();
        result = mascots.get(position).resID;
        btnSelect.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    /**
     * Binds the mascots list directly; each tap calls back into selectMascot on the outer
     * activity.
     */
    public class MascotAdapter extends RecyclerView.Adapter<MascotAdapter.MascotViewHolder> {
        public class MascotViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgMascot;
            final ImageView imgSelected;
            View view;
            public MascotViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                imgMascot = itemView.findViewById(R.id.imgSrc);
                imgSelected = itemView.findViewById(R.id.imgSelection);
            }
        }

        @NonNull
        @Override
        public MascotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mascot_item, parent, false);
            return new MascotViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MascotViewHolder holder, final int position) {
            Mascot mascot = mascots.get(position);
            // GONE rather than INVISIBLE, so unselected items take no space for the check mark.
            holder.imgSelected.setVisibility(mascot.selected ? View.VISIBLE : View.GONE);
            holder.imgMascot.setImageResource(mascot.resID);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMascot(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mascots.size();
        }
    }
}
