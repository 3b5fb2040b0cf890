/*
 * Lists Topics as topic_item rows showing a Roman numeral or a check mark, a name, a question
 * count and a completed label, styled by completion and active state. Row taps go to the
 * TopicsFragment.OnTopicItemClickListener given at construction. Each bind stores its Topics in
 * the holder's mItem, which the rest of the bind and the tap listener then read.
 */
package ru.oblazo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.oblazo.R;
import ru.oblazo.entity.Topics;
import ru.oblazo.fragments.TopicsFragment;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.TopicsViewHolder> {

    private final List<Topics> topics;
    /**
     * May be null, in which case taps do nothing.
     */
    private final TopicsFragment.OnTopicItemClickListener mListener;

    public TopicsAdapter(List<Topics> topics, TopicsFragment.OnTopicItemClickListener mListener){
        this.topics = topics;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public TopicsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item, parent, false);
        return new TopicsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicsViewHolder holder, int position) {
        Topics item = topics.get(position);
        // Stored on the holder so the click listener, created on each bind, reads the topic the
        // row shows at tap time.
        holder.mItem = item;

        // Completion is read from isCompletedByPerson. Each branch sets the drawables, background,
        // text and visibility that the other changes, so recycled rows don't mix states.
        if (item.isCompletedByPerson()){
            holder.tvRoman.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
            holder.tvRoman.setBackgroundResource(R.drawable.check_circle);
            // The numeral is cleared so only the check icon shows inside the circle.
            holder.tvRoman.setText("");
            holder.tvCompleted.setVisibility(View.VISIBLE);
            // Only completed topics vary their row background by active state: active ones get the
            // completed border and inactive ones the inactive background.
            holder.mView.setBackgroundResource(item.isActive() ? R.drawable.bottom_border_completed : R.drawable.inactive_topic);
        } else {
            holder.mView.setBackgroundResource(R.drawable.bottom_border);
            holder.tvCompleted.setVisibility(View.GONE);
            // Null drawables remove the check icon a recycled completed row may still carry.
            holder.tvRoman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvRoman.setBackgroundResource(R.drawable.roman_circle);
            holder.tvRoman.setText(holder.mItem.getRoman());
        }

        holder.tvTopicName.setText(holder.mItem.getName());
        // Active topics use active_topic_text for the name, numeral and count, and inactive ones
        // use inactive_topic_text.
        holder.tvTopicName.setTextColor(ContextCompat.getColor(holder.mView.getContext(), item.isActive() ? R.color.active_topic_text : R.color.inactive_topic_text));
        holder.tvRoman.setTextColor(ContextCompat.getColor(holder.mView.getContext(), item.isActive() ? R.color.active_topic_text : R.color.inactive_topic_text));
        holder.tvQuestionsCount.setTextColor(ContextCompat.getColor(holder.mView.getContext(), item.isActive() ? R.color.active_topic_text : R.color.inactive_topic_text));
        // questions_to_go is used as a format string filled with the question count, so it needs a
        // placeholder that takes that value.
        holder.tvQuestionsCount.setText(String.format(holder.mView.getContext().getString(R.string.questions_to_go), holder.mItem.getQuestionCount()));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTopicItemClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicsViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvRoman;
        final TextView tvTopicName;
        final TextView tvQuestionsCount;
        final TextView tvCompleted;
        /**
         * Not final, because it is replaced by a new Topics on every onBindViewHolder.
         */
        Topics mItem;

        TopicsViewHolder(@NonNull View itemView) {
            super(itemView);

            mView = itemView;
            tvRoman = mView.findViewById(R.id.tvRoman);
            tvTopicName = mView.findViewById(R.id.tvTopicName);
            tvQuestionsCount = mView.findViewById(R.id.tvQuestionsCount);
            tvCompleted = mView.findViewById(R.id.tvCompleted);
        }
    }
}
