/*
 * Builds the about screen: inflates its layout, makes links in two text views clickable, hides the
 * translator caption and text when the caption string is empty or "[NONE]", and decides whether to
 * show a rate prompt. The prompt's visibility, and the label and action of its second button, come
 * from state read through App: a never flag, the time later was pressed, and a test count. Each
 * button press writes that state and reruns showRateBlock, so the block updates in place.
 * onCreateView must assign the three view fields before showRateBlock runs, since showRateBlock
 * reads them.
 */
package ru.oblazo.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

import ru.oblazo.App;
import ru.oblazo.R;
import ru.oblazo.Utils;

public class AboutFragment extends Fragment {
    /**
     * Rate block and its two buttons, found in onCreateView and read by showRateBlock each time it
     * reruns.
     */
    private LinearLayout llRateBlock;
    private Button btnLater;
    private Button btnRate;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        TextView tvCopy2 = view.findViewById(R.id.tvCopy2);
        // Without a movement method, links in the text would show but not respond to taps.
        tvCopy2.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvPurpose = view.findViewById(R.id.tvPurpose);
        tvPurpose.setMovementMethod(LinkMovementMethod.getInstance());

        llRateBlock = view.findViewById(R.id.rateBlock);
        btnRate = view.findViewById(R.id.btnRate);
        btnLater = view.findViewById(R.id.btnLater);

        // Called only after the three fields above are set; otherwise showRateBlock would hit null
        // views.
        showRateBlock();

        // Блок о переводчиках показывается, только если строковый ресурс задан.
        // Если переводчиков нет, ресурс пустой или равен [NONE]

        TextView translationCap = view.findViewById(R.id.translation_cap);
        TextView translationText = view.findViewById(R.id.translation_text);
        String content = getString(R.string.translation_cap);
        if (content.equals("[NONE]") || content.isEmpty()) {
            translationCap.setVisibility(View.GONE);
            translationText.setVisibility(View.GONE);
        }else{
            translationCap.setVisibility(View.VISIBLE);
            translationText.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void showRateBlock() {

        // Once the never flag is set, the block stays hidden and no button listener is set.
        if(App.getInstance().getNeverPressed()){
            llRateBlock.setVisibility(View.GONE);
            return;
        }

        long later = App.getInstance().getLaterPressed();
        int testsCount = App.getInstance().getTestsCount();

        // A positive stored time means later was pressed before. Example: with 5 tests, a days
        // value of 3 hides the block and a value of 8 shows it; any count of 13 or more shows it
        // whatever the days value.
        if(later>0){
            Calendar laterPressed = Calendar.getInstance();
            laterPressed.setTimeInMillis(later);
            if(testsCount<13){
                // daysBetween gets the current time first and the stored press time second.
                int days = App.getInstance().daysBetween(Calendar.getInstance(),laterPressed);
                if(days<7){
                    llRateBlock.setVisibility(View.GONE);
                }
                else{
                    llRateBlock.setVisibility(View.VISIBLE);
                    // After a later press, the second button offers a final refusal rather than
                    // another delay.
                    btnLater.setText(getText(R.string.dont_want));
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.getInstance().setNeverPressed();
                            showRateBlock();
                        }
                    });
                }
            }
            else{
                llRateBlock.setVisibility(View.VISIBLE);
                btnLater.setText(getText(R.string.dont_want));
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        App.getInstance().setNeverPressed();
                        showRateBlock();
                    }
                });
            }
        }
        else{
            // With no later press yet, the prompt first appears at 3 tests; at 2 it stays hidden.
            if(testsCount<3){
                llRateBlock.setVisibility(View.GONE);
            }
            else{
                llRateBlock.setVisibility(View.VISIBLE);
                btnLater.setText(getText(R.string.maybe_later));
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the later press, then reruns so the block is rebuilt from the
                        // updated state.
                        App.getInstance().setLaterPressed();
                        showRateBlock();
                    }
                });
            }
        }

        // Reached on every path except the never case, including when the block is hidden.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openPlayPage(view.getContext());
            }
        });
    }
}
