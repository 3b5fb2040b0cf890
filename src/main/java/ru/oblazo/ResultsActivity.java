/*
 * Shows one stored result, read-only apart from its comment. onCreate loads the row, fills the
 * score fields, then walks the topics and their questions to rebuild the answers list by appending
 * text views. It wires the save button to write the comment back into the same result object it
 * loaded, so that exact row is updated.
 */
package ru.oblazo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ru.oblazo.entity.Answears;
import ru.oblazo.entity.Questions;
import ru.oblazo.entity.ResultAnswers;
import ru.oblazo.entity.Results;
import ru.oblazo.entity.Topics;

/**
 * Details of the result given by the "resultId" extra: its scores, the answer given to each
 * question, and its comment, which can be edited and saved. With "fromComment" the comment field
 * has the focus.
 */
public class ResultsActivity extends AppCompatActivity {

    private Results result;
    private EditText etComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        AppDatabase database = App.getInstance().getDatabase();
        // -1 when the extra is missing; no row is found then, and the screen closes before any
        // view is filled.
        long resultId = getIntent().getLongExtra("resultId", -1);
        result = database.resultsDao().getById(resultId);
        if (result == null) {
            finish();
            return;
        }
        // The result date is passed as seconds, the unit timeStampToString expects.
        setTitle(Utils.timeStampToString((int) result.getResult_date(), "dd MMMM yyyy, HH:mm"));

        ((TextView) findViewById(R.id.tvResultTotal)).setText(String.valueOf(result.getTotal()));
        ((TextView) findViewById(R.id.tvTopic1)).setText(String.valueOf(result.getTopic_1()));
        ((TextView) findViewById(R.id.tvTopic2)).setText(String.valueOf(result.getTopic_2()));
        ((TextView) findViewById(R.id.tvTopic3)).setText(String.valueOf(result.getTopic_3()));
        ((TextView) findViewById(R.id.tvTopic4)).setText(String.valueOf(result.getTopic_4()));

        LinearLayout llAnswers = findViewById(R.id.llAnswers);
        // Older results were stored without their answers.
        boolean hasAnswers = database.resultAnswersDao().getResultAnswersCount(result.getId()) > 0;
        findViewById(R.id.tvNoAnswers).setVisibility(hasAnswers ? View.GONE : View.VISIBLE);
        if (hasAnswers) {
            // Order on screen follows the query order of topics, then of each topic's questions: a
            // bold 18 sp header per topic, then each question in normal 16 sp with its answer
            // under it in italic.
            for (Topics topic : database.topicsDao().getAll()) {
                addText(llAnswers, topic.getRoman() + ". " + topic.getName(), 18, Typeface.BOLD);
                for (Questions question : database.questionsDao().getByTopic(topic.getId())) {
                    addText(llAnswers, question.getQuestion(), 16, Typeface.NORMAL);
                    ResultAnswers answer = database.resultAnswersDao().getResultAnswers(resultId, question.getId());
                    // The stored value is mapped to the answer text of the same topic; a question
                    // with no stored answer, or a value with no matching answer, shows a dash.
                    Answears answear = answer == null ? null
                            : database.answearsDao().getByTopicAndValue(topic.getId(), answer.getAnsValue());
                    addText(llAnswers, answear == null ? "—" : answear.getAns(), 16, Typeface.ITALIC);
                }
            }
        }

        etComment = findViewById(R.id.etComment);
        etComment.setText(result.getComment());
        if (getIntent().getBooleanExtra("fromComment", false)) etComment.requestFocus();
        Button btnSaveComment = findViewById(R.id.btnSaveComment);
        btnSaveComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is saved as typed, empty included, and the screen closes right after
                // the update.
                result.setComment(etComment.getText().toString());
                App.getInstance().getDatabase().resultsDao().update(result);
                finish();
            }
        });
    }

    /**
     * setTextSize with a bare number uses sp; the null typeface keeps the default family and
     * applies only the style.
     */
    private void addText(LinearLayout parent, String text, int size, int style) {
        TextView textView = new TextView(this);
        textView.setTextSize(size);
        textView.setTypeface(null, style);
        textView.setText(text);
        parent.addView(textView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
