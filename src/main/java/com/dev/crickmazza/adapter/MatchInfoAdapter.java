/*
 * Lists match information as key/value rows in a RecyclerView, one custom_match_info row per
 * MatchInfoModel, with backgrounds alternating by position. The key text is shown as given. The
 * value is translated when it is a match-format code ("1", "2" or "3") and shown unchanged
 * otherwise. The caller's list is kept by reference and sets the row count.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.MatchInfoModel;

import java.util.List;

public class MatchInfoAdapter extends RecyclerView.Adapter<MatchInfoAdapter.MyViewHolder> {
    Context context;
    List<MatchInfoModel> matchInfoModels;

    public MatchInfoAdapter(Context context, List<MatchInfoModel> matchInfoModels) {
        this.context = context;
        this.matchInfoModels = matchInfoModels;
    }

    @Override
    public MatchInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_match_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchInfoAdapter.MyViewHolder holder, int position) {
        // Parity picks the colour: even positions (0, 2, ...) take the first and odd positions the
        // second. Setting it in both branches stops a recycled holder from carrying the colour of
        // its previous row.
        if (position % 2 == 0){
            holder.rltv_main.setBackgroundColor(Color.parseColor("#2C3B4C"));
        }else {
            holder.rltv_main.setBackgroundColor(Color.parseColor("#43505F"));
        }

        // The key column always shows getMatchkey() exactly as stored.
        holder.txtKeyMatchInfo.setText(matchInfoModels.get(position).getMatchkey());
        // The value is compared as a string: "1" shows "ODI", "2" shows "T20" and "3" shows
        // "TEST". Anything else, such as a venue name, appears unchanged. getMatch() must not
        // return null, because equals is called on its result.
        if (matchInfoModels.get(position).getMatch().equals("1")){
            holder.txtValueMatchInfo.setText("ODI");
        }else if (matchInfoModels.get(position).getMatch().equals("2")){
            holder.txtValueMatchInfo.setText("T20");
        }else if (matchInfoModels.get(position).getMatch().equals("3")) {
            holder.txtValueMatchInfo.setText("TEST");
        }
        else {
            holder.txtValueMatchInfo.setText(matchInfoModels.get(position).getMatch());
        }
    }

    @Override
    public int getItemCount() {


        return matchInfoModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView adImage;

        private TextView txtKeyMatchInfo,txtValueMatchInfo;
        private RelativeLayout rltv_main;

        public MyViewHolder(View view) {
            super(view);

            // The key, value and background views are resolved once per holder, so binding only
            // sets text and colour.
            txtKeyMatchInfo =  view.findViewById(R.id.txtKeyMatchInfo);
            txtValueMatchInfo =  view.findViewById(R.id.txtValueMatchInfo);
            rltv_main=view.findViewById(R.id.rltv_main);

        }
    }
}
