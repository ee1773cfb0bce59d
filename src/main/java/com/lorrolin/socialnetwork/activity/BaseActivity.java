/*
 * Gives subclasses a toolbar that is bound each time setContentView runs, set as the action bar
 * and given a menu navigation icon. For registered users that icon carries a count badge.
 * getUserNotification posts the user id to the notification endpoint through Volley and writes the
 * returned count into both the badge and a TextView the caller passes in. The badge drawable and
 * that TextView sit in static fields shared by every instance, so setNotIcon can reset them from
 * any context. navIcon is assigned only by setupToolbar for a registered user.
 */
package com.lorrolin.socialnetwork.activity;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrolin.common.SessionManager;
import com.lorrolin.common.User;
import com.lorrolin.common.effects.BadgeDrawable;
import com.lorrolin.socialnetwork.R;
import com.lorrolin.socialnetwork.utils.AppConfig;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static, so the toolbar most recently set up by any activity replaces the icon that later
     * badge updates target.
     */
    private static LayerDrawable navIcon;
    private static TextView notification;
    private static MenuItem item;
    Toolbar toolbar;
    ImageView ivLogo;
    private MenuItem inboxMenuItem;

    /**
     * Sets the badge to "0" and clears the count text, but only once both statics have been set by
     * setupToolbar and getUserNotification.
     */
    public static void setNotIcon(Context context) {
        if (navIcon != null && notification != null) {
            BadgeDrawable.setBadgeCount(context, navIcon, "0");
            notification.setText("");
        }
    }

    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setupToolbar();

    }

    public MenuItem getInboxMenuItem() {
        return inboxMenuItem;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void getUserNotification(TextView not) {
        notification = not;

        // 1 = POST
        StringRequest request = new StringRequest(1, AppConfig.URL_USER_NOTIFICATION_INFO, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The reply is JSON with a boolean "error" and, when that is false, an int
                    // "not_count"; for example {"error":false,"not_count":3} shows "3" on both the
                    // badge and the text. A missing key throws JSONException, which is only
                    // printed, and the badge keeps its value.
                    boolean error = jObj.getBoolean("error");

                    if (!error) {
                        int count = jObj.getInt("not_count");
                        BadgeDrawable.setBadgeCount(getApplicationContext(), navIcon, "" + count);
                        notification.setText("" + count);

                        Log.d("UserProfileActivity", "count====================" + count);
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
                // The raw reply is logged whether or not parsing succeeded.
                Log.d("UserProfileActivity", "=============================" + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams when it sends the request and form-encodes these into the
                // POST body, so the user id is read from the session at send time.
                Map<String, String> params = new Hashtable<>();
                User user = SessionManager.getCurrentUser(BaseActivity.this);
                params.put("action", "count");
                params.put("user_id", user.id + "");
                return params;
            }

        };

        // Each call creates a new request queue.
        Volley.newRequestQueue(this).add(request);

    }

    /**
     * Runs bindViews after every layout inflation so subclasses get the toolbar without extra
     * calls; setContentViewWithoutInject skips this for subclasses that must wrap their layout
     * first.
     */
    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        bindViews();
    }

    public void setContentViewWithoutInject(int resId) {
        super.setContentView(resId);
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The cast below requires this drawable to be a LayerDrawable, or a registered user
            // gets a ClassCastException.
            toolbar.setNavigationIcon(R.drawable.ic_menu_nav);

            toolbar.getMenu();

            if (SessionManager.isRegestered(this)) {
                // Kept only for registered users, with the badge starting at "0".
                navIcon = (LayerDrawable) toolbar.getNavigationIcon();
                BadgeDrawable.setBadgeCount(this.getApplicationContext(), navIcon, "0");

            }
        }
    }
}
