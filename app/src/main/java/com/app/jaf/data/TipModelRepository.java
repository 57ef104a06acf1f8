/*
 * Looks up TipModel rows by code and stores new rows in batches tagged with a shared random uuid.
 */
package com.app.jaf.data;

import com.app.jaf.log.Logger2;
import com.raizlabs.android.dbflow.e.a.p;

import java.util.List;
import java.util.UUID;

public class TipModelRepository {

    private static class InstanceHolder {
        private static final TipModelRepository INSTANCE = new TipModelRepository();
    }

    public static TipModelRepository getInstance() {
        return TipModelRepository.InstanceHolder.INSTANCE;
    }

    /**
     * 根据HSHcode获取数据
     *
     * @param hshcode 唯一标识
     * @return Tipsmodel
     */
    public TipModel findByHshcode(String hshcode) {
        // The query is built from the HSHCODE column property and the given code. StringConfig
        // treats a null result as no entry.
        return p.a()
                .a(TipModel.class)
                .a(TipModelAdapter.HSHCODE.a(hshcode))
                .c();
    }

    /**
     * 向本地保存数据
     *
     * @param models TipModel对象集合
     */
    public void saveAll(List<TipModel> models) {
        /**
         * 随机生成唯一标识，保存后清除其他标识的旧数据。
         */
        String uuid = UUID.randomUUID().toString();
        for (TipModel model : models) {
            // Every model in one call gets the same new uuid before q(), so the batch shares one
            // tag that differs from earlier batches. An empty list still runs the UUID statement
            // below and logs size 0.
            model.setUuid(uuid);
            model.q();
        }
        p.a(TipModel.class)
                .a(TipModelAdapter.UUID.b(uuid))
                .f();
        Logger2.log("=====uuid===" + uuid + "=====size===" + models.size());
    }
}
