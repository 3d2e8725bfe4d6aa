/*
 * Runs named calls on one background worker thread and sends each result back to the Handler given
 * to the constructor. Execute only looks up the method by its lowercased name and queues a Task,
 * and it returns "" every time, so callers get results only as ResponseArgs messages on
 * Constant.RESPONSECHANNEL. The worker starts in the constructor and is signalled to stop by
 * onDestroy.
 */
package talravia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import talravia.export.Constant;
import talravia.export.Method;
import talravia.export.Module;
import talravia.export.ResponseArgs;

@SuppressLint("DefaultLocale")
public class KooAyncAdapter extends Module {	
	private static final String TAG = KooAyncAdapter.class.getSimpleName();
	
	private DoAyncExecute mDoAyncExecute = null;
	private Handler mHandler = null;
	
	public KooAyncAdapter(Context context,Handler handler) {
		mHandler = handler;
		
		// A new instance always has this field null, so each adapter starts its own worker thread.
		if (mDoAyncExecute == null) {
			mDoAyncExecute = new DoAyncExecute();
			mDoAyncExecute.start();
		}
		
		Register("downnetdata", new DownNetData());
		Log.i(TAG, "Init");
	}

	@Override
	public String GetModuleName() {
		return "kooayncmodule";
	}

	@SuppressLint("DefaultLocale")
	@Override
	public String Execute(String function, String args, String callBack) {
		String r = "";
		
		do {
			// Without a handler no result could be delivered, so the call is dropped instead of
			// queued.
			if (mHandler == null) {
				break;
			}
			
			if ((function == null) || (function.equals(""))) {
				break;
			}
			
			// Lowercasing lets "DownNetData" match the name "downnetdata" registered in the
			// constructor.
			Method method = Find(function.toLowerCase());
			// An unknown name queues nothing and Execute still returns "".
			if (method != null) {
				Task task = new Task(method, args, callBack);
				mDoAyncExecute.addTask(task);
			}
			
		} while (false);

		return r;
	}

	@Override
	public void onDestroy() {
		// This only signals the worker; it does not wait for the thread to end.
		mDoAyncExecute.stopTask();
	}

	public void executeAyncMethod(String callBack, String args) {
		Message msg = mHandler.obtainMessage();
		msg.what = Constant.RESPONSECHANNEL;
		
		ResponseArgs response = new ResponseArgs(callBack, args);
		msg.obj = response;
		
		mHandler.sendMessage(msg);
	}
	
	/*
	 * Private Class
	 */
	private class Task {
		private Method method;
		private String args;
		private String callBack;

		public Task(Method method, String args, String callBack) {
			this.method = method;
			this.args = args;
			this.callBack = callBack;
		}
	}
	
	/**
	 * A single consumer drains taskList in FIFO order, and the taskList monitor guards both the
	 * list and the stop flag.
	 */
	private class DoAyncExecute extends Thread {
		private boolean mIsStop = false;
		private LinkedList <Task> taskList = new LinkedList <Task> ();
		
		public DoAyncExecute()
		{

		}
		
		public void addTask(Task task) {
			assert(task != null);
			if (task != null) {
				synchronized (taskList) {
					taskList.add(task);
					// Wakes the worker if it is waiting on an empty list.
					taskList.notify();
				}
			}
		}
		
		public void stopTask() {
			synchronized (taskList) {
				// The flag is set under the same lock the worker holds while it checks and waits,
				// so the wakeup cannot fall between the check and the wait.
				mIsStop = true;
				taskList.notify();
			}
		}
		
		@Override
		public void run() {
			Log.d(TAG, "run begin");
			
			while (!mIsStop) {
				Task task = null;
				synchronized (taskList) {
					try {
						// It waits only when the list is empty and no stop is pending. The size is
						// checked again after waking because stopTask wakes it with an empty list.
						if ((taskList.size() == 0) && !mIsStop) {
							taskList.wait();
						}
						
						if (taskList.size() > 0) {
							task = taskList.removeFirst();
						}
					} catch (InterruptedException e) {
						Log.e("DoExecute.run", "error:" + e.getMessage());
					} catch (NoSuchElementException e) {
						Log.e("DoExecute.run", "error:" + e.getMessage());
					}
				}
				
				// The method runs outside the lock, so addTask can queue more work while a task
				// executes.
				if(task != null) {
					task.method.Execute(task.args, task.callBack);
				}
			}
			
			Log.d(TAG, "run end");
		}
	}
	
	class DownNetData implements Method {
		@Override
		public String Execute(String args, String callBack) {
			// 以下是demo代码
			executeAyncMethod(callBack, "callback testing......");
			
			return "";
		}
	}
}
