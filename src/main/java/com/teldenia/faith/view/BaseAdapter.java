/*
 * Backs a RecyclerView with a plain list, where positions index the list. An item's view type is
 * used as the layout resource that onCreateViewHolder inflates, and subclasses supply that type
 * and the binding through the per-item overloads. The mutators change the list without notifying
 * the RecyclerView.
 */
package com.teldenia.faith.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

  private List<T> list;

  protected final LayoutInflater inflater;

  public BaseAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
    list = new ArrayList<>();
  }

  /**
   * Keeps the given list itself, so later changes made by either side are shared.
   */
  public BaseAdapter(LayoutInflater inflater, List<T> list) {
    this.inflater = inflater;
    this.list = list;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(viewType, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    onBindViewHolder(holder, list.get(position));
  }

  @Override
  public int getItemViewType(int position) {
    return getItemViewType(list.get(position));
  }

  @Override
  public long getItemId(int position) {
    if (position == RecyclerView.NO_POSITION) {
      return 5L;
    }
    return super.getItemId(position);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public void clear() {
    list.clear();
  }

  public void addAll(List<T> list) {
    this.list.addAll(list);
  }

  public void add(T t, int position) {
    this.list.add(position, t);
  }

  public void add(T t) {
    this.list.add(t);
  }

  public void delete(T t) {
    this.list.remove(t);
  }

  /**
   * With T as Integer, delete(5) picks this index overload, not delete(T).
   */
  public void delete(int position) {
    this.list.remove(position);
  }

  public T get(int position) {
    return list.get(position);
  }

  public int indexOf(T t) {
    return list.indexOf(t);
  }

  /**
   * Returns 0 unless overridden, and the value reaches inflate as a layout id.
   */
  public int getItemViewType(T t) {
    return 0;
  }

  public void onBindViewHolder(@NonNull ViewHolder holder, T t) {

  }

}
