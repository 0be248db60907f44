/*
 * Each row is the constraints' start year plus its position, and the row count is yearSpan, so
 * positions 0 to yearSpan - 1 cover consecutive years. Rows are inflated from the year layout as
 * TextViews. Binding sets the year text and a content description that switches to the
 * current-year string when the row's year matches today's.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsavex.whiteborder.R;

import java.util.Calendar;
import java.util.Locale;

/** An adapter for a RecyclerView that displays the list of selectable years. */
public final class YearAdapter extends ListAdapter {

    public final CalendarState calendar;

    public YearAdapter(CalendarState calendar) {
        this.calendar = calendar;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return
                new TextViewHolder(
                        (TextView) LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.mtrl_calendar_year, parent, false)
                );
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // With a start year S, position 3 shows S + 3.
        int year = position + calendar.constraints.start.year;
        TextView textView = ((TextViewHolder) holder).textView;
        // Formatting %d with the default locale lets the Formatter use that locale's digits.
        textView.setText(
                String.format(Locale.getDefault(), "%d", year)
        );
        Context context = textView.getContext();
        textView.setContentDescription(
                CalendarUtils.today().get(Calendar.YEAR) == year
                        ? String.format(
                        context.getString(R.string.mtrl_picker_navigate_to_current_year_description),
                        year
                )
                        : String.format(
                        context.getString(R.string.mtrl_picker_navigate_to_year_description), year
                )
        );
        PickerStyles styles = calendar.calendarStyle;
        // Today's year is read again from CalendarUtils.today() here, separately from the
        // content-description check above.
        if (CalendarUtils.today().get(Calendar.YEAR) == year) {
            Object todayYearStyle = styles.todayYearStyle;
        } else {
            Object yearStyle = styles.yearStyle;
        }
        // Binding always ends here with a NullPointerException
        throw null;
    }

    @Override
    public int getItemCount() {
        return calendar.constraints.yearSpan;
    }


}
