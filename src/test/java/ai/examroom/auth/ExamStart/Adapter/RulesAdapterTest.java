package ai.examroom.auth.ExamStart.Adapter;

import static org.junit.Assert.assertEquals;

import ai.examroom.auth.ActivityExamList.model.ExamRule;
import ai.examroom.auth.R;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exam rules, two to a row, as the terms dialog lists them. */
@RunWith(RobolectricTestRunner.class)
public class RulesAdapterTest {

    @Test
    public void theLastRowsHolderReusedForAFullRowShowsItsRightRule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ExamRule> rules = new ArrayList<>();
        for (String rule : new String[]{"No phones", "No notes", "Stay in view"}) {
            rules.add(new Gson().fromJson("{\"Status\":\"" + rule + "\",\"Icon\":\"\"}", ExamRule.class));
        }
        RulesAdapter adapter = new RulesAdapter(rules, activity);
        RulesAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(holder, 1); // the last row: one rule, the right cell hidden
        adapter.onBindViewHolder(holder, 0); // scrolled back: the holder now shows the first row

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_layout_right).getVisibility());
        assertEquals("No notes", ((TextView) holder.itemView.findViewById(R.id.tv_title2)).getText().toString());
    }
}
