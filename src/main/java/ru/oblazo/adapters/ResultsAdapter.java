/*
 * Shows Results as table-like rows with a date, four topic scores and a total, alternating row
 * colours and bolding the column picked by selectedSection. Tapping a row or its comment button
 * records the result through App.getInstance().saveShowingResults and then opens ResultsActivity
 * with the result id; the comment button also adds a fromComment flag. Callers change the bold
 * column with setSelectedSection, which rebinds every row.
 */
package ru.oblazo.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.oblazo.App;
import ru.oblazo.R;
import ru.oblazo.ResultsActivity;
import ru.oblazo.Utils;
import ru.oblazo.entity.Results;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ViewHolder> {

    private final List<Results> results;
    private final Context context;

    /**
     * -1 bolds the total column and 1 to 4 bold the matching topic column; any other value leaves
     * all columns normal.
     */
    private int selectedSection;

    public ResultsAdapter(List<Results> results, Context context, int selectedSection){
        this.results = results;
        this.context = context;
        this.selectedSection = selectedSection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.results_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Results result = results.get(position);

        // Even positions get light_blue and odd ones white, so position 0 is blue, 1 white and 2
        // blue.
        holder.view.setBackgroundColor(position % 2 == 0 ? ContextCompat.getColor(context, R.color.light_blue) : ContextCompat.getColor(context, R.color.white));

        // The stored date is cast to int before it is formatted as day, short month and time, and
        // every '.' in the text is dropped, such as one a locale puts after a short month name.
        holder.tvResultDate.setText(Utils.timeStampToString((int)result.getResult_date(), "dd MMM, HH:mm").replace(".", ""));
        holder.tvTopic1.setText(String.valueOf(result.getTopic_1()));
        holder.tvTopic2.setText(String.valueOf(result.getTopic_2()));
        holder.tvTopic3.setText(String.valueOf(result.getTopic_3()));
        holder.tvTopic4.setText(String.valueOf(result.getTopic_4()));
        holder.tvTotal.setText(String.valueOf(result.getTotal()));

        // Every column's style is set whether or not it is selected, so a recycled row never keeps
        // bold from an earlier selection.
        holder.tvTotal.setTypeface(null, selectedSection == -1 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvTopic1.setTypeface(null, selectedSection == 1 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvTopic2.setTypeface(null, selectedSection == 2 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvTopic3.setTypeface(null, selectedSection == 3 ? Typeface.BOLD : Typeface.NORMAL);
        holder.tvTopic4.setTypeface(null, selectedSection == 4 ? Typeface.BOLD : Typeface.NORMAL);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResultsActivity.class);
                // The id goes in as a long extra under resultId, whatever type getId returns.
                intent.putExtra("resultId", (long)result.getId());
                App.getInstance().saveShowingResults(result.getId());
                context.startActivity(intent);
            }
        });

        holder.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResultsActivity.class);
                intent.putExtra("resultId", (long)result.getId());
                // This flag is the only difference from a row tap: it marks that the comment
                // button, not the row, opened the screen.
                intent.putExtra("fromComment", true);
                App.getInstance().saveShowingResults(result.getId());
                context.startActivity(intent);
            }
        });

        // A non-empty comment shows the comment icon; a null or empty one shows the add-comment
        // icon.
        if (result.getComment() != null && !result.getComment().isEmpty()){
            holder.btnComment.setImageResource(R.drawable.ic_comment);
        } else {
            holder.btnComment.setImageResource(R.drawable.ic_add_comment);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public int getSelectedSection() {
        return selectedSection;
    }

    public void setSelectedSection(int selectedSection) {
        this.selectedSection = selectedSection;
        // Every row is rebound because the bold column changes in each visible row.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        final TextView tvResultDate;
        final TextView tvTopic1;
        final TextView tvTopic2;
        final TextView tvTopic3;
        final TextView tvTopic4;
        final TextView tvTotal;

        final ImageButton btnComment;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            tvResultDate = itemView.findViewById(R.id.tvResultDate);
            tvTotal = itemView.findViewById(R.id.tvResultTotal);
            tvTopic1 = itemView.findViewById(R.id.tvTopic1);
            tvTopic2 = itemView.findViewById(R.id.tvTopic2);
            tvTopic3 = itemView.findViewById(R.id.tvTopic3);
            tvTopic4 = itemView.findViewById(R.id.tvTopic4);

            btnComment = itemView.findViewById(R.id.btnComment);
        }
    }
}
