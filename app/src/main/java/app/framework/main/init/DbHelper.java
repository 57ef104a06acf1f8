package app.framework.main.init;

import android.content.Context;

import app.framework.main.db.HshDatabase;

import com.app.jaf.data.Reserved;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 数据库初始化辅助类
 * 负责配置和初始化DBFlow数据库框架
 */
public class DbHelper {

    /**
     * 配置并初始化应用数据库
     * 使用自定义OpenHelper创建数据库连接
     * @param appContext 应用上下文对象
     */
    public static void initDatabase(Context appContext) {
        // DBFlow is set up with the application context, not the passed context. The Reserved
        // database opens through HshDatabase instead of the default helper.
        FlowManager.init(
            new FlowConfig.Builder(appContext.getApplicationContext())
                .addDatabaseConfig(
                    new DatabaseConfig.Builder(Reserved.class)
                        .openHelper((databaseDefinition, helperListener) -> new HshDatabase(databaseDefinition, helperListener))
                        .build()
                )
                .build()
        );
    }

}
