/*
 * Extends the titled bean with a Duration value and a nested TimedBean under data, both exposed
 * only through getters.
 */
package com.evsalix.app.model;

public class TimedBean extends BaseBean2 {

    public Duration getDuration() {
        return duration;
    }

    private Duration duration;

    private TimedBean data;

    public TimedBean getData() {
        return data;
    }

    public static class Duration {
        public long getMillis() {
            throw null;
        }
    }


}
