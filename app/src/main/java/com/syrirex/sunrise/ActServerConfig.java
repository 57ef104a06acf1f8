/*
 * Edits the reader's server list, keeping items as the displayed copy of ReaderManagerService's
 * servers in "host:port" form. The adapter shows items directly. save therefore rebuilds the
 * service list from items, writes it back, and refills items from the result before notifying the
 * adapter. List taps reach ActServerConfigItemClickListener through the small OnItemClickListener
 * interface.
 */
package com.syrirex.sunrise;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renletro.reader.ReaderManagerService;
import com.renletro.reader.ReaderServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The SAM servers of the Sunrise reader as "host:port" items: tapping one puts it into the host
 * and port fields, the save button adds or replaces that server in ReaderManagerService.
 */
public class ActServerConfig extends Activity {
    /**
     * Narrows AdapterView's click to the view and position, which is all the item listener
     * receives.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    final List<String> items = new ArrayList<String>();
    EditText keyView, valueView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务器设置");
        // Items are built from the service once here; after that only save changes them.
        for (ReaderServerInfo s : ReaderManagerService.getManager().servers()) items.add(s.host() + ":" + s.port());
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
        final OnItemClickListener listener = new ActServerConfigItemClickListener(this);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(view, position);
            }
        });
        keyView = new EditText(this);
        keyView.setHint("服务器地址");
        valueView = new EditText(this);
        valueView.setHint("端口");
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(keyView);
        root.addView(valueView);
        root.addView(save);
        root.addView(list);
        setContentView(root);
    }

    void save() {
        String host = keyView.getText().toString().trim();
        int port;
        try {
            // Non-numeric or empty port text shows an error on the port field and nothing is
            // saved.
            port = Integer.parseInt(valueView.getText().toString().trim());
        } catch (NumberFormatException e) {
            valueView.setError("端口无效");
            return;
        }
        List<ReaderServerInfo> servers = new ArrayList<ReaderServerInfo>();
        for (String item : items) {
            // Each item is split back into host and port; only the host is compared, so any entry
            // for the same host is dropped whatever its port.
            String[] kv = item.split(":");
            if (!kv[0].equals(host)) servers.add(new ReaderServerInfo(kv[0], Integer.parseInt(kv[1])));
        }
        // The saved server always goes first. Example: items [a:1, b:2] and a save of host a, port
        // 3 give [a:3, b:2]; host c, port 4 gives [c:4, a:1, b:2].
        servers.add(0, new ReaderServerInfo(host, port));
        ReaderManagerService.getManager().setServers(servers);
        // items backs the adapter, so it is refilled in place rather than replaced.
        items.clear();
        for (ReaderServerInfo s : servers) items.add(s.host() + ":" + s.port());
        adapter.notifyDataSetChanged();
    }
}
