/*
 * Base for ListView adapters in which a subclass builds each row through createHolder, and getView
 * returns that holder's root view. ViewHolder.obtain either inflates a new row or takes back the
 * holder kept in a recycled view's tag. findView caches child lookups per holder, so a recycled
 * row does not search its view tree again. Subclasses read items and context directly through the
 * public fields.
 */
package com.obbevan.feizhuan.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    public List<T> items;
    public LayoutInflater inflater;
    public Context context;

    public ItemListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createHolder(position, convertView, parent).getRoot();
    }

    public abstract ViewHolder createHolder(int position, View convertView, ViewGroup parent);

    public static class ViewHolder {
        private View root;
        private SparseArray<View> views = new SparseArray<>();

        // Inflates a new row, or reuses the holder stored in the recycled view's tag.
        public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId) {
            ViewHolder holder;
            if (convertView == null) {
                View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
                holder = new ViewHolder(view);
            } else {
                // The private constructor stored the holder in the root's tag, so each row view
                // carries its own holder back here.
                holder = (ViewHolder) convertView.getTag();
            }
            return holder;
        }

        private ViewHolder(View root) {
            this.root = root;
            // Storing the holder on its own view is what lets obtain find it again when the view
            // is recycled.
            this.root.setTag(this);
        }

        public View getRoot() {
            return root;
        }

        public void setRoot(View root) {
            this.root = root;
        }

        /**
         * Each id is looked up at most once per holder; later calls for the same id return the
         * cached view without searching the view tree.
         */
        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                this.views.put(id, view);
            }
            return view;
        }

        /**
         * Same lookup and cache as findView, but the cast to the caller's type is unchecked, so a
         * wrong type fails only where the result is used.
         */
        public <T> T findViewCached(int id) {
            View view = views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                this.views.put(id, view);
            }
            return (T) view;
        }
    }
}
