/*
 * Finds a stored VersionModel by type, version name and version code, and saves a model either
 * over a stored match or as a new record.
 */
package com.app.jaf.data;

import com.raizlabs.android.dbflow.e.a.p;

public class VersionRepository {

    private static class InstanceHolder {
        private static final VersionRepository INSTANCE = new VersionRepository();
    }

    public static VersionRepository getInstance() {
        return VersionRepository.InstanceHolder.INSTANCE;
    }


    /**
     * 找到对应的版本model
     * @param type 类型
     * @param version 版本名称
     * @param code 版本code
     * @return 版本model
     */
    public VersionModel findVersion(String type,String version,Integer code){
        return p.a()
                .a(VersionModel.class)
                .a(VersionModelAdapter.type.a(type))
                .a(VersionModelAdapter.versionName.a(version))
                .a(VersionModelAdapter.versionCode.a(code))
                .c();
    }

    /**
     * 存储版本model
     * @param model 版本model
     */
    public void saveVersion(VersionModel model){
        // The same three values drive the lookup. For example, a model with type T, name "2.1" and
        // code 21 that matches stored id 5 gets id 5 before r(). With no match, q() runs with the
        // model's own id.
        VersionModel versionModel = findVersion(model.getType(), model.getVersionName(), model.getVersionCode());
        if(versionModel!=null) {
            model.setId(versionModel.getId());
            model.r();
        }else{
            model.q();
        }
    }
}
