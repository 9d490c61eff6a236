/*
 * Describes a layout as an overall width and height plus a list of ItemsBean entries. Each item
 * carries a code, a title, several int type fields, a position given by horizontal and vertical,
 * its own size and font size, touch settings, a loop flag with a wait value, and a list of
 * KeyListBean entries that each hold one event code. All of it is plain mutable state. No method
 * here scales, validates or converts any value, so whoever fills and reads the object decides the
 * units and ranges.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class LayoutInfo extends BaseBean {
    /**
     * The size of the whole layout, kept separate from each item's own width and height; both
     * default to 0.
     */
    private int width;
    private int height;
    private List<ItemsBean> items;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Nested static, so an item can be created without a LayoutInfo instance.
     */
    public static class ItemsBean {
        private int code;
        private String title;
        private int classType;
        private int eventType;
        private int layoutType;
        private int horizontal;
        private int vertical;
        private int width;
        private int height;
        private int fontSize;
        /**
         * Held as an int, not a boolean, next to touchTime; neither is checked against the other
         * here.
         */
        private int longTouch;
        private int touchTime;
        private boolean loop;
        /**
         * A long, unlike the int touchTime, so it can hold values beyond the int range; this class
         * applies no unit.
         */
        private long waitSecond;
        /**
         * Null until set, so an item can carry no key list at all rather than an empty one.
         */
        private List<KeyListBean> keyList;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getHorizontal() {
            return horizontal;
        }

        public void setHorizontal(int horizontal) {
            this.horizontal = horizontal;
        }

        public int getVertical() {
            return vertical;
        }

        public void setVertical(int vertical) {
            this.vertical = vertical;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getLongTouch() {
            return longTouch;
        }

        public void setLongTouch(int longTouch) {
            this.longTouch = longTouch;
        }

        public int getTouchTime() {
            return touchTime;
        }

        public void setTouchTime(int touchTime) {
            this.touchTime = touchTime;
        }

        public boolean isLoop() {
            return loop;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        public long getWaitSecond() {
            return waitSecond;
        }

        public void setWaitSecond(long waitSecond) {
            this.waitSecond = waitSecond;
        }

        public List<KeyListBean> getKeyList() {
            return keyList;
        }

        public void setKeyList(List<KeyListBean> keyList) {
            this.keyList = keyList;
        }

        /**
         * Nested one level deeper, so each key entry holds only an event code.
         */
        public static class KeyListBean {
            private int eventCode;

            public int getEventCode() {
                return eventCode;
            }

            public void setEventCode(int eventCode) {
                this.eventCode = eventCode;
            }
        }
    }
}
