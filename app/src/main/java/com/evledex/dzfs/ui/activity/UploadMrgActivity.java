/*
 * Lists bill records from `BillTable` in pages of `LIMIT` rows and stamps a bill's upload time
 * when an upload finishes. `processLogic` registers with EventBus and starts the first `LoadData`
 * thread, and each swipe starts another one. `LoadData` reads the database off the main thread,
 * appends rows to `billInfos` and advances `offset`. It then posts the UI update through
 * `handler`. `onEventMainThread` receives `UploadModel` events and edits the same `billInfos`
 * list, so both paths hold `lock` while touching it. `onDestroy` unregisters from EventBus.
 */
package com.evledex.dzfs.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.db.BillInfo;
import com.evledex.dzfs.db.BillTable;
import com.evledex.dzfs.entity.UploadModel;
import com.evledex.dzfs.ui.adatper.UploadMrgAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadMrgActivity extends BaseActivity {
    private static final String TAG = "UploadMrgActivity";
    /**
     * Page size for each database query; for example, 120 rows are read as pages of 50, 50 and 20.
     */
    private static final int LIMIT = 50;
    private ImageButton ivbReturn;
    private ListView listView;
    private SwipyRefreshLayout swipy;
    private UploadMrgAdapter adapter;
    /**
     * Guards `billInfos` against the `LoadData` threads and the event handler changing it at the
     * same time.
     */
    private Lock lock = new ReentrantLock();
    private Handler handler = new Handler();
    private int pager;
    /**
     * Number of rows already loaded, which is also where the next query starts; zero means a fresh
     * load that clears the list.
     */
    private int offset = 0;
    private boolean loading = false;
    private List<BillInfo> billInfos = new ArrayList<>();


    @Override
    protected void getExtraParams() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initUIComponent() {
        ivbReturn = (ImageButton) findViewById(R.id.ivbReturn);
        swipy = (SwipyRefreshLayout) findViewById(R.id.uploadSwipy);
        listView = (ListView) findViewById(R.id.uploadList);
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is swallowed so that `super.onDestroy()` still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * `MAIN_ORDERED` delivers events on the main thread in posting order, so the adapter can be
     * updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(UploadModel event) {
        try {
            UploadModel.State state = event.getState();
            String fileName = event.getFileName();
            switch (state) {
                case SUCCESS:
                    boolean isFind = false;
                    lock.lock();
                    try {
                        for (BillInfo info : billInfos) {
                            // Matches when the event's file name contains the bill's file name;
                            // only the first matching bill is stamped.
                            if (fileName != null && fileName.contains(info.getFileName())) {
                                info.setUploadTime(new Date());
                                isFind = true;
                                break;
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                    if (isFind) {
                        // The adapter is refreshed only when a bill changed; `setData` copies the
                        // list into the adapter's own list.
                        adapter.setData(billInfos);
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void processLogic() {
        // `Sdk` is initialised before this screen does any other work.
        Sdk.init(this);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new UploadMrgAdapter(this);
        listView.setAdapter(adapter);
        // The spinner shows at once because the first load starts immediately.
        swipy.setRefreshing(true);
        new LoadData().start();
    }

    @Override
    protected void setListener() {
        ivbReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
        swipy.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top resets `offset` so the list is reloaded from the first row;
                // a pull from the bottom keeps `offset` and appends the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    offset = 0;
                }
                new LoadData().start();
            }
        });
    }

    /**
     * Loads one page of bills on a background thread while holding `lock` for the whole
     * read-and-append step.
     */
    private class LoadData extends Thread {
        @Override
        public void run() {
            lock.lock();
            loading = true;
            final int count = BillTable.getRowsCount(getContentResolver());
            // Ceiling of `count / LIMIT`; for 120 rows, 120 / 50 = 2 with remainder 20, so `pager`
            // becomes 3.
            if (count % LIMIT == 0) {
                pager = count / LIMIT;
            } else {
                pager = count / LIMIT + 1;
            }
            if (offset == 0) {
                billInfos.clear();
            }
            // When every row is already loaded, the lock is released before returning. A "no more"
            // toast is shown, and the direction is set to TOP so that only a full refresh remains.
            if (billInfos.size() >= count) {
                lock.unlock();
                loading = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            showToast("没有更多了");
                            swipy.setDirection(SwipyRefreshLayoutDirection.TOP);
                            swipy.setRefreshing(false);
                        }
                    }
                });
                return;
            }
            // Reads up to `LIMIT` rows starting at `offset`.
            List<BillInfo> temp = BillTable.getBillInfo(getContentResolver(), LIMIT, offset);
            // A null or empty page leaves `offset` unchanged, so the next pull repeats the same
            // query.
            if (temp != null && !temp.isEmpty()) {
                billInfos.addAll(temp);
                pager++;
                offset += temp.size();
            }
            lock.unlock();
            loading = false;
            // View changes are posted through `handler`, which runs them on the main thread. The
            // `isFinishing` check skips them when the screen is closing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        // With at most one page of rows there is nothing more to fetch, so only a
                        // top refresh is allowed; otherwise a bottom pull loads the next page.
                        if (count <= LIMIT) {
                            swipy.setDirection(SwipyRefreshLayoutDirection.TOP);
                        } else {
                            swipy.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
                        }
                        swipy.setRefreshing(false);
                        adapter.setData(billInfos);
                    }
                }
            });
        }
    }
}
