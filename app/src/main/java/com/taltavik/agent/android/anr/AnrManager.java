/*
 * Uploads the stored ANR payload to the collector on a background thread. init records the agent
 * configuration and resends a payload persisted under the preference key, unless the last saved
 * response code was 400. The payload is written to preferences before sending and removed only
 * after a successful response, so a failed send leaves it for the next start. init must run before
 * any upload, because the task reads the static configuration.
 */
package com.taltavik.agent.android.anr;

import android.content.Context;

import com.taltavik.agent.android.AgentConfig;
import com.taltavik.agent.android.CollectorClient;
import com.taltavik.agent.android.HarvestResponse;
import com.taltavik.agent.android.harvest.HarvestManager;
import com.taltavik.agent.android.strategy.StrategyPolicy;
import com.taltavik.agent.android.util.PreferenceStore;

import java.net.HttpURLConnection;

public class AnrManager {
    private static AgentConfig agent;
    private static AnrManager instance = new AnrManager();

    private AnrManager() {
    }

    public static AnrManager getInstance() {
        return instance;
    }

    public static void init(AgentConfig agentConfig, Context ctx) {
        agent = agentConfig;
        PreferenceStore ps = PreferenceStore.getInstance(ctx);
        // Zero is the default when no code was stored, so a first run does not block the resend.
        int responseCode = ps.getInt("key.taltavik.responsecode", 0);
        String saved = ps.getString("key.taltavik.anr", "");
        if (HttpURLConnection.HTTP_BAD_REQUEST != responseCode && !saved.equals("")) {
            AnrManager.getInstance().startUpload(ctx);
        }
    }

    public void startUpload(Context context) {
        // The report policy gates every upload; when it declines, nothing is sent and any stored
        // payload stays.
        if (StrategyPolicy.getInstance().shouldReport()) {
            UploadTask uploadTask = new UploadTask(context);
            new Thread(uploadTask).start();
        }
    }

    class UploadTask implements Runnable {
        Context context;

        public UploadTask(Context context) {
            this.context = context;
        }

        private void upload() {
            CollectorClient collectorClient = new CollectorClient();
            collectorClient.setHost(agent.getHost());
            collectorClient.setAppKey(agent.getAppKey());
            collectorClient.setUseHttps(agent.isHttps());

            PreferenceStore ps = PreferenceStore.getInstance(context);
            String saved = ps.getString("key.taltavik.anr", "");
            // With nothing persisted, snapshot the current harvested ANR data and save it first,
            // so it outlives a failed send.
            if (null == saved || saved.isEmpty()) {
                String data = HarvestManager.getInstance().getAnrData().toString();
                ps.putString("key.taltavik.anr", data);
                saved = data;
            }

            HarvestResponse response = collectorClient.send(saved);
            if (null != response) {
                if (response.isSuccessful(response.getStatusCode())) {
                    ps.remove("key.taltavik.anr");
                }
            }
        }

        @Override
        public void run() {
            upload();
        }

    }
}
