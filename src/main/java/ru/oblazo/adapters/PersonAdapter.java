/*
 * Lists Person entries as person_item rows showing a name, an age, an avatar and a warning icon,
 * and reports row taps through OnPersonItemClickListener. Each bind reads the Person at the
 * position and builds the age text with Utils.getYearsString. A non-empty avatar is loaded through
 * the Universal Image Loader singleton; otherwise a fixed drawable is shown.
 */
package ru.oblazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.oblazo.R;
import ru.oblazo.Utils;
import ru.oblazo.entity.Person;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    private Context context;

    /**
     * May be null, in which case taps are ignored.
     */
    private OnPersonItemClickListener onPersonItemClickListener;

    private List<Person> personList;

    public PersonAdapter(List<Person> personList, Context context, OnPersonItemClickListener onPersonItemClickListener){
        this.personList = personList;
        this.context = context;
        this.onPersonItemClickListener = onPersonItemClickListener;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_item, parent, false);
        return new PersonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        final Person person = personList.get(position);

        holder.tvPersonName.setText(person.getPersonName());
        // The age number is printed with %d, then one space, then the word Utils.getYearsString
        // returns for that same age.
        holder.tvAge.setText(String.format("%d %s", person.getAge(), Utils.getYearsString(context, person.getAge())));
        // The warning shows only for ages under 3: age 2 shows it, age 3 hides it.
        holder.imgWarn.setVisibility(person.getAge() < 3 ? View.VISIBLE : View.GONE);

        // The listener captures this bind's person, so a recycled row reports the person it now
        // shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPersonItemClickListener != null){
                    onPersonItemClickListener.onPersonItemClick(person);
                }
            }
        });

        if (person.getAvatar() != null && !person.getAvatar().isEmpty()){
            ImageLoader.getInstance().displayImage(Utils.validUri(person.getAvatar()), holder.imgAvatar);
        } else {
            // Setting the default image here replaces any avatar the recycled row showed before.
            holder.imgAvatar.setImageResource(R.drawable.ic_account_circle_accent);
        }
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        View view;

        final TextView tvPersonName;
        final TextView tvAge;
        final CircleImageView imgAvatar;
        final ImageView imgWarn;

        public PersonViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            tvPersonName = view.findViewById(R.id.tvPersonName);
            imgAvatar = view.findViewById(R.id.imgAvatar);
            tvAge = view.findViewById(R.id.tvAge);
            imgWarn = view.findViewById(R.id.imgWarn);
        }
    }

    /**
     * Receives the Person whose row was tapped.
     */
    public interface OnPersonItemClickListener {
        void onPersonItemClick(Person person);
    }
}
