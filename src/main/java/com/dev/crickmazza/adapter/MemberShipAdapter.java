/*
 * Lists membership plans in a RecyclerView, one layout_membership card per MemberShip_Model. Each
 * card shows the title, the price with a rupee sign in front, the HTML-rendered description and
 * the validity. Tapping a card's button checks the stored login flag. A logged-in user's choice
 * goes to the MemberShip_Interface callback with the plan's price and id; anyone else gets a toast
 * and is sent to LoginActivity. What happens after a plan is chosen is left to the callback given
 * at construction.
 */
package com.dev.crickmazza.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dev.crickmazza.Interface.MemberShip_Interface;
import com.dev.crickmazza.R;
import com.dev.crickmazza.activity.LoginActivity;
import com.dev.crickmazza.model.MemberShip_Model;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.dev.crickmazza.utils.Utills;

import java.util.List;

public class MemberShipAdapter extends RecyclerView.Adapter<MemberShipAdapter.MyViewHolder> {
    Context context;
    List<MemberShip_Model> matchInfoModels;
    MemberShip_Interface memberShip_interface;

    public MemberShipAdapter(Context context, List<MemberShip_Model> matchInfoModels,MemberShip_Interface membership_interface) {
        this.context = context;
        this.matchInfoModels = matchInfoModels;
        memberShip_interface = membership_interface;
    }

    @Override
    public MemberShipAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_membership, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberShipAdapter.MyViewHolder holder,final int position) {

        holder.tv_monthPlan.setText(matchInfoModels.get(position).getTitle());
        // The price is shown as "₹ " followed by the model's price, for example "₹ 199" for a
        // price of 199.
        holder.tv_Planvalue.setText("₹ " + matchInfoModels.get(position).getPrice());
        // Html.fromHtml turns markup in the description into styled text instead of showing the
        // raw tags.
        holder.txtdescription.setText(Html.fromHtml(matchInfoModels.get(position).getDescription()));

        // Validity is shown as "Validity : " followed by the model's duration, exactly as stored.
        holder.txt1.setText("Validity : "+matchInfoModels.get(position).getDuration());
        holder.tv_monthPlan.setText(matchInfoModels.get(position).getTitle());

        holder.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read when the button is tapped, not at bind time, so a user
                // who logs in after the list appears can choose a plan without a rebind. It
                // defaults to false when the key was never stored.
                boolean isLogin = SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false);
                if (isLogin) {
                    // position is captured as final at bind time, so if the list changes without a
                    // rebind, this reads whatever entry now sits at that index.
                    memberShip_interface.member(matchInfoModels.get(position).getPrice(),matchInfoModels.get(position).getId());
                } else {
                    Utills.custumeToast(context, "Please Login First");
                    // A user who is not logged in is sent to login, and the chosen plan is not
                    // carried over, so they must tap again after logging in.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {


        return matchInfoModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_monthPlan, tv_Planvalue, txtdescription, txt1, txt2, txt3;
        private Button buttonSubmit;

        public MyViewHolder(View view) {
            super(view);


            buttonSubmit = view.findViewById(R.id.buttonSubmit);
            tv_monthPlan = view.findViewById(R.id.tv_monthPlan);
            tv_Planvalue = view.findViewById(R.id.tv_Planvalue);
            txtdescription = view.findViewById(R.id.txtdescription);
            txt1 = view.findViewById(R.id.txt1);
            txt2 = view.findViewById(R.id.txt2);
            txt3 = view.findViewById(R.id.txt3);

        }
    }
}
