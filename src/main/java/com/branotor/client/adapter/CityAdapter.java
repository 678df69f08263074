/*
 * Shows one city name per row and hands a tapped row's item to the listener. The list passed to
 * the constructor is kept as it is, not copied. getSortLetters gives AZTitleDecoration the letter
 * of each row, and getSortLettersFirstPosition turns a letter into the position of its first row.
 * Both methods assume the list is already grouped by letter.
 */
package com.branotor.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotor.client.R;
import com.branotor.client.View.azlist.AZItemEntity;
import com.branotor.client.View.azlist.AZTitleDecoration;
import com.branotor.client.model.CityBean;

import java.util.List;

/**
 * The city rows of the A–Z city list; a tap reports the row's item. It tells AZTitleDecoration
 * the letter of each row.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> implements AZTitleDecoration.LettersAdapter {
    private final List<AZItemEntity<CityBean>> data;
    private CityAdapterClickListener listener;

    public CityAdapter(List<AZItemEntity<CityBean>> data) {
        this.data = data;
    }

    public void setOnCityAdapterClickListener(CityAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position of the first city under letter, or -1 when there is none.
     */
    public int getSortLettersFirstPosition(String letter) {
        // Scans from the top, so with the rows grouped by letter the first match is the group's
        // start. For example, with the letters A, A, B, #, the letter "B" gives 2 and "C" gives
        // -1. A null letter throws.
        for (int i = 0; i < data.size(); i++) {
            if (letter.equals(data.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getSortLetters(int position) {
        // position must be between 0 and size-1, or data.get throws.
        return data.get(position).getSortLetters();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AZItemEntity<CityBean> item = data.get(position);
        holder.tv_name.setText(item.getValue().getAreaName());
        // Each bind sets a new listener that captures that bind's item, so a recycled row reports
        // the city it now shows. The listener field is read at tap time, so a listener set later
        // still gets the taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface CityAdapterClickListener {
        void onClick(AZItemEntity<CityBean> item);
    }
}
