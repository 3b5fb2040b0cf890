/*
 * Lists the study topics for the current person in a RecyclerView and forwards item clicks to the
 * hosting activity. loadTopics reads all topics and marks each one completed when a finished-topic
 * record for the current person exists and is completed. It unlocks a topic only if it is the
 * first one or the one before it is completed. The list is built in onCreateView and rebuilt with
 * a fresh adapter whenever onPersonChanged is called.
 */
package ru.oblazo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.oblazo.App;
import ru.oblazo.OnPersonChanged;
import ru.oblazo.R;
import ru.oblazo.adapters.TopicsAdapter;
import ru.oblazo.entity.FinishedTopics;
import ru.oblazo.entity.Topics;

public class TopicsFragment extends Fragment implements OnPersonChanged {

    /**
     * Set in onAttach and cleared in onDetach; each new adapter receives whatever value it holds
     * at that moment.
     */
    private OnTopicItemClickListener mListener;
    private List<Topics> topics;
    RecyclerView recyclerView;

    public static TopicsFragment newInstance() {
        return new TopicsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_topics_list, container, false);

        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadTopics();

        if (topics != null) {
            recyclerView.setAdapter(new TopicsAdapter(topics, mListener));
        }

        return view;
    }

    /**
     * The order returned by getAll decides the unlock chain, since each topic's availability
     * depends on the topic just before it in this list.
     */
    private void loadTopics() {
        topics = App.getInstance().getDatabase().topicsDao().getAll();

        for (int i = 0; i < topics.size(); i++) {
            Topics topic = topics.get(i);

            App.getInstance().getDatabase().finishedTopicsDao().isCompleted(
                    App.getInstance().loadPersonId(), topics.get(i).getId());

            FinishedTopics finishedTopics = App.getInstance().getDatabase().finishedTopicsDao().
                    getFinishedTopic(App.getInstance().loadPersonId(), topic.getId());
            // Completion has to be set in this pass, before the next pass reads it for the
            // following topic's availability.
            topic.setCompletedByPerson(finishedTopics != null && finishedTopics.isCompleted());

            // A topic is available once the previous one has been completed
            if (i == 0) {
                topic.setActive(true);
            } else {
                // For topics A completed, B not completed, then C: A is active as the first, B is
                // active because A is done, and C stays locked because B is not.
                topic.setActive(topics.get(i - 1).isCompletedByPerson());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnTopicItemClickListener; any other context fails at attach time
        // with a RuntimeException.
        if (context instanceof OnTopicItemClickListener) {
            mListener = (OnTopicItemClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTopicItemClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Uses recyclerView, so it must only be called after onCreateView has run; a new adapter
     * replaces the old one rather than updating it.
     */
    @Override
    public void onPersonChanged() {
        loadTopics();
        recyclerView.setAdapter(new TopicsAdapter(topics, mListener));
    }

    public interface OnTopicItemClickListener {
        void onTopicItemClick(Topics topic);
    }
}
