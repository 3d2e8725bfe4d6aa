/*
 * Builds an SMS manager that suits the detected handset type. getInstance must be called first
 * because create reads the Context it stores in a static field.
 */
package com.base.adapter;

import android.content.Context;

/**
 * 短信接口管理类工厂
 */
public class SmsManagerFactor {
    private static Context iContext = null;

    private static SmsManagerFactor instance = null;

    public static SmsManagerFactor getInstance(Context aContext) {
        iContext = aContext;
        if (instance == null)
            instance = new SmsManagerFactor();
        return instance;
    }

    public static final ISmsManager create() {
        // -1 means the slot is picked automatically.
        return create(-1);
    }

    public static final ISmsManager create(int simId) {
        ISmsManager iSmsManager = null;
        // Each getMachine call runs the adapter probe again.
        if (MachineUtil.getMachine() == MTK_Machine_Adapter.MACHINE) {
            // -1 resolves to the slot now carrying mobile data, which can be NULL_SIM_CARD. For
            // example, create(1) uses slot 1 directly.
            int i = (simId == -1) ? MTK_Util.SIM_CARD_A : simId;
            if (simId == -1)
                i = MTK_Util.getUsingSimID(iContext);
            iSmsManager = new MTK_SmsManager(iContext, null, i);
        } else if (MachineUtil.getMachine() == Common_Machine_Adapter.MACHINE || MachineUtil.getMachine() == MTK_CDMA_Machine_Adapter.MACHINE) {

            //cdma 机器使用的是发通道处理，不需要进行 转换对象
            iSmsManager = new Common_SmsManager(iContext);
        }
        // This is null when the machine type matches neither branch.
        return iSmsManager;
    }

}
