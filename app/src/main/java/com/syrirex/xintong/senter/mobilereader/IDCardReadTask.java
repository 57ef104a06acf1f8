package com.syrirex.xintong.senter.mobilereader;

import android.os.AsyncTask;

/**
 * Runs one read: the strategy's work in the background with the server ip, then its afterTask and
 * the listener (success with the fields, or failure) on the main thread.
 */
public class IDCardReadTask extends AsyncTask<String, Void, String[]> {
    public interface OnReadIDCardCompleteListener {
        void onReadSuccess(String[] result);

        void onReadFailed(boolean result);
    }

    private final IDCardReadStrategy strategy;
    private final OnReadIDCardCompleteListener listener;

    public IDCardReadTask(IDCardReadStrategy strategy, OnReadIDCardCompleteListener listener) {
        this.strategy = strategy;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        strategy.beforeTask();
    }

    @Override
    protected String[] doInBackground(String... ip) {
        return strategy.doOnBackground(ip.length > 0 ? ip[0] : null);
    }

    @Override
    protected void onPostExecute(String[] result) {
        strategy.afterTask(result);
        if (result != null && result.length > 0) listener.onReadSuccess(result);
        else listener.onReadFailed(false);
    }
}
