/*
 * Shows one pager page per advertisement plan, and runs a purchase when a page's button is tapped.
 * A purchase runs in this order: buy, then generateCheckSum, which posts the order fields to the
 * backend for a checksum, then parseJsonUpdateProfileData, then initializePaytmPayment, which
 * opens the Paytm SDK flow with this adapter as the callback. After that come
 * onTransactionResponse and payment, which records the result on the backend, and finally
 * parseJsonData, which shows the server message and finishes the host Activity. The fields
 * subscription_id, price and orderTime are set at the start of each purchase and read by the later
 * steps, so each adapter carries one purchase at a time.
 */
package com.dev.crickmazza.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dev.crickmazza.R;
import com.dev.crickmazza.model.AdvertismentPlan;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackagePagerAdapter extends PagerAdapter implements PaytmPaymentTransactionCallback {
    private Button buttonSubmit;
    private Context context;
    private List<AdvertismentPlan> advertismentPlan;
    /**
     * These fields are reassigned on every instantiateItem call, so they only point at the page
     * inflated last; setOnUI reads them within that same call.
     */
    private TextView tvMonthPlan, tvPlanvalue, txt, txt1, txt2, txt3;
    private RelativeLayout rv;
    private LayoutInflater layoutInflater;
    private String ad_id;
    /**
     * Set by buy and read later by generateCheckSum, initializePaytmPayment and
     * onTransactionResponse; a second buy before the first flow ends overwrites them.
     */
    String subscription_id, price;
    /**
     * Milliseconds taken when the checksum is requested. The same value builds ORDER_ID in both
     * the checksum form and the Paytm parameter map; for example, orderTime 123 gives
     * "order_167123" in both.
     */
    long orderTime;
    /**
     * One shared dialog, created in the constructor, shown while the checksum request is in flight
     * and dismissed in either of its callbacks.
     */
    ProgressDialog progressDialog;


    public PackagePagerAdapter(Context context, List<AdvertismentPlan> advertismentPlan, String ad_id) {
        this.context = context;
        this.advertismentPlan = advertismentPlan;
        progressDialog = new ProgressDialog(context);
        this.ad_id = ad_id;


    }

    @Override
    public int getCount() {
        // One page per plan; an empty list gives a pager with no pages.
        return advertismentPlan.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view is attached by hand through addView below.
        View view = layoutInflater.inflate(R.layout.custom_pakage_view, null);
        tvMonthPlan = view.findViewById(R.id.tv_monthPlan);
        tvPlanvalue = view.findViewById(R.id.tv_Planvalue);
        txt = (TextView) view.findViewById(R.id.txt);
        txt1 = (TextView) view.findViewById(R.id.txt1);
        txt2 = (TextView) view.findViewById(R.id.txt2);
        txt3 = (TextView) view.findViewById(R.id.txt3);
        buttonSubmit = (Button) view.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final, so each page's button buys its own plan; the id
                // and price are turned into strings by concatenating them with "".
                buy("" + advertismentPlan.get(position).getId(), "" + advertismentPlan.get(position).getPrice());
            }
        });
        setOnUI(position);
        ViewPager viewPager = (ViewPager) container;
        // PagerAdapter leaves attaching to the adapter; destroyItem removes this same view object,
        // which is also the key returned here.
        viewPager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }

    private void setOnUI(int position) {
        tvMonthPlan.setText(advertismentPlan.get(position).getName());
        // The price is only shown with a "$ " prefix; buy receives the plain value, and that value
        // becomes TXN_AMOUNT.
        tvPlanvalue.setText("$ " + advertismentPlan.get(position).getPrice());
        txt.setText(advertismentPlan.get(position).getName());

    }

    /**
     * Pays for a plan: checksum from the backend, then Paytm, then the payment call. The
     * membership screen pays through here too.
     */
    public void buy(String subscription_id, String price) {
        // Both values are stored before the async chain starts, because later steps read them from
        // fields rather than from parameters.
        this.subscription_id = subscription_id;
        this.price = price;
        generateCheckSum();
    }

    private void generateCheckSum() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        try {
            orderTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The form values must match the parameter map in initializePaytmPayment, because the
        // checksum returned for this form is sent along with that map.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("MID", "YOUR_MERCHANT_ID");
        builder.addFormDataPart("ORDER_ID", "order_167" + orderTime);
        // CUST_ID is the stored user id, or 0 when none is saved.
        builder.addFormDataPart("CUST_ID", "" + SharedPreferenceUtility.getInstance().get("user_id", 0));
        builder.addFormDataPart("INDUSTRY_TYPE_ID", "Retail");
        builder.addFormDataPart("CHANNEL_ID", "WAP");
        builder.addFormDataPart("TXN_AMOUNT", price);
        builder.addFormDataPart("WEBSITE", "DEFAULT");
        builder.addFormDataPart("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=order_167" + orderTime);
        Call<ResponseBody> call = apiInterface.getChecksum(builder.build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    Log.d("Msg", "1");
                    // The body is read as a string and parsed; an IOException is only logged, and
                    // the purchase stops without a message.
                    parseJsonUpdateProfileData(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the dialog closes and the purchase stops without a message.
                progressDialog.dismiss();
            }


        });

    }

    public void parseJsonUpdateProfileData(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String msg = responseObject.getString("message");
            boolean isSuccess = responseObject.getBoolean("status");

            // "data" is read before status is checked, so a reply without it throws a
            // JSONException, which is caught and logged, even when status is false.
            JSONObject data = responseObject.getJSONObject("data");
            // A false status ends the flow silently; only a true one starts the payment.
            if (isSuccess) {
                String checkSumHash = data.getString("checksumhash");
                // Only the checksum is used below; the map rebuilds ORDER_ID from orderTime
                // instead of this value.
                String orderId = data.getString("ORDER_ID");
                Log.d("Msg", "2");
                initializePaytmPayment(checkSumHash, orderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initializePaytmPayment(String checkSumHash, String orderId) {
        //getting paytm service
        PaytmPGService Service = PaytmPGService.getProductionService();

        //creating a hashmap and adding all the values required
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", "YOUR_MERCHANT_ID");
        paramMap.put("ORDER_ID", "order_167" + orderTime);
        paramMap.put("CUST_ID", "" + SharedPreferenceUtility.getInstance().get("user_id", 0));
        paramMap.put("INDUSTRY_TYPE_ID", "Retail");
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", price);
        paramMap.put("WEBSITE", "DEFAULT");
        paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=order_167" + orderTime);
        paramMap.put("CHECKSUMHASH", checkSumHash);

        //creating a paytm order object using the hashmap
        PaytmOrder order = null;
        try {
            order = new PaytmOrder(paramMap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //intializing the paytm service
        Service.initialize(order, null);

        //finally starting the payment transaction

        Log.d("Msg", "3");
        // Passing this as the callback routes the SDK's outcome to onTransactionResponse and the
        // error methods below.
        Service.startPaymentTransaction(context, true, true, this);

    }

    @Override
    public void onTransactionResponse(Bundle bundle) {
        // Only the status "TXN_SUCCESS" is recorded; any other value, including a missing one,
        // shows the failure toast.
        if ("TXN_SUCCESS".equals(bundle.getString("STATUS"))) {

            String orderId = bundle.getString("ORDERID");
            String AMOUNT = bundle.getString("TXNAMOUNT");
            String STATUS = bundle.getString("STATUS");
            String TXNID = bundle.getString("TXNID");
            int usr_id = SharedPreferenceUtility.getInstance().get("user_id", 0);

            Log.d("Msg", "4");
            Log.d("Error", bundle.toString());

            // The order id and amount come from the SDK bundle, not from the price field.
            payment(usr_id, subscription_id, orderId, AMOUNT, TXNID, "2");

        } else {
            Toast.makeText(context, "Payment failed. Please try again.", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void networkNotAvailable() {
        Toast.makeText(context, "Network error", Toast.LENGTH_LONG).show();
    }


    @Override
    public void clientAuthenticationFailed(String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void someUIErrorOccurred(String s) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {

        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressedCancelTransaction() {
        // Cancelling shows a toast only; nothing is sent to the backend.
        Toast.makeText(context, "Back Pressed", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        Toast.makeText(context, s + bundle.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Records a completed payment. The keys and values are listed in matching order, so adding a
     * field means adding it at the same index in both arrays.
     */
    public void payment(int user_id, String subscription_id, String orderId, String AMOUNT, String TXNID, String status) {
        // This uses its own dialog, separate from the shared progressDialog used for the checksum
        // step.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Please wait");
        pd.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.payment(ApiClient.createBuilder(

                new String[]{"user_id",
                        "subscription_id",
                        "order_id",
                        "amount",
                        "transaction_id",
                        "payment_status",
                        "ad_id",
                        "payment_type"},
                new String[]{
                        user_id + "",
                        subscription_id,
                        orderId,
                        AMOUNT,
                        TXNID,
                        "2",
                        ad_id,
                        "1"

                }

        ).build());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                pd.dismiss();
                try {
                    // Only a successful response with a body is parsed; otherwise the dialog
                    // simply closes.
                    if (response.body() != null && response.isSuccessful()) {
                        parseJsonData(response.body().string());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pd.dismiss();
                // An offline device is reported apart from other failures.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Please try after Some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the server's message whatever the outcome, then finishes the host screen. Only
     * JSONException is caught, so a context that is not an Activity makes the cast throw.
     */
    public void parseJsonData(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            String msg = responseObject.getString("message");
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            ((Activity) context).finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
