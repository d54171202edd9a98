/*
 * Shows a list of exam rules in a RecyclerView with two rules per row, so the row count is half
 * the rule count rounded up. Row position p takes rules p*2 on the left and p*2+1 on the right.
 * Each icon is loaded through Picasso with a CircleTransform, and a default drawable is used when
 * loading fails. The held Context is used only to fetch that fallback drawable when a load call
 * throws. With an odd count, the right cell of the last row is hidden.
 */
package ai.examroom.auth.ExamStart.Adapter;

import ai.examroom.auth.ActivityExamList.model.ExamRule;
import ai.examroom.auth.R;
import ai.examroom.auth.UtilityApplication.ImageHelper.CircleTransform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.ViewHolder> implements Serializable {
    /**
     * Read on every bind and row count. A null list yields zero rows, so onBindViewHolder is never
     * reached with it.
     */
    private final List<ExamRule> rules;
    Context context;

    public RulesAdapter(List<ExamRule> rules, Context context) {
        this.rules = rules;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rules_layout, parent, false);

        return new ViewHolder(view);
    }

    // Each row shows two rules side by side: rules[position*2] left, rules[position*2+1] right.
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExamRule examRule = rules.get(position);
        holder.title1.setText(examRule.getStatus());
        holder.title1.setText(examRule.getStatus());
        // With an even count every row has both rules. For example, 4 rules give rows 0 and 1,
        // which cover indices 0 to 3, so no bounds check is needed.
        if(rules.size()%2==0) {
            holder.title1.setText(rules.get(position * 2).getStatus());

            try {
                // error() covers loads that fail later. The catch covers exceptions thrown while
                // the request is built and sets the same drawable at once.
                Picasso.get().load(rules.get(position*2).getIcon())
                        .error(R.drawable.rules_defauld)
                        .transform(new CircleTransform()).into(holder.iv_icon1);
            } catch (Exception e) {
                holder.iv_icon1.setImageDrawable(context.getDrawable(R.drawable.rules_defauld));

                e.printStackTrace();
            }

            holder.title2.setText(rules.get(position * 2 + 1).getStatus());
            try {
                Picasso.get().load(rules.get(position * 2 + 1).getIcon())
                        .error(R.drawable.rules_defauld)
                        .transform(new CircleTransform()).into(holder.iv_icon2);
            } catch (Exception e) {
                holder.iv_icon2.setImageDrawable(context.getDrawable(R.drawable.rules_defauld));

                e.printStackTrace();
            }
        }else {
            holder.title1.setText(rules.get(position*2).getStatus());

            try {
                Picasso.get().load(rules.get(position*2).getIcon())
                        .error(R.drawable.rules_defauld)
                        .transform(new CircleTransform()).into(holder.iv_icon1);
            } catch (Exception e) {
                holder.iv_icon1.setImageDrawable(context.getDrawable(R.drawable.rules_defauld));

                e.printStackTrace();
            }
            // For 5 rules, row 2 reads left index 4, and 2*2+1 = 5 equals the size, so the else
            // branch hides the right cell.
            if (rules.size()!=(position*2+1)){
                // A recycled last-row holder has its right cell hidden, so show it again.
                holder.rl_layout_right.setVisibility(View.VISIBLE);
                holder.title2.setText(rules.get(position*2+1).getStatus());
                try {
                    Picasso.get().load(rules.get(position*2+1).getIcon())
                            .error(R.drawable.rules_defauld)
                            .transform(new CircleTransform()).into(holder.iv_icon2);
                } catch (Exception e) {
                    holder.iv_icon2.setImageDrawable(context.getDrawable(R.drawable.rules_defauld));

                    e.printStackTrace();
                }
            }else{
                // Odd count: the last row has no right-hand rule.
                holder.rl_layout_right.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Rounds up so an odd last rule still gets a row. For example, 5 rules give 5/2 + 1 = 3 rows
     * and 4 rules give 2 rows.
     */
    @Override
    public int getItemCount() {
        if(rules == null) {
            return 0;
        }else {
            if (rules.size()%2==0){
                return rules.size()/2;
            }else {
                return (rules.size() / 2)+1;
            }
        }
    }

    /**
     * Caches both cells' views once per inflated row. rl_layout_right is the container whose
     * visibility onBindViewHolder toggles for the right cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title1;
        TextView title2;
        ImageView iv_icon1;
        ImageView iv_icon2;
        RelativeLayout rl_layout_right;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.tv_title1);
            title2 = itemView.findViewById(R.id.tv_title2);
            iv_icon1 = itemView.findViewById(R.id.iv_icon1);
            iv_icon2 = itemView.findViewById(R.id.iv_icon2);
            rl_layout_right = itemView.findViewById(R.id.rl_layout_right);

        }
    }
}
