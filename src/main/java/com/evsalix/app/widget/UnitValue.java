/*
 * Holds an integer with a unit type and formats it as a label, appending a year, month, day, hour
 * or minute suffix for types 0 to 4.
 */
package com.evsalix.app.widget;

import java.util.Locale;

public class UnitValue implements LabelProvider {
    private int unitType;
    private int value;

    public UnitValue(int type, int value) {
        unitType = type;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        // Only minutes are zero-padded. Type 4 with value 7 gives "07" plus the minute suffix,
        // while type 1 with value 7 gives "7" plus the month suffix.
        return String.format(Locale.CHINA, unitPattern(), unitType == 4 ? this.value < 10 ? "0" + this.value : this.value : "" + this.value);
    }

    private String unitPattern() {
        // Unknown types keep this empty pattern, so their label is an empty string.
        String unit = "";
        switch (unitType) {
            case 0:
                unit = "%s年";
                break;
            case 1:
                unit = "%s月";
                break;
            case 2:
                unit = "%s日";
                break;
            case 3:
                unit = "%s时";
                break;
            case 4:
                unit = "%s分";
                break;
        }
        return unit;
    }
}
