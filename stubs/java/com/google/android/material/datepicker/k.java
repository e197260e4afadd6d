package com.google.android.material.datepicker;

/**
 * Stand-in for material's MaterialCalendar as its month/year toggle sees it, under its obfuscated
 * name: the selector shown (D0: 1 = days, 2 = years), setSelector (a0), the current month (h0) and
 * setCurrentMonth (b0). Each call is passed on to the served calendar.
 */
public class k {
    public final MaterialCalendar<?> calendar;
    public int D0 = 1;
    public Object h0;

    public k(MaterialCalendar<?> calendar) {
        this.calendar = calendar;
        this.h0 = calendar.getCurrentMonth();
    }

    public void a0(int selector) {
        D0 = selector;
        calendar.setSelector(MaterialCalendar.CalendarSelector.values()[selector - 1]);
    }

    public void b0(Object month) {
        h0 = month;
        calendar.setCurrentMonth((Month) month);
    }
}
