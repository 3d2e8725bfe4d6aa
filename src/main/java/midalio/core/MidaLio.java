/*
 * Forwards game analytics events to the TalkingDataGA SDK through one shared instance. Start
 * stores the context and runs Init, which fills a table of handlers keyed by lower-case event
 * name, initialises TalkingDataGA, and binds an account to the device id with the app version as
 * its game server. onEvent lowercases the incoming name, finds the handler and gives it a JSON
 * string. Each handler parses its own fields and calls the matching TDGAVirtualCurrency, TDGAItem,
 * TDGAMission, TDGAAccount or TalkingDataGA method. The account setters do nothing until
 * setAccount has produced an account.
 */
package midalio.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import kooframework.core.KooSysInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MidaLio {
    private static final String TAG = MidaLio.class.getSimpleName();

    /**
     * Handler for one event name; Execute receives the raw JSON argument string, and every handler
     * in this class returns an empty string.
     */
    public interface Method {
        String Execute(final String args);
    }

    private MidaLio() {
    }

    /**
     * Set by Start before Init runs.
     */
    private Context mContext = null;

    /**
     * Account returned by TDGAAccount.setAccount; it stays null until Init calls setAccount, and
     * each account setter below skips its work while it is null.
     */
    private TDGAAccount mDGAAccount = null;

    /**
     * Lower-case event name to handler, built by Init; it is null until Start has run, so onEvent
     * needs Start to be called first.
     */
    private Map<String, Method> mMethod = null;

    private static MidaLio msMidaLio = null;

    /**
     * Double-checked locking: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating an instance.
     */
    public static MidaLio SharedMidaLio() {
        if (MidaLio.msMidaLio == null) {
            synchronized (MidaLio.class) {
                if (MidaLio.msMidaLio == null) {
                    MidaLio.msMidaLio = new MidaLio();
                }
            }
        }

        return MidaLio.msMidaLio;
    }

    /**
     * Always returns true; a second call re-initialises the handler table and TalkingDataGA with
     * the new ids.
     */
    public boolean Start(final Context context, final String appId,
                         final String channelId) {
        mContext = context;
        Init(mContext, appId, channelId);
        return true;
    }

    /**
     * Blank names or arguments are logged and dropped. Names match without regard to case, so
     * "onChargeRequest" and "ONCHARGEREQUEST" both reach the handler stored under
     * "onchargerequest"; the handler's return value is discarded.
     */
    public void onEvent(final String function, final String args) {
        if (function == null || function.equals("")) {
            Log.e(TAG, "Operator function addess is null or value is null");
            return;
        }

        if (args == null || args.equals("")) {
            Log.e(TAG, "args is null");
            return;
        }

        Method method = mMethod.get(function.toLowerCase());
        if (method == null) {
            Log.e(TAG, "Operator method is null ----->" + function);
            return;
        }

        method.Execute(args);
    }

    private void Init(final Context context, final String appId,
                      final String channelID) {
        if (mMethod == null) {
            mMethod = new HashMap<String, Method>();
        }
        // Starts the table empty so that only the eleven names registered below are served.
        mMethod.clear();

        mMethod.put("onchargerequest", new onChargeRequest());
        mMethod.put("onchargesuccess", new onChargeSuccess());
        mMethod.put("onreward", new onReward());
        mMethod.put("onpurchase", new onPurchase());
        mMethod.put("onuse", new onUse());
        mMethod.put("onbegin", new onBegin());
        mMethod.put("oncompleted", new onCompleted());
        mMethod.put("onfailed", new onFailed());
        mMethod.put("setlevel", new setLevel());
        mMethod.put("setage", new setAge());
        mMethod.put("onevent", new onEvent());

        // The SDK is initialised first; the account is then set to the device id it reports and
        // given the app version as its game server.
        TalkingDataGA.init(context, appId, channelID);
        setAccount(TalkingDataGA.getDeviceId(context));
        // setGameServer ignores a null version, leaving the account without a game server.
        setGameServer(KooSysInfo.GetVersion(context));
    }

    /**
     * Forwards the Activity's resume to TalkingDataGA; onPause below does the same for pause.
     */
    public void onResume(final Activity page) {
        TalkingDataGA.onResume(page);
    }

    public void onPause(final Activity page) {
        TalkingDataGA.onPause(page);
    }

    /**
     * Replaces any earlier account object, so later setters apply to the newest account.
     */
    public void setAccount(final String accountId) {
        mDGAAccount = TDGAAccount.setAccount(accountId);
    }

    public void setAccountName(final String accountName) {
        if (mDGAAccount != null) {
            mDGAAccount.setAccountName(accountName);
        }
    }

    public void setLevel(final int level) {
        if (mDGAAccount != null) {
            mDGAAccount.setLevel(level);
        }
    }

    public void setGender(final TDGAAccount.Gender gender) {
        if (mDGAAccount != null) {
            mDGAAccount.setGender(gender);
        }
    }

    public void setAccountType(final TDGAAccount.AccountType accountType) {
        if (mDGAAccount != null) {
            mDGAAccount.setAccountType(accountType);
        }
    }

    public void setGameServer(final String gameServer) {
        if (mDGAAccount != null && gameServer != null) {
            mDGAAccount.setGameServer(gameServer);
        }
    }

    /**
     * Expects a JSON object with orderId, iapId, currencyAmount, currencyType,
     * virtualCurrencyAmount and paymentType. Example:
     * {"orderId":"A1","iapId":"gem10","currencyAmount":6,"currencyType":"USD","virtualCurrencyAmount":60,"paymentType":"card"}
     * is logged and forwarded with those six values. A missing or mistyped field throws
     * JSONException before the SDK call, so nothing is sent.
     */
    public class onChargeRequest implements MidaLio.Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String orderId = json.getString("orderId");
                String iapId = json.getString("iapId");
                double currencyAmount = json.getDouble("currencyAmount");
                String currencyType = json.getString("currencyType");
                double virtualCurrencyAmount = json
                        .getDouble("virtualCurrencyAmount");
                String paymentType = json.getString("paymentType");
                Log.i(TAG, "onChargeRequest/orderId=" + orderId + "/iapId="
                        + iapId + "/currencyAmount=" + currencyAmount
                        + "/currencyType=" + currencyType
                        + "/virtualCurrencyAmount=" + virtualCurrencyAmount
                        + "/paymentType=" + paymentType);
                TDGAVirtualCurrency.onChargeRequest(orderId, iapId,
                        currencyAmount, currencyType, virtualCurrencyAmount,
                        paymentType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A parse failure is only printed; the caller gets the same empty string whether or
            // not the event was sent.
            return "";
        }
    }

    /**
     * Needs only orderId, which is passed on to TDGAVirtualCurrency.onChargeSuccess.
     */
    public class onChargeSuccess implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String orderId = json.getString("orderId");
                Log.i(TAG, "onChargeSuccess/orderId=" + orderId);
                TDGAVirtualCurrency.onChargeSuccess(orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Needs virtualCurrencyAmount as a number and reason as a string.
     */
    public class onReward implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                double virtualCurrencyAmount = json
                        .getDouble("virtualCurrencyAmount");
                String reason = json.getString("reason");
                Log.i(TAG, "onReward/virtualCurrencyAmount="
                        + virtualCurrencyAmount + "/reason=" + reason);
                TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * itemNumber is read with getInt, so 2.7 becomes 2, while a non-numeric string throws and the
     * purchase is not recorded.
     */
    public class onPurchase implements Method {
        @Override
        public String Execute(final String args) {

            try {
                JSONObject json = new JSONObject(args);
                String item = json.getString("item");
                int itemNumber = json.getInt("itemNumber");
                double priceInVirtualCurrency = json
                        .getDouble("priceInVirtualCurrency");
                Log.i(TAG, "onPurchase/item=" + item + "/itemNumber="
                        + itemNumber + "/priceInVirtualCurrency="
                        + priceInVirtualCurrency);
                TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Needs item and an integer itemNumber, as in onPurchase but without a price.
     */
    public class onUse implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String item = json.getString("item");
                int itemNumber = json.getInt("itemNumber");
                Log.i(TAG, "onUse/item=" + item + "/itemNumber=" + itemNumber);
                TDGAItem.onUse(item, itemNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Mission handlers need only missionId, except onFailed, which also needs cause.
     */
    public class onBegin implements Method {

        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String missionId = json.getString("missionId");
                Log.i(TAG, "onBegin/missionId=" + missionId);
                TDGAMission.onBegin(missionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "";
        }
    }

    public class onCompleted implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String missionId = json.getString("missionId");
                Log.i(TAG, "onCompleted/missionId=" + missionId);
                TDGAMission.onCompleted(missionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public class onFailed implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String missionId = json.getString("missionId");
                String cause = json.getString("cause");
                Log.i(TAG, "onFailed/missionId=" + missionId + "/cause="
                        + cause);
                TDGAMission.onFailed(missionId, cause);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Same effect as the public setLevel(int), driven by {"level":n}; skipped while no account
     * exists.
     */
    public class setLevel implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                int level = json.getInt("level");
                Log.i(TAG, "setLevel/level=" + level);
                if (mDGAAccount != null) {
                    mDGAAccount.setLevel(level);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Age can only be set through this JSON handler, as {"age":n}; skipped while no account
     * exists.
     */
    public class setAge implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                int age = json.getInt("age");
                Log.i(TAG, "setAge/age=" + age);
                if (mDGAAccount != null) {
                    mDGAAccount.setAge(age);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Expects eventId plus a "Map" array of objects holding "key" and "value". Example:
     * {"eventId":"shop","Map":[{"key":"tab","value":"gems"}]} sends event "shop" with {tab=gems}.
     */
    public class onEvent implements Method {
        @Override
        public String Execute(final String args) {
            try {
                JSONObject json = new JSONObject(args);
                String eventId = json.getString("eventId");
                JSONArray jsonArray = json.getJSONArray("Map");
                Map<String, Object> paramMap = new HashMap<String, Object>();
                // An empty array still sends the event with an empty map; a repeated key keeps its
                // last value, and values are read with getString, so a numeric value 3 is stored
                // as "3".
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    paramMap.put(obj.getString("key"), obj.getString("value"));
                }
                Log.i(TAG, "onEvent/eventId=" + eventId + "/paramMap="
                        + paramMap);

                if (eventId != null) {
                    if (paramMap != null) {
                        TalkingDataGA.onEvent(eventId, paramMap);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "";
        }
    }
}
