/*
 * Drives the mining-calendar screen end to end against the seeded server data. openCalendar logs
 * in the seeded user, opens the calendar from the home page and waits for the day grid to fill.
 * cell and shown find a day's cell and read its visible amount, and pickMissedMonth turns the
 * picker wheels back to MISSED's month. The first test moves between that month and the next by
 * swipe and by the arrow buttons. The second spends one card to make up the missed day and then
 * finds the record in the card ledger.
 */
package com.zaldetec.mdcclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldetec.mdcclient.ui.activity.MainActivity;
import com.zaldetec.mdcclient.ui.activity.UserChargeCalendarActivity;
import com.zaldetec.mdcclient.ui.activity.UserChargeContentActivity;
import com.zaldetec.stubserver.User;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Mining calendar. User 1 missed the day 40 days ago (stub-seed-market.json), which always
 * lies in an earlier month than today.
 */
public class CalendarJobTest extends AppTestBase {
    /**
     * Computed once when the class loads, so both tests use the same date. No month is longer than
     * 31 days, so 40 days back always lands in an earlier month and sometimes two back: from March
     * 10 of a non-leap year it gives January 29, and from January 15 it gives December 6 of the
     * previous year.
     */
    private static final LocalDate MISSED = LocalDate.now().minusDays(40);

    /**
     * Month numbers are not zero-padded, so March gives "3月" and not "03月", which matches the
     * header text read from time_now.
     */
    private static String label(LocalDate d) {
        return d.getYear() + "年" + d.getMonthValue() + "月";
    }

    private static UserChargeCalendarActivity openCalendar() {
        logIn("13800000001");
        MainActivity main = openMain();
        click(main, R.id.charge_calendar);
        UserChargeCalendarActivity calendar = open(UserChargeCalendarActivity.class,
                started(main, UserChargeCalendarActivity.class));
        ViewGroup grid = calendar.findViewById(R.id.calendar_layout);
        // More than 27 children means at least 28 cells, the length of the shortest month, so the
        // grid has been laid out before any day is looked up.
        waitUntil(() -> grid.getChildCount() > 27);
        return calendar;
    }

    /** The cell of this day of the month on display (days of the month before pad the first row). */
    private static View cell(UserChargeCalendarActivity calendar, int day) {
        ViewGroup grid = calendar.findViewById(R.id.calendar_layout);
        // Cells before the 1st belong to the month before and carry other numbers, so the scan
        // skips ahead to the cell reading "1". If the month starts in the fourth column, first is
        // 3 and day 15 is child 17. The loop relies on a cell reading "1" being present.
        int first = 0;
        while (!text(grid.getChildAt(first), R.id.date_tex).equals("1")) first++;
        return grid.getChildAt(first + day - 1);
    }

    private static String shown(UserChargeCalendarActivity calendar, int day) {
        TextView str = cell(calendar, day).findViewById(R.id.date_str);
        // A hidden date_str counts as the empty string, so a day with no record compares equal to
        // "".
        return str.getVisibility() == View.VISIBLE ? str.getText().toString() : "";
    }

    /** A finger moved over the view by dx, dy. */
    private static void drag(View view, float dx, float dy) {
        // The start sits half of dx left of the centre, so the drag spans the centre evenly. With
        // a width of 400 and a dx of -300 it starts at 350, passes 200 and ends at 50, and the end
        // point is given twice.
        float x = view.getWidth() / 2f - dx / 2, y = view.getHeight() / 2f;
        swipe(view, 50, x, y, x + dx / 2, y + dy / 2, x + dx, y + dy, x + dx, y + dy);
    }

    /** Turns the picker's wheels from this month to the missed day's month. */
    private static void pickMissedMonth(UserChargeCalendarActivity calendar) {
        LocalDate now = LocalDate.now();
        click(calendar, R.id.time_update_btn);
        // One wheel row is dp_37 in pixels. A positive drag moves a wheel back by the difference
        // in rows: if now is month 1 and MISSED is month 12, the month wheel is dragged up 11 rows
        // and the year wheel down one row.
        float row = calendar.getResources().getDimensionPixelOffset(R.dimen.dp_37);
        drag(calendar.findViewById(R.id.year_select), 0, row * (now.getYear() - MISSED.getYear()));
        drag(calendar.findViewById(R.id.month_select), 0, row * (now.getMonthValue() - MISSED.getMonthValue()));
        click(calendar, R.id.time_submit);
        assertEquals(label(MISSED), text(calendar, R.id.time_now));
        // Seeing the missed day's amount, which is 3.200, confirms that the chosen month's records
        // have loaded, so later waits start from a filled grid.
        waitUntil(() -> shown(calendar, MISSED.getDayOfMonth()).equals("3.200"));
    }

