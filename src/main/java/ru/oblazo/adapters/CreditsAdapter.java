/*
 * Shows Credit entries as credit_item rows with a title, subtitle and up to four link icons.
 * ViewHolder looks up the row's child views once, and onBindViewHolder fills them from the Credit
 * at the position, hiding each icon whose link is null or empty. A tap on a shown link calls
 * Utils.openUrl with the stored Context; the website opens from a tap anywhere on the row rather
 * than on its icon.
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

import java.util.List;

import ru.oblazo.R;
import ru.oblazo.Utils;
import ru.oblazo.entity.Credit;

public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {

    /**
     * Passed to Utils.openUrl when a link is tapped; rows are inflated from the parent's context
     * instead.
     */
    private Context context;

    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * changes made elsewhere show only after the adapter is notified.
     */
    private List<Credit> creditList;

    public CreditsAdapter(Context context, List<Credit> creditList){
        this.context = context;
        this.creditList = creditList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.credit_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Credit credit = creditList.get(position);

        holder.tvTitle.setText(credit.getTitle());
        holder.tvSubTitle.setText(credit.getSubtitle());

        // A link counts as present only if it is non-null and non-empty, so an empty Facebook
        // string hides the icon just as null does.
        if (credit.getFacebook() != null && !credit.getFacebook().isEmpty()){
            holder.imgFacebook.setVisibility(View.VISIBLE);
            holder.imgFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUrl(credit.getFacebook(), context);
                }
            });
        } else {
            holder.imgFacebook.setVisibility(View.GONE);
        }

        if (credit.getInstagram() != null && !credit.getInstagram().isEmpty()){
            holder.imgInstagram.setVisibility(View.VISIBLE);
            holder.imgInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUrl(credit.getInstagram(), context);
                }
            });
        } else {
            holder.imgInstagram.setVisibility(View.GONE);
        }

        if (credit.getLinkedIn() != null && !credit.getLinkedIn().isEmpty()){
            holder.imgLinkedIn.setVisibility(View.VISIBLE);
            holder.imgLinkedIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUrl(credit.getLinkedIn(), context);
                }
            });
        } else {
            holder.imgLinkedIn.setVisibility(View.GONE);
        }

        // The website icon only marks that a site exists; the click goes on the whole row, so
        // tapping anywhere in it opens the site.
        if (credit.getWebsite() != null && !credit.getWebsite().isEmpty()){
            holder.imgWebsite.setVisibility(View.VISIBLE);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUrl(credit.getWebsite(), context);
                }
            });
        } else {
            holder.imgWebsite.setVisibility(View.GONE);
            // Clearing the row listener keeps a recycled row from opening the site of the credit
            // it showed before.
            holder.view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return creditList.size();
    }

    /**
     * Caches the row's child views so each bind skips the findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        final TextView tvTitle;
        final TextView tvSubTitle;
        final ImageView imgFacebook;
        final ImageView imgInstagram;
        final ImageView imgLinkedIn;
        final ImageView imgWebsite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubTitle = itemView.findViewById(R.id.tvSubtitle);
            imgFacebook = itemView.findViewById(R.id.imgFacebook);
            imgInstagram = itemView.findViewById(R.id.imgInstagram);
            imgLinkedIn = itemView.findViewById(R.id.imgLinkedIn);
            imgWebsite = itemView.findViewById(R.id.imgWebsite);
        }
    }
}
