package com.evsalix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsalix.app.bean.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的基准适配器
 *
 * @param <T>
 */
public class ListBaseAdapter<T extends Base> extends BaseAdapter {

    /**
     * getCount and getItem read this list directly, so changes should go through the methods
     * below, which call notifyDataSetChanged.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();

    protected Context mContext;

    public ListBaseAdapter( Context context) {

        mContext = context;
    }

    @Override
    public int getCount() {
        return getDataSize();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the size returns null instead of throwing.
        if (mDatas.size() > position) {
            return mDatas.get(position);
        }
        return null;
    }

    /**
     * The passed list itself becomes the backing list, so later changes the caller makes to it
     * show up here.
     */
    public void setData(ArrayList<T> mDatas){
        this.mDatas=mDatas;
        notifyDataSetChanged();
    }
    /**
     * Items are copied into the existing list and the caller's list is not kept; a null argument
     * throws.
     */
    public void setData(List<T> data) {
        mDatas.clear();
        for (T mData : data) {
            mDatas.add(mData);
        }
        notifyDataSetChanged();
    }


    public ArrayList<T> getData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    public void addData(List<T> data) {
        // Null or empty input adds nothing but still notifies the view.
        if (mDatas != null && data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T itemInfo) {
        if (mDatas != null) {
            mDatas.add(itemInfo);
        }
        notifyDataSetChanged();
    }

    public void addItem(int position, T itemInfo) {
        if (mDatas != null) {
            // position must be from 0 to size, or ArrayList throws IndexOutOfBoundsException.
            mDatas.add(position, itemInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element; if nothing matches, the list is unchanged.
     */
    public void removeItem(Object itemInfo) {
        mDatas.remove(itemInfo);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Subclasses build rows by overriding getRealView.
        return getRealView(position, convertView, parent);
    }

    protected View getRealView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }
}
