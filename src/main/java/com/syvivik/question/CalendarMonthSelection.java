/*
 * Two calendar month choices, each tied to a fixed int code: 0 or 1.
 */
package com.syvivik.question;

enum CalendarMonthSelection {

    DEFAULT(0),
    CURRENT_MONTH(1);

    private final int value;

    CalendarMonthSelection(int value){

        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
