/*
 * Hosts the main screen: a drawer whose items depend on the login state, and a bottom bar that
 * swaps fragments into frame_layout. onCreate wires the toolbar and drawer toggle, asks for camera
 * and storage permissions, and fetches a Firebase instance token that sendDeviceId posts as
 * device_id. It also fills the drawer header from saved profile data and shows HomeFragment on
 * first creation. IS_LOGIN in shared preferences is the shared state read or written by onCreate,
 * onResume, the header click and logout. removeItems and showItem set the logged-in and logged-out
 * menus, and the static instance lets LoginActivity.saveLogin call removeItems from outside.
 */
package com.dev.crickmazza.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dev.crickmazza.R;
import com.dev.crickmazza.fragments.FeedsFragment;
import com.dev.crickmazza.fragments.HomeFragment;
import com.dev.crickmazza.fragments.LiveFragment;
import com.dev.crickmazza.fragments.LiveSummaryParentFragment;
import com.dev.crickmazza.fragments.RecentParentFragment;
import com.dev.crickmazza.fragments.UpcomingFragment;
import com.dev.crickmazza.network.ApiClient;
import com.dev.crickmazza.network.ApiInterface;
import com.dev.crickmazza.network.Constant;
import com.dev.crickmazza.utils.Constants;
import com.dev.crickmazza.utils.CustomImageLoader;
import com.dev.crickmazza.utils.SharedPreferenceUtility;
import com.dev.crickmazza.utils.Utills;
import com.dev.crickmazza.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    BottomNavigationView bottomNavigationView;
    Context context;
    NavigationView navigationView;
    /**
     * Assigned only in the Firebase completion callback, just before sendDeviceId reads it.
     */
    private String Token;
    private TextView profile_name;
    CircleImageView profile_image;
    /**
     * Set in onCreate, so it refers to the most recently created MainActivity.
     */
    public static MainActivity instance;
    public static FragmentTransaction transaction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        Log.e("test","testjhsjkd");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Crick Mazza");
        // Set early so that static callers such as LoginActivity.saveLogin can reach this
        // activity.
        instance = this;
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        // The result is not used; when permissions are missing, the system dialog appears later
        // and asynchronously.
        grantPermission(250);

        // The token is fetched again on each onCreate. If the task fails, only a warning is logged
        // and no device id is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("Splash", "getInstanceId failed", task.getException());
                    return;
                }
                Token = task.getResult().getToken();
                Log.e("Token", Token);
                // Called only after Token is assigned, so the request carries the value just
                // fetched.
                sendDeviceId();
            }
        });



        navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        profile_image = headerView.findViewById(R.id.profile_image);
        profile_name = headerView.findViewById(R.id.profile_name);
        // Also called from onResume, so the header follows logins and logouts made in other
        // screens.
        loadHeaderData();
        LinearLayout nav_header = headerView.findViewById(R.id.nav_header);
        nav_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login state is checked at click time, not when the listener is set.
                if (!SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false)) {
                    Toast.makeText(MainActivity.this, "Please login first.", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                    drawer.closeDrawer(GravityCompat.START);
                }

            }
        });
        navigationView.setNavigationItemSelectedListener(this);
        setBottomNavigation();

        // Picks the drawer state from the saved flag, because removeItems from saveLogin may have
        // run before this activity existed.
        if (SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN,false)){
            removeItems();
        }else {
            showItem();
        }
        // After a configuration change the fragment manager and the bar restore the shown screen.
        if (savedInstanceState == null) {
            Utills.addFragment(HomeFragment.newInstance(),this);
            // Marks Home as selected without calling the listener, which would load it a second time.
            bottomNavigationView.getMenu().findItem(R.id.home).setChecked(true);
        }
    }
    private void sendDeviceId() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String[] parametername;
        String[] parametervalue;
        {
            parametername = new String[]{"device_id"};
            // Token is read when the request is built; the value sits at the same index as
            // "device_id".
            parametervalue = new String[]{Token};

        }

        if (Token != null) {
            Log.e("TAG", Token);
        }
        apiInterface.getDeviceId(ApiClient.createBuilder(parametername, parametervalue).build()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {
                    // The reply content is ignored; both branches do nothing, and only exceptions
                    // are logged.
                    if (response.body() != null && response.isSuccessful()) {

                    } else {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                // Failures of this background call still show a toast, even though the user did
                // not ask for it.
                if (t instanceof ApiClient.NoConnectivityException) {
                    Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Please try after Some time", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });
    }

    /**
     * Logged-in drawer: login and register are hidden, logout is shown. Purchase and membership
     * are hidden here too, and also in showItem, so they stay hidden in both states.
     */
    public void removeItems() {
        Menu drawerMenu = navigationView.getMenu();
        MenuItem loginItem = drawerMenu.findItem(R.id.nav_login);
        MenuItem registerItem = drawerMenu.findItem(R.id.nav_register);
        MenuItem logoutItem = drawerMenu.findItem(R.id.nav_logout);
        MenuItem purchaseItem = drawerMenu.findItem(R.id.nav_purchase);
        MenuItem membershipItem = drawerMenu.findItem(R.id.nav_membership);
        purchaseItem.setVisible(false);
        membershipItem.setVisible(false);
        loginItem.setVisible(false);
        registerItem.setVisible(false);
        logoutItem.setVisible(true);
    }

    /**
     * Logged-out drawer: login and register are shown and logout is hidden; it runs from onCreate
     * and on logout.
     */
    public void showItem() {
        Menu drawerMenu = navigationView.getMenu();
        MenuItem loginItem = drawerMenu.findItem(R.id.nav_login);
        MenuItem registerItem = drawerMenu.findItem(R.id.nav_register);
        MenuItem logoutItem = drawerMenu.findItem(R.id.nav_logout);
        MenuItem purchaseItem = drawerMenu.findItem(R.id.nav_purchase);
        MenuItem membershipItem = drawerMenu.findItem(R.id.nav_membership);
        purchaseItem.setVisible(false);
        membershipItem.setVisible(false);
        loginItem.setVisible(true);
        registerItem.setVisible(true);
        logoutItem.setVisible(false);
    }
    /**
     * 1 means the live tab was handled by Utils.replaceFragment, so the shared transaction below
     * is skipped; 0 means fragment holds the screen to show.
     */
    int liveTabReplaced = 0;
    private void setBottomNavigation() {
        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.feeds:
                        liveTabReplaced = 0;
                        fragment = FeedsFragment.newInstance();
                        break;
                    case R.id.home:
                        liveTabReplaced = 0;
                        fragment = HomeFragment.newInstance();
                        break;
                    case R.id.live:
                        // Only a non-null, empty list gives LiveFragment. A null list or one with
                        // matches gives LiveSummaryParentFragment: with two live matches, the else
                        // branch runs.
                        if (Constants.liveMatchesList!=null && Constants.liveMatchesList.size()==0){
                            liveTabReplaced = 0;
                            fragment = LiveFragment.newInstance();
                        }else {
                            liveTabReplaced = 1;
                            Log.e("hdhsdhd","LiveSummaryParentFragment");
                            // Passes the static instance rather than this; both are the same
                            // object while this activity is the latest one created.
                            Utils.replaceFragment(new LiveSummaryParentFragment(),instance);
                        }
                        break;
                    case R.id.recent:
                        liveTabReplaced = 0;
                        fragment = new RecentParentFragment();
                        break;
                    case R.id.upcoming:
                        liveTabReplaced = 0;
                        fragment = UpcomingFragment.newInstance();
                        break;
                }
                // For an id that no case handles, liveTabReplaced keeps its previous value; if it is 0,
                // fragment is null when passed to replace.
                if (liveTabReplaced==0){
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace drops the current tab's fragment, and this transaction is not added
                    // to the back stack.
                    fragmentTransaction.replace(R.id.frame_layout, fragment);
                    fragmentTransaction.commit();
                }

                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Home is checked before the drawer, so back on Home finishes the activity even while the
        // drawer is open.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (currentFragment instanceof HomeFragment) {
            finish();
        }else {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                // For any other fragment with the drawer closed, the default back handling runs.
                super.onBackPressed();
            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

         if (id == R.id.nav_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
        else if (id == R.id.nav_login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.nav_purchase) {
            startActivity(new Intent(this, MyAdvertisActivity.class));
        } else if (id == R.id.nav_about) {


            startActivity(new Intent(this, AboutUsParentActivity.class));

        } else if (id == R.id.nav_logout) {
            // Logout clears only the IS_LOGIN flag. profile_picture, profile_name and user_id
            // remain in preferences; the header is reset to the defaults right here.
            SharedPreferenceUtility.getInstance().save(Constant.IS_LOGIN, false);
            profile_image.setImageResource(R.mipmap.app_icon);
            profile_name.setText(getString(R.string.nav_header_title));
            showItem();
        } else if (id == R.id.nav_membership) {
            startActivity(new Intent(this, MembershipActivity_.class));
        }

        // The drawer closes after every item, including those that open another activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The bottom bar is made visible again on every resume, whatever its earlier visibility.
        bottomNavigationView.setVisibility(View.VISIBLE);
        loadHeaderData();
    }

    private void loadHeaderData() {
        // The saved picture and name are shown only while IS_LOGIN is true; the name falls back to
        // the nav_header_title string when none is saved.
        if (SharedPreferenceUtility.getInstance().get(Constant.IS_LOGIN, false)) {
            new CustomImageLoader().loadImage(this, profile_image, SharedPreferenceUtility.getInstance().get
            ("profile_picture", ""), true, null, null);
            profile_name.setText(SharedPreferenceUtility.getInstance().get("profile_name", getString(R.string
                    .nav_header_title)));

        } else {
            profile_image.setImageResource(R.mipmap.app_icon);
            profile_name.setText(getString(R.string.nav_header_title));
        }
    }
    public boolean grantPermission(int request_code) {
        boolean permisssionGranted = false;
        List<String> permissionList = new ArrayList<>();
        // Below API 23, permissions are granted at install, so the method simply returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            // Only WRITE's state is checked, but READ is requested along with it. For example,
            // with the camera denied and write granted, the list holds CAMERA only.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }

            if (permissionList.isEmpty()) {
                permisssionGranted = true;
            } else {
                // requestPermissions takes an array, so the list is copied over in order.
                String[] permissionArr = new String[permissionList.size()];
                for (int i = 0; i < permissionList.size(); i++) {
                    permissionArr[i] = permissionList.get(i).toString();
                }
                ActivityCompat.requestPermissions(this, permissionArr, request_code);
                // false means a request is pending; the outcome reaches the activity's permission
                // callback under request_code.
                permisssionGranted = false;
            }
        } else {
            permisssionGranted = true;
        }
        return permisssionGranted;
    }
}
