/*
 * Acts as a trampoline when a notification is tapped. It reads the JSON payload from the intent's
 * data URI or, failing that, from the "JMessageExtra" extra. It then launches a fixed MainActivity
 * component in another package with the extras "pushClick", "title" and "content", and finishes
 * itself in every case.
 */
package com.jalrelin.fittingflutter.push_parties;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class PushOpenActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String msgExtrasJson = null;
        // A data URI takes precedence, and its whole string is parsed as JSON.
        if(this.getIntent().getData() != null) {
            msgExtrasJson = this.getIntent().getData().toString();
        }

        if(TextUtils.isEmpty(msgExtrasJson) && this.getIntent().getExtras() != null) {
            msgExtrasJson = this.getIntent().getExtras().getString("JMessageExtra");
        }

        Log.e("dev","dev:"+msgExtrasJson);

        if (msgExtrasJson != null && !msgExtrasJson.isEmpty()) {
            try {
                JSONObject json = new JSONObject(msgExtrasJson);
                // n_extras is required. If it is missing, getString throws, the catch prints the
                // error, and no activity is started. Title and content default to empty strings.
                String n_extras = json.getString("n_extras");
                ComponentName componentName = new ComponentName("com.Jalrelin.fitting.user", "com.Jalrelin.fitting.user.MainActivity");
                String title = json.has("n_title") ? json.getString("n_title") : "";
                String content = json.has("n_content") ? json.getString("n_content") : "";
                Intent intent = new Intent();
                intent.putExtra("pushClick",n_extras);
                intent.putExtra("title",title);
                intent.putExtra("content",content);
                intent.setComponent(componentName);
                startActivity(intent);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        finish();
    }
}
