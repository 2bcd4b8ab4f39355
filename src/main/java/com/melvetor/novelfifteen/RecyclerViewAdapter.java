/*
 * Binds a list of Modular rows to row_title views: each row shows its title and the drawable whose
 * id it holds, and a tap on a row passes that row's title to the listener. Main is the listener
 * the shown code wires in, and it opens the chapter for that title.
 */
package com.melvetor.novelfifteen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each title with its favorite icon and hands a tapped title to the listener.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<Modular> arrayList;
    /**
     * Must be set through setFragmentActionListener before any row is tapped, since the click
     * handler calls it without a null check.
     */
    private FragmentActionListener fragmentActionListener;

    /**
     * type names the kind of list; every kind shows the same rows.
     */
    public RecyclerViewAdapter(Context context, ArrayList<Modular> arrayList, int type) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setFragmentActionListener(FragmentActionListener fragmentActionListener) {
        this.fragmentActionListener = fragmentActionListener;
    }

    /**
     * This only swaps the reference; the RecyclerView redraws from the new list only after the
     * caller notifies the adapter.
     */
    public void updateArrayList(ArrayList<Modular> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes whichever list updateArrayList last set, so it has to stay in range of
        // getItemCount.
        Modular modular = arrayList.get(position);
        holder.title.setText(modular.getTitle());
        holder.icon.setImageResource(modular.getImage());
        // A new listener is set on every bind because holders are recycled for other rows; each
        // one captures the Modular bound at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentActionListener.onTitleClicked(modular.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every later bind.
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