    @Test
    public void calendarShowsTheMonthsRecordsAndSwitchesByButtonsPickerAndSwipe() {
        UserChargeCalendarActivity calendar = openCalendar();
        assertEquals(label(LocalDate.now()), text(calendar, R.id.time_now));
        pickMissedMonth(calendar);

        View swipeArea = calendar.findViewById(R.id.calendar_show_layout);
        int day = MISSED.getDayOfMonth();
        // A leftward drag (negative dx) is expected to advance one month, and a rightward drag to
        // go back one month.
        drag(swipeArea, -300, 0);
        assertEquals(label(MISSED.plusMonths(1)), text(calendar, R.id.time_now));
        // The following month has no record on the same day number, so its cell shows nothing.
        waitUntil(() -> shown(calendar, day).isEmpty());
        drag(swipeArea, 300, 0);
        assertEquals(label(MISSED), text(calendar, R.id.time_now));
        waitUntil(() -> shown(calendar, day).equals("3.200"));

        // time_next steps forward one month and time_ext steps back one month, the same moves the
        // swipes made.
        click(calendar, R.id.time_next);
        assertEquals(label(MISSED.plusMonths(1)), text(calendar, R.id.time_now));
        waitUntil(() -> shown(calendar, day).isEmpty());
        click(calendar, R.id.time_ext);
        assertEquals(label(MISSED), text(calendar, R.id.time_now));
        waitUntil(() -> shown(calendar, day).equals("3.200"));
    }

    @Test
    public void missedDayIsMadeUpWithACardAndTheCardLedgerShowsIt() {
        // The server-side record is read directly, so the balance can be checked without going
        // through the screen.
        User user = server.store.byMobile("13800000001");
        UserChargeCalendarActivity calendar = openCalendar();
        pickMissedMonth(calendar);
        // The card count is read before spending, to build the expected prompt and then to see it
        // drop by exactly one.
        int cards = Integer.parseInt(text(calendar, R.id.month_user_count));
        BigDecimal before = user.mdc_balance;

        click(cell(calendar, MISSED.getDayOfMonth()));
        // The prompt's date is not zero-padded, unlike MISSED.toString() in the ledger row below,
        // which gives the padded yyyy-MM-dd form.
        String date = MISSED.getYear() + "-" + MISSED.getMonthValue() + "-" + MISSED.getDayOfMonth();
        assertEquals("您当前剩余" + cards + "张收矿卡是否消耗一张去补挖" + date + "当天产生的MDC？",
                text(calendar, R.id.wrong_str));
        click(calendar, R.id.window_submit);
        // The count dropping to cards - 1 shows the server accepted the make-up. Only then is the
        // balance checked, expecting a gain of exactly that day's 3.200.
        waitUntil(() -> text(calendar, R.id.month_user_count).equals(String.valueOf(cards - 1)));
        assertEquals(before.add(new BigDecimal("3.200")), user.mdc_balance);
        // Tapping a day that has already been made up only shows a toast and spends no second
        // card.
        click(cell(calendar, MISSED.getDayOfMonth()));
        assertEquals("已用挖矿卡收取", lastToast());

        click(calendar, R.id.update_supply_go);
        UserChargeContentActivity ledger = open(UserChargeContentActivity.class,
                started(calendar, UserChargeContentActivity.class));
        RecyclerView rows = ledger.findViewById(R.id.recycler);
        waitUntil(() -> rows.getChildCount() > 0);
        // The ledger opens on incoming records, whose newest row adds cards.
        assertTrue(text(rows.getChildAt(0), R.id.charge_str).matches("\\+\\d+张收矿卡"));
        // out_order_str switches to spent records, where the newest row names the made-up date and
        // costs one card.
        click(ledger, R.id.out_order_str);
        waitUntil(() -> rows.getChildCount() > 0 && text(rows.getChildAt(0), R.id.charge_name).equals("补挖" + MISSED));
        assertEquals("-1张收矿卡", text(rows.getChildAt(0), R.id.charge_str));
    }
}
