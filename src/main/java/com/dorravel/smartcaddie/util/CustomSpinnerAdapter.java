/*
 * Base ArrayAdapter for spinners that keeps its items in its own list, with a shared NotSelected
 * placeholder always last. add, addAll and clear insert before the placeholder or restore it.
 * getItem, getCount and getPosition read this list rather than ArrayAdapter's storage. Subclasses
 * style rows through updateView and updateDropDownView, and canCancel decides whether the
 * placeholder is shown.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * spinner에 사용할 어댑터는 이를 상속받아야 한다.
 */
public abstract class CustomSpinnerAdapter<T extends CustomSpinnerAdapter.SpinnerItem> extends ArrayAdapter<CustomSpinnerAdapter.SpinnerItem> {
    /**
     * One instance shared by all adapters; indexOf finds it by identity, since NotSelected does
     * not override equals.
     */
    public final static NotSelected				NOTSELECTED_ITEM = new NotSelected();
    protected ArrayList<CustomSpinnerAdapter.SpinnerItem>	list;
    Context context;
    /**
     * When false, getCount hides the trailing placeholder once real items exist.
     */
    boolean canCancel = false;
    /**
     * Layout that getView inflates for the closed spinner.
     */
    int viewResId = 0;

    protected CustomSpinnerAdapter(Context context, int resource) {
        super(context, resource);

        this.list = new ArrayList<SpinnerItem>();
        this.list.add(NOTSELECTED_ITEM);
    }

    public CustomSpinnerAdapter(Context context, int resource, int textViewResourceId, boolean canCancel) {
        // ArrayAdapter uses textViewResourceId to build dropdown rows, while getView inflates
        // resource.
        super(context, textViewResourceId);

        this.context	= context;
        this.viewResId	= resource;
        this.canCancel	= canCancel;
        this.list =	new ArrayList<SpinnerItem>();
        this.list.add(NOTSELECTED_ITEM);
    }

    @Override
    public void add(SpinnerItem object) {
        // Inserting at the placeholder's index pushes it one place down, so adding B to [A,
        // NotSelected] gives [A, B, NotSelected].
        list.add(list.indexOf(NOTSELECTED_ITEM), object);
    }

    @Override
    public void addAll(Collection<? extends SpinnerItem> collection) {
        list.addAll(list.indexOf(NOTSELECTED_ITEM), collection);
    }

    @Override
    public void addAll(SpinnerItem... items) {
        for(SpinnerItem item : items){
            list.add(list.indexOf(NOTSELECTED_ITEM), item);
        }
    }

    @Override
    public void clear() {
        // Re-adds the placeholder so the list is never empty.
        list.clear();
        list.add(NOTSELECTED_ITEM);
    }

    public int indexOf(SpinnerItem object) {
        return list.indexOf(object);
    }

    @Override
    public CustomSpinnerAdapter.SpinnerItem getItem(int position) {
        try{
            // An index outside the list falls back to the placeholder instead of throwing.
            return list.get(position);
        }catch (Exception e) {
        }
        return NOTSELECTED_ITEM;
    }

    @Override
    public int getCount() {
        int count = list.size();
        // Three items plus the placeholder give a size of 4, reported as 3 without canCancel; a
        // list holding only the placeholder still reports 1.
        if(count > 1 && !canCancel) {
            count--;
        }
        return count;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        // ArrayAdapter builds the row from its resource using getItem here, then the subclass
        // adjusts it.
        convertView = super.getDropDownView(position, convertView, parent);
        updateDropDownView(position, convertView, getItem(position));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied
            // against the spinner.
            convertView =LayoutInflater.from(context).inflate(viewResId, null);
        }
        updateView(position, convertView, getItem(position));
        return convertView;
    }

    public abstract void updateDropDownView(int position, View convertView, CustomSpinnerAdapter.SpinnerItem item);
    public abstract void updateView(int position, View convertView, CustomSpinnerAdapter.SpinnerItem item);

    @Override
    public int getPosition(CustomSpinnerAdapter.SpinnerItem item) {
        // Returns -1 for an item not in the list, as ArrayList.indexOf does.
        return list.indexOf(item);
    }

    /**
     * Spinner item.
     */
    public interface SpinnerItem{
        /**
         * Spinner item name.
         *
         * @return the spinner item name
         */
        public String getSpinnerItemName();
    }

    /**
     * 선택되지 않았을 때 아이템을 처리할 클래스.
     */
    public static class NotSelected implements CustomSpinnerAdapter.SpinnerItem{
        /** The constant NOT_SELECTED. */
        public static final String NOT_SELECTED = "Not selected";

        /**
         * Instantiates a new Not item selected.
         */
        public NotSelected(){ }

        @Override
        public String getSpinnerItemName() {
            return NOT_SELECTED;
        }
    }
}
