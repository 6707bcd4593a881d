/*
 * List-backed base for ListView-style adapters: subclasses supply getView, while this class holds
 * the list, an inflater built from the given Context, and helpers that change the list in place.
 * None of those helpers calls notifyDataSetChanged, so callers must do it themselves.
 */
package com.dortanor.estate.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> mList;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        initFields(context, new ArrayList<T>());
    }

    public BaseAdapter(Context context, List<T> list) {
        initFields(context, list);
    }

    private void initFields(Context context, List<T> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int i) {
        // An index at or past the end gives null, but a negative index still reaches List.get and
        // throws.
        if (i<mList.size()) {
            return mList.get(i);
        }else {
            return null;
        }

    }

    @Override
    public abstract View getView(int position, View view, ViewGroup parent);

    /**
     * 向顶部添加数据
     */
    public void add(T t) {
        if (t != null) {
            // Inserting at index 0 pushes every existing row down by one; a null item is ignored.
            mList.add(0, t);
        }
    }

    /**
     * 添加数据
     */
    public void addAll(List<T> list) {
        if (list != null ) {
            mList.addAll(list);
        }
    }

    /**
     * 清除
     */
    public void clear() {
        if (mList != null) mList.clear();
    }

    /**
     * 获得数据
     */
    public List<T> getList() {
        return mList;
    }

    public void remove(int position) {
        mList.remove(position);
    }
}
