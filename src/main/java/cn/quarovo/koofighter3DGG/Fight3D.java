/*
 * Bridges the Unity game to store purchases and channel modules, and reports results back to
 * Unity. pay and logEvent only queue a Message on mOperatorHandler, so the work runs later on the
 * thread that built the activity, in send order. Purchases go to MarketLogic.marketLogic, and
 * MarketLogic later calls back into PayCallBack. PayCallBack sends JSON to Unity and shows a
 * toast. Lifecycle calls and onActivityResult forward to the MarketLogic singleton, so onCreate
 * must run first for any of them to work.
 */
package cn.quarovo.koofighter3DGG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.quarovo.market.MarketLogic;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Fight3D extends UnityPlayerActivity
{
   static final String TAG = Fight3D.class.getSimpleName();
    /**
     * Assigned in onCreate and null until then.
     */
    public Context sAppContext;

    /**
     * Message codes read by mOperatorHandler; nothing in this class sends OPERATOR_PAY_FREE.
     */
    private static final int OPERATOR_PAY = 1;
    private static final int OPERATOR_LOGEVENT = 2;
    private static final int OPERATOR_PAY_FREE = 3;

    /**
     * Carries the three logEvent strings through the single Message.obj slot.
     */
    class LogEventData
    {
        public String mKey;
        public String mVal;
        public String mExt;

        public LogEventData(String key,String val,String ext)
        {
            mKey = key;
            mVal = val;
            mExt = ext;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, and
     * messages are handled there one at a time.
     */
    private Handler mOperatorHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case OPERATOR_PAY:
                    MarketLogic.getInstance().marketLogic((String)msg.obj);
                    break;
                case OPERATOR_LOGEVENT:
                    // Turns the three strings into {"cName":key,"cParams":val,"cParams2":ext}, so
                    // logEvent("lvl","3","") sends {"cName":"lvl","cParams":"3","cParams2":""} to
                    // channel module "ralvozo", function "onevent". A JSONException from put is
                    // caught and only logged.
                    LogEventData data = (LogEventData)msg.obj;
                    try{
                        JSONObject event = new JSONObject();
                        event.put("cName",data.mKey);
                        event.put("cParams",data.mVal);
                        event.put("cParams2",data.mExt);
                        Operator("ralvozo","onevent",event.toString(),"");
                    }catch(Exception e){
                        Log.d("leo","logEvent got a Exception:"+e.getMessage());
                    }
                    break;
                case OPERATOR_PAY_FREE:
                    // Reports success to Unity without going through the store.
                    PayCallBack((String)msg.obj,true,"支付成功");
                    break;
                default:
            }

        }
    };

    /**
     * Sends {"id":id,"isSucess":isSucess,"args":args} to Unity object "PluginsManager", method
     * "payCallback", with the keys spelled exactly as here. The toast text is fixed by isSucess
     * alone, and args reaches only Unity.
     */
    public void PayCallBack(String id, boolean isSucess, String args ){
        try{
            JSONObject root = new JSONObject();
            root.put("id",id);
            root.put("isSucess",isSucess);
            root.put("args",args);
            UnityPlayer.UnitySendMessage("PluginsManager", "payCallback",root.toString());
            if(isSucess){
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
            }
        }catch(Exception e){
            Log.d("leo","PayCallBack got a Exception:"+e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before MarketLogic.init, which keeps this activity for purchase flows and callbacks.
        sAppContext = this;
        MarketLogic.getInstance().init(this);

        Log.e(TAG,"Fight3D onCreate");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MarketLogic.getInstance().onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MarketLogic.getInstance().onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        MarketLogic.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null||"".equals(data)){
            Log.e("leo111111", "requestCode="+requestCode+"requestCode="+requestCode);
        }else{

            // mHelper is a static field set in MarketLogic.init, so this needs onCreate to have
            // run. The returned boolean only chooses which log line is written.
            if(MarketLogic.mHelper.handleActivityResult(requestCode, resultCode, data)){

                Log.e("leo111111", "requestCode="+requestCode+"resultCode="+resultCode+"data="+data.getData());

                Log.e("leo111111", "requestCode=");
            }else{
                Log.e("leo12222", "requestCode="+requestCode+"requestCode="+requestCode);
            }
        }
    }

    /**
     * Queues the product id. The handler passes it to MarketLogic.marketLogic, which filters ids
     * and starts the store purchase.
     */
    public void pay(String id, String callback) {
        Log.d("Leo", id);
        Message msg = mOperatorHandler.obtainMessage();
        msg.obj = id;
        msg.what = OPERATOR_PAY;
        mOperatorHandler.sendMessage(msg);
    }

    public void AlertEvaluate() {
        Log.d("leo", "AlertEvaluate");
        MarketLogic.getInstance().EvaluateOpen();
    }

    /**
     * The JSON is built later on the handler thread, not in the caller.
     */
    public void logEvent(String key,String val,String ext) {
        Log.e(TAG,"logEvent key="+key + " val="+val+" ext="+ext);
        Message msg = mOperatorHandler.obtainMessage();
        LogEventData data = new LogEventData(key,val,ext);
        msg.obj = data;
        msg.what = OPERATOR_LOGEVENT;
        mOperatorHandler.sendMessage(msg);
    }

    /**
     * Synchronous pass-through that returns the channel's string reply unchanged.
     */
    public String Operator(String module,String function,String args,String callback){
        return MarketLogic.getInstance().Operator(module,function,args,callback);
    }


}
