/*
 * A synchronized singleton factory that builds an ITelephoneManager for the detected handset type.
 * Each create also stores its result in the package-visible static iTelephoneManager, so a later
 * create replaces the earlier one.
 */
package com.base.adapter;

import android.content.Context;

public class TelephoneManagerFactor {
    private static TelephoneManagerFactor iTelephoneManagerFactorInstance = null;
    static ITelephoneManager iTelephoneManager = null;
    private static Context iContext = null;

    private TelephoneManagerFactor() {
    }

    public synchronized static TelephoneManagerFactor getInstance(Context aContext) {
        // Every call overwrites the stored Context, so create uses whichever Context was passed
        // last.
        iContext = aContext;
        if (iTelephoneManagerFactorInstance == null)
            iTelephoneManagerFactorInstance = new TelephoneManagerFactor();
        return iTelephoneManagerFactorInstance;
    }

    public final ITelephoneManager create() {
        return create(-1);
    }

    public final ITelephoneManager create(int simId) {
        if (MachineUtil.getMachine() == MTK_Machine_Adapter.MACHINE) {
            // -1 is replaced by the slot carrying mobile data, and any other id is used as given.
            int i = (simId == -1) ? MTK_Util.SIM_CARD_A : simId;
            if (simId == -1)
                i = MTK_Util.getUsingSimID(iContext);
            iTelephoneManager = new MTK_TelephoneManager(iContext, i);
        } else if (MachineUtil.getMachine() == Common_Machine_Adapter.MACHINE || MachineUtil.getMachine() == MTK_CDMA_Machine_Adapter.MACHINE) {
            iTelephoneManager = new Common_TelephoneManager(iContext);
        }
        // If neither branch matches, this returns the previously created manager, or null.
        return iTelephoneManager;
    }
}
