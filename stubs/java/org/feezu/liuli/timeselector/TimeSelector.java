// Stand-in for the date-time picker library: a dialog with a date and a time picker, bounded by start and end, giving "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {
    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    // start and end as "yyyy-MM-dd HH:mm", any seconds after that are ignored
    public TimeSelector(Context context, ResultHandler handler, String start, String end) {
        this.context = context;
        this.handler = handler;
        try {
            this.start = format.parse(start);
            this.end = format.parse(end);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        DatePicker date = new DatePicker(context);
        date.setMinDate(start.getTime());
        date.setMaxDate(end.getTime());
        date.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        TimePicker time = new TimePicker(context);
        time.setIs24HourView(true);
        time.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(calendar.get(Calendar.MINUTE));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(date);
        content.addView(time);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);

        new AlertDialog.Builder(context)
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    calendar.set(date.getYear(), date.getMonth(), date.getDayOfMonth(),
                            time.getCurrentHour(), time.getCurrentMinute(), 0);
                    Date picked = calendar.getTime();
                    if (picked.before(start)) {
                        picked = start;
                    } else if (picked.after(end)) {
                        picked = end;
                    }
                    handler.handle(format.format(picked));
                })
                .show();
    }
}
