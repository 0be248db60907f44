package com.pridevel.speedremoveads;

import OooO.OooO0O0;

import OooO00o.OooO00o_2;

import OooO0oO.OooO0o_2;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.welsavex.blank.WhiteBorderApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

public class RMApplication extends WhiteBorderApp {

    @Override
    public final void onCreate() {
        super.onCreate();
        OooO0O0 store = OooO0O0.OooO00o();
        store.getClass();
        try {
            // Read the encoded list from assets, decode it and add its entries
            InputStream open = getAssets().open(OooO00o_2.OooO0O0("", ""));
            StringBuffer stringBuffer = new StringBuffer();
            if (open != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                }
                open.close();
            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                String decoded = OooO00o_2.OooO0O0(stringBuffer.toString(), OooO00o_2.OooO0O0("", ""));
                JSONArray jSONArray = new JSONArray(decoded);
                for (int i = 0; i < jSONArray.length(); i++) {
                    store.OooO00o_3.add(jSONArray.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HandlerThread handlerThread = new HandlerThread(OooO00o_2.OooO0O0("", ""));
        handlerThread.start();
        new Handler(handlerThread.getLooper()).postDelayed(new OooO0o_2(this, 1), 1000L);
        registerActivityLifecycleCallbacks(new OooO.OooO00o_2());
    }
}
