package com.fenravo.dycardidauth.bluetoothle;

import android.os.AsyncTask;

import com.fenravo.dycardidauth.bluetooth.Constants;
import com.fenravo.dycardidauth.utils.PromptMessage;
import com.fenravo.dycardidauth.utils.RequestUtil;

/**
 * Fetches the decoding server's "ip|port" by POST (the parameter is the encrypted request text)
 * into RequestUtil, then asks the reader for its device id so that the read goes on.
 */
class ServerResourceTask extends AsyncTask<String, Integer, String> {
    private final ReadCard readCard;

    ServerResourceTask(ReadCard readCard) {
        this.readCard = readCard;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String reply = RequestUtil.HttpUtilsPost(Constants.Server_Key, params[0]);
            RequestUtil.SeverAllowIPString = reply;
            String[] parts = reply == null ? new String[0] : reply.split("[|]");
            if (parts.length != 2) return "2";
            RequestUtil.SeverIP = parts[0];
            RequestUtil.SeverIP_Port = parts[1].replace("!", "");
            return RequestUtil.SeverIP + "|" + RequestUtil.SeverIP_Port;
        } catch (Exception ex) {
            return "1";
        }
    }

    @Override
    protected void onPostExecute(String lastCode) {
        if ("1".equals(lastCode) || "2".equals(lastCode)) {
            readCard.LastErrMsg = PromptMessage.getSoecketServerFail;
        } else {
            readCard.IsConnectedDeiver();
        }
    }
}
