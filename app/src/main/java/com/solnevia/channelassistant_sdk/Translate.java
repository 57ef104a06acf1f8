/*
 * Runs a two-step login for a mobile number. drive builds a progress dialog and starts a login
 * task; when the login is allowed, a second task loads the first page of recharge records. On
 * success that task opens WorkActivity with the login and list data in a Bundle. Both task
 * callbacks read the context, dialog, listener and stored login data held here, so drive must run
 * before either task finishes.
 */
package com.solnevia.channelassistant_sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solnevia.channelassistant_sdk.bean.LoginInfo;
import com.solnevia.channelassistant_sdk.bean.RechargeListResponse;
import com.solnevia.channelassistant_sdk.httpbase.ResultObject;
import com.solnevia.channelassistant_sdk.task.LoadReChrgeListTask;
import com.solnevia.channelassistant_sdk.task.LoginTask;
import com.taltavik.agent.android.instrumentation.AsyncTaskInstrumentation;

import app.resource.AppResources;

public class Translate {
    private Context context;
    private Dialog dialog;
    /**
     * drive sets this; each login result path calls chick, so it must be set before a login
     * completes.
     */
    public TranslateListener linstener;
    /**
     * Taken from the login result and later put into WorkActivity's extras under LOGINDATA.
     */
    private LoginInfo loginData;

    class RechargeListLoadTask extends LoadReChrgeListTask {
        RechargeListLoadTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(ResultObject<RechargeListResponse> result) {
            super.onPostExecute(result);
            // The dialog shown by login stays up through the list load and is closed here. On an
            // error, a toast shows the message and no activity starts.
            if (Translate.this.dialog.isShowing()) {
                Translate.this.dialog.dismiss();
            }
            if (result.exp) {
                Toast.makeText(Translate.this.context, result.message, 1).show();
                return;
            }
            Intent mainIntent = new Intent(Translate.this.context, WorkActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LOGINDATA", Translate.this.loginData);
            bundle.putSerializable("RECHARDATA", result.result);
            mainIntent.putExtras(bundle);
            Translate.this.context.startActivity(mainIntent);
        }
    }

    class LoginRequestTask extends LoginTask {
        LoginRequestTask() {
        }

        /**
         * Shows the progress dialog before the request runs, so drive must already have created
         * it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Translate.this.dialog.show();
        }

        protected void onPostExecute(ResultObject<LoginInfo> result) {
            super.onPostExecute(result);
            // A failed login closes the dialog and passes false with the message to the listener;
            // a toast shows the same message.
            if (result.exp) {
                if (Translate.this.dialog.isShowing()) {
                    Translate.this.dialog.dismiss();
                }
                Toast.makeText(Translate.this.context, result.message, 1).show();
                Translate.this.linstener.chick(false, result.message);
                return;
            }
            Translate.this.loginData = new LoginInfo();
            Translate.this.loginData = result.result;
            // Loads page 1 with 5 items. The list loads only when isAllowed passes; the
            // listener hears the outcome before the list returns.
            if (result.result.isAllowed()) {
                Translate.this.loadReChrgeList(1, 5);
                Translate.this.linstener.chick(true, "登录成功！");
            } else {
                if (Translate.this.dialog.isShowing()) {
                    Translate.this.dialog.dismiss();
                }
                Translate.this.linstener.chick(false, result.message);
            }
        }
    }

    public interface TranslateListener {
        void chick(Boolean success, String message);
    }

    public Translate(Context context) {
        this.context = context;
    }

    private void loadReChrgeList(int currentPageIndex, int pageSize) {
        LoadReChrgeListTask loadTask = new RechargeListLoadTask();
        String[] strArr = new String[3];
        strArr[0] = String.valueOf(currentPageIndex);
        strArr[1] = String.valueOf(pageSize);
        // Arguments go to the task as strings; for (1, 5) the array is {"1", "5", ""}.
        strArr[2] = "";
        // An AsyncTask runs through AsyncTaskInstrumentation; any other task falls back to its own
        // execute.
        if (loadTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.execute((AsyncTask) loadTask, strArr);
        } else {
            loadTask.execute(strArr);
        }
    }

    private void login(String phone) {
        LoginTask loginTask = new LoginRequestTask();
        String[] strArr = new String[1];
        // The phone is the task's only argument; the result comes back in
        // LoginRequestTask.onPostExecute.
        strArr[0] = phone;
        if (loginTask instanceof AsyncTask) {
            AsyncTaskInstrumentation.execute((AsyncTask) loginTask, strArr);
        } else {
            loginTask.execute(strArr);
        }
    }

    /**
     * A second call replaces the listener and dialog, and any callback still pending from an
     * earlier call then uses the new ones.
     */
    public void drive(String mobile, TranslateListener listener) {
        this.linstener = listener;
        ProgressBar progressBar = new ProgressBar(this.context, null, 16842874);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.dialog = new Dialog(this.context, AppResources.Style.transdialogstyle);
        this.dialog.setContentView(progressBar);
        login(mobile);
    }
}
