/*
 * Shows a list of ResultObject rows in a RecyclerView, each as a left label and a right value
 * whose sides are hidden when their text is null or empty. Each bind first hides the bottom-right
 * container, then shows it again if the item has rightBottom text. After the next layout pass, if
 * the right value has wrapped onto more than one line, only its first space-separated word stays
 * on the right and the remaining words move into the bottom-right line. Once that line is laid
 * out, its measured height sets the container's bottom margin. Text colours come from
 * ThemeManager's current theme.
 */
package com.weldaza.sdk.components.presenters.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;

import java.util.List;

public class ResultScreenRvAdapter extends RecyclerView.Adapter<ResultScreenRvAdapter.ViewHolder> {

    /**
     * Rows are read by adapter position, and the list size is the item count.
     */
    private final List<ResultObject> values;
    /**
     * Used only to read the display density when addMargin converts -10dp to pixels.
     */
    private final Context context;

    public ResultScreenRvAdapter(Context context, List<ResultObject> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecmp_result_items_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Views are recycled, so visibility is set on every bind for both sides.
        ResultObject item = values.get(position);
        // Text is only set when the side is shown, so a hidden view may still hold an earlier
        // row's text while it is GONE.
        if (item.getLeft() != null && !item.getLeft().isEmpty()) {
            viewHolder.textViewLeft.setText(item.getLeft());
            viewHolder.textViewLeft.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewLeft.setVisibility(View.GONE);
        }

        if (item.getRight() != null && !item.getRight().isEmpty()) {
            viewHolder.textViewRight.setText(item.getRight());
            viewHolder.textViewRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewRight.setVisibility(View.GONE);
        }

        // setupRightBottomLine only ever makes the container visible, so hiding it here first is
        // what clears it for items with no bottom text.
        if (viewHolder.viewRightBottom != null) {
            viewHolder.viewRightBottom.setVisibility(View.GONE);
        }
        setupRightBottomLine(viewHolder.viewRightBottom, item.getRightBottom(), viewHolder.textViewRightBottom);

        viewHolder.textViewLeft.setTextColor(ThemeManager.getInstance().getTheme().supportiveTextColor);
        viewHolder.textViewRight.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        // With multi-line allowed, getLineCount after layout reflects wrapping, which
        // lineBreakHandle relies on to decide whether to split.
        viewHolder.textViewRight.setSingleLine(false);
        // The line count is only known after layout, so the check waits for the next global
        // layout, and the listener removes itself so it runs once per bind.
        viewHolder.textViewRight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lineBreakHandle(viewHolder.textViewRight, viewHolder.viewRightBottom, viewHolder.textViewRightBottom);

                viewHolder.textViewRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * On wrap, the right view keeps only the first space-separated word, and the rest, rejoined
     * with single spaces, goes to the bottom line, replacing any rightBottom text set during bind.
     * Example: "Card ending 1234" wrapping onto two lines becomes "Card" on the right and "ending
     * 1234" below. A single word that wraps leaves an empty remainder, so nothing is shown below.
     */
    private void lineBreakHandle(TextView textViewRight, LinearLayout viewRightBottom, TextView textViewRightBottom) {
        int lineCount = textViewRight.getLineCount();

        if (lineCount > 1) {
            String lines = textViewRight.getText().toString();
            String[] linesSplit = lines.split(" ");

            String textViewLine = linesSplit.length > 0 ? linesSplit[0] : " ";
            textViewRight.setText(textViewLine);

            StringBuilder undefineText = new StringBuilder();
            for (int i = 1; i < linesSplit.length; i++) {
                if (i > 1) {
                    undefineText.append(" ");
                }
                undefineText.append(linesSplit[i]);
            }

            setupRightBottomLine(viewRightBottom, undefineText.toString(), textViewRightBottom);
        }
    }

    /**
     * Does nothing unless the container exists and the text is non-null and non-empty. The margin
     * is applied in a one-shot layout listener because the measured height is only known after
     * layout.
     */
    private void setupRightBottomLine(final LinearLayout viewRightBottom, String text, final TextView textViewRightBottom) {
        if (viewRightBottom != null && text != null && !text.equals("")) {
            viewRightBottom.setVisibility(View.VISIBLE);
            textViewRightBottom.setVisibility(View.VISIBLE);
            textViewRightBottom.setText(text);
            textViewRightBottom.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

            textViewRightBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    textViewRightBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = textViewRightBottom.getMeasuredHeight();
                    addMargin(height, viewRightBottom);
                }
            });
        }
    }

    /**
     * Replaces the container's params with full-width, wrap-content ones: a top margin of -10dp,
     * and a bottom margin of -10dp plus the text height in pixels. Example: density 2 and height
     * 40px give a top of -20px and a bottom of 20px.
     */
    private void addMargin(Integer height, LinearLayout view) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int defaultMarginTop = (int) (-10.0f * density);
        layoutParams.setMargins(0, defaultMarginTop, 0, defaultMarginTop + height);

        view.setLayoutParams(layoutParams);
    }

    /**
     * Looks up the four row views by id once per inflated row. viewRightBottom is null-checked
     * before use during bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewLeft;
        TextView textViewRight;
        TextView textViewRightBottom;
        LinearLayout viewRightBottom;

        ViewHolder(View v) {
            super(v);

            textViewLeft = (TextView) v.findViewById(R.id.textViewLeft);
            textViewRight = (TextView) v.findViewById(R.id.textViewRight);
            viewRightBottom = (LinearLayout) v.findViewById(R.id.rightBottomContainer);
            textViewRightBottom = (TextView) v.findViewById(R.id.textViewRightBottom);
        }
    }
}
