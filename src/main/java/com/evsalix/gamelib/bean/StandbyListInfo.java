/*
 * Extends ResponseBase with a list of Serializable DataBean entries, each an int id, a name and an
 * int selected value.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;
import java.util.List;

public class StandbyListInfo extends ResponseBase {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * An int here, unlike the boolean selected in CursorTypeInfo, InputInfo and QualityBean,
         * so callers compare it as a number rather than test it as a flag.
         */
        private int selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
