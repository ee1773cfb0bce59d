/*
 * Helpers for sharing content and for registering this install's Firebase token with the app's
 * backend. regUser decides from the stored token, language and user key whether registration is
 * needed, and passes a token to store. store, guarded by a shared isRegistered flag, posts the
 * token together with the package, user key, language and SIM country. A successful response saves
 * the user key, token and language through SessionManager, and these are the values regUser checks
 * on later runs.
 */
package com.lorrolin.socialnetwork.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lorrolin.common.SessionManager;
import com.lorrolin.socialnetwork.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils{
    private static int RESULT_SHARE_IMAGE = 5;
    public static boolean isBlocked = false;

    /**
     * Returns the part before the first '@', e.g. user@host gives user; input without '@', and
     * null, come back unchanged.
     */
    public static String getUserName(String email) {
        //strip out the @domain portion
        if(email != null) {
            int atIndex = email.indexOf('@');
            if(atIndex != -1) {
                email = email.substring(0, atIndex);
            }
        }
        return email;
    }


    public static void regUser(final Context activity, String token) {
        try{
            Log.d("wwwwwwwwww","1111111="+SessionManager.getRegUserLang(activity));
            Log.d("wwwwwwwwww","1111111uu="+SessionManager.getUserKey(activity));
            SessionManager.getCurrentUser(activity);
            // Registration is needed when the token, the saved language or the user key is
            // missing, or when the saved language differs from the current device language, e.g.
            // saved en while the device reports de.
            if (SessionManager.getRegToken(activity)==null
                    || SessionManager.getRegUserLang(activity)==null
                    || (SessionManager.getRegUserLang(activity)!=null && !SessionManager.getRegUserLang(activity).equals(Locale.getDefault().getLanguage()))
                    || SessionManager.getUserKey(activity)==null){

                // A given token is used as is; otherwise a new one is fetched only when none is
                // stored and the context is an Activity, whose lifecycle scopes the listener. Any
                // exception in this check is swallowed.
                if(token!=null) {
                    store(activity, token);
                }else if(SessionManager.getRegToken(activity)==null && activity instanceof Activity) {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((Activity) activity, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            Log.e("Token", "received");
                            Utils.store(activity, newToken);
                        }
                    });
                }
            }
        }catch (Exception e){
        }

    }


    public static  void shareTextUrl(Activity activity, String text, String url, String title) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, text);
        // The receiver gets the URL and the title on separate lines, with text as the subject.
        share.putExtra(Intent.EXTRA_TEXT, url+"\n"+title);
        activity.startActivity(Intent.createChooser(share,activity.getResources().getText(R.string.text_url_share_title)));
    }


    public static void shareUri(Uri uri,Activity activity) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // Lets the chosen app read the content URI it receives.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setDataAndType(uri, activity.getContentResolver().getType(uri));
        share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getText(R.string.image_share_body_text)+"\n"+com.lorrolin.common.AppConfig.GOOGLE_PLAY_URL+ activity.getApplicationContext().getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");

        try {
            // If starting the chooser throws ActivityNotFoundException, a short toast is shown
            // instead.
            activity.startActivityForResult(Intent.createChooser(share, activity.getResources().getText(R.string.image_share_to_text)), RESULT_SHARE_IMAGE);
        }catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, activity.getResources().getText(R.string.text_activity_not_found_exception), Toast.LENGTH_SHORT).show();
        }
    }

    public static void store(final Context activity, final String token) {

        // Null, empty and BLACKLISTED tokens are never sent.
        if (token != null && !"".equals(token) && !"BLACKLISTED".equals(token)) {
            // The flag is checked and set under a lock, so only the first of several concurrent
            // callers goes on. It is set before the request, and nothing here clears it if the
            // request fails.
            synchronized(com.lorrolin.common.Utils.isRegistered) {
                if (com.lorrolin.common.Utils.isRegistered) {
                    return;
                } else {
                    com.lorrolin.common.Utils.isRegistered = true;
                }
            }

            Log.d("9999999999999", "0000000000000000=" + (token.isEmpty() ? "" : "<redacted>"));
            Log.d("wwwwwwwwww","222222="+SessionManager.getRegUserLang(activity));
            StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_TOKEN, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("9999999999999", "111111111111111111=" + response);
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // getBoolean throws JSONException when error is missing or not a boolean;
                        // that is logged and the session stays unchanged.
                        boolean error = jObj.getBoolean("error");
                        Log.d("9999999999999", "999999");
                        // Check for error node in json
                        if (!error) {
                            Log.d("9999999999999", "888888888=" + activity);
                            // Saving all three values makes regUser's check pass on later runs
                            // until the device language changes.
                            SessionManager.setUserKey(jObj.getString("user_key"), activity);
                            SessionManager.setRegToken(token, activity);
                            SessionManager.setRegUserLang(Locale.getDefault().getLanguage(), activity);
                        }
                    } catch (JSONException e) {
                        // JSON error
                        Log.d("9999999999999", "777777777777" +e.getMessage());
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors are only logged; nothing is retried.
                    Log.e("", "Login Error: " + error.toString());

                }
            }) {

                // Volley calls this when it builds the form-encoded POST body.
                @Override
                protected Map<String, String> getParams() {
                    // Posting parameters to the token url
                    Map<String, String> params = new HashMap<String, String>();
                    // A missing user key is sent as an empty string, so a first registration still
                    // posts every field.
                    String user_key= "";
                    if (SessionManager.getUserKey(activity) != null) {
                        user_key = SessionManager.getUserKey(activity);
                    }
                    String package_name = activity.getApplicationContext().getPackageName();
                    if (package_name == null) {
                        package_name = "";
                    }
                    params.put("package_name", package_name);
                    if (user_key != null) {
                        params.put("user_key", user_key);
                    } else {
                        params.put("user_key", "");
                    }


                    if (token != null) {
                        params.put("firebase_token", token);
                    } else {
                        params.put("firebase_token", "");
                    }
                    params.put("lang", Locale.getDefault().getLanguage());

                    TelephonyManager telephonyManager = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE));
                    // This is the ISO country code of the SIM provider; null becomes unknown,
                    // while an empty string is sent as is.
                    String countryCodeValue = telephonyManager.getSimCountryIso();
                    if (countryCodeValue==null){countryCodeValue="unknown";}
                    params.put("country", countryCodeValue);

                    return params;
                }

            };

            // Adding request to request queue
            Volley.newRequestQueue(activity).add(strReq);

        }
    }
}
