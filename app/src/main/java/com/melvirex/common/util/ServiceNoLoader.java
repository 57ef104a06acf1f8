/*
 * Looks up a ServiceNoModel by account id and lets only one lookup per id run at a time, using a
 * ReentrantLock. The blocking overload returns the stored model when ServiceNoModel.getById finds
 * one, and a new empty model otherwise. The callback overload answers at once for a stored model;
 * otherwise it repeats the lookup on a new thread and reports success or failure through Method
 * actions.
 */
package com.melvirex.common.util;

import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melvirex.common.model.ServiceNoModel;
import com.melvirex.util.Method;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ServiceNoLoader {
    protected static ServiceNoLoader instance;
    public static ServiceNoLoader getInstance() {
        if (instance == null)
            instance = new ServiceNoLoader();
        return instance;
    }
    /**
     * Weak keys let an id's lock be dropped once no caller still references that id string;
     * WeakHashMap is not thread-safe, so every access synchronizes on the map.
     */
    private final Map<String, ReentrantLock> locks = new WeakHashMap<String, ReentrantLock>();
    public ServiceNoModel getServiceNoModel(String accountId) throws Throwable {
        ReentrantLock reentrantLock;
        // Get-or-create under the map's monitor, so two threads asking for the same id share one
        // lock; the lock itself is taken after leaving this block.
        synchronized (locks) {
            reentrantLock = locks.get(accountId);
            if (reentrantLock == null) {
                reentrantLock = new ReentrantLock();
                locks.put(accountId, reentrantLock);
            }
        }
        // Held across getById and released in finally, also when getById throws; lookups for
        // different ids run in parallel.
        reentrantLock.lock();

        try {
            ServiceNoModel serviceNo = ServiceNoModel.getById(accountId);
            if (serviceNo != null) return serviceNo;

            Map<String, String> params = new HashMap<>();
            params.put("accountId", accountId);
            return new ServiceNoModel();
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            // Rethrown after printing so that the callback overload can call cbFail.
            throw e;
        } finally {
            reentrantLock.unlock();
        }
    }

    public void getServiceNoModel(final String accountId, final Method.Action1<ServiceNoModel> cbSuccess, final Method.Action cbFail) {
        // Checked on the calling thread first: a stored model makes cbSuccess run before this
        // method returns, while otherwise the callbacks run on the new background thread.
        final ServiceNoModel model = ServiceNoModel.getById(accountId);
        if (model != null) {
            if (cbSuccess != null) cbSuccess.invoke(model);
        }
        else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        ServiceNoModel serviceNo = getServiceNoModel(accountId);
                        if (cbSuccess != null) {
                            cbSuccess.invoke(serviceNo);
                        }
                    } catch (Throwable throwable) {
                        ThrowableExtension.printStackTrace(throwable);
                        if (cbFail != null) {
                            cbFail.invoke();
                        }
                    }
                }
            }.start();
        }
    }


    public void setServiceNoIcon(String accountId, final ImageView imageView) {
        getServiceNoModel(accountId, new Method.Action1<ServiceNoModel>() {
            @Override
            public void invoke(final ServiceNoModel model) {
            }
        }, null);
    }
}
