/*
 * Base adapter that puts a list of header objects ahead of a list of item objects in one
 * RecyclerView and hands each row to a subclass hook. getItemViewType and onBindViewHolder split
 * the adapter position at the header count, so subclasses only see indices inside their own list.
 * onCreateViewHolder inflates the view type as a layout id, so subclasses override
 * getHeaderViewType and getViewType to return the layouts to use. addHeader, addAll and the clear
 * methods notify nothing, so callers refresh the view themselves.
 */
package com.teldenia.faith.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Header rows first, then item rows. View types are layout ids. The position given to
 * getViewType, onBindViewHolder(int, ViewHolder) and get is the item's own index, without headers.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<Object> headers = new ArrayList<>();
    private List<Object> list = new ArrayList<>();

    protected final LayoutInflater inflater;

    public RecyclerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example with 2 headers: adapter position 1 binds header 1, and position 2 binds item 0.
        int count = headers.size();
        if (position < count)
            onBindHeaderViewHolder(position, holder);
        else
            onBindViewHolder(position - count, holder);
    }

    @Override
    public int getItemViewType(int position) {
        int count = headers.size();
        return position < count ? getHeaderViewType(position) : getViewType(position - count);
    }

    @Override
    public int getItemCount() {
        // Headers plus items; clearHeader and clear each reset only their own list.
        return headers.size() + list.size();
    }

    public int getHeaderViewType(int position) {
        return 0;
    }

    public int getViewType(int position) {
        return 0;
    }

    public void onBindHeaderViewHolder(int position, ViewHolder holder) {

    }

    protected void onBindViewHolder(int position, ViewHolder holder) {

    }

    public void addHeader(Object header) {
        headers.add(header);
    }

    public Object getHeader(int position) {
        return headers.get(position);
    }

    public void clearHeader() {
        headers.clear();
    }

    public void addAll(List list) {
        this.list.addAll(list);
    }

    public Object get(int position) {
        return list.get(position);
    }

    /**
     * Item rows only.
     */
    public int getCount() {
        return list.size();
    }

    public void clear() {
        list.clear();
    }
}
