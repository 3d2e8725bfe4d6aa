package ralvozo.core.task;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ralvozo.common.Constant;
import ralvozo.core.bean.BaseBean;
import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;
import ralvozo.core.bean.PayBean;
import ralvozo.core.db.DBManger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consumer thread that takes tasks from taskList and hands them to a pool of two workers, so at
 * most two uploads run at once.
 */
public class UpLoadManger extends Thread {
	private static final String TAG = UpLoadManger.class.getSimpleName();
	
	private Context mContext = null;
	private BaseBean mBaseBean = null;
	private ExecutorService mExecutorService = null;
	private LinkedList<Task> taskList = null;
	private int mNetType = 0;
	private boolean mIsStop = false;
	
	public UpLoadManger(Context context) {
		this.mContext = context;
		mExecutorService = Executors.newFixedThreadPool(2);
		taskList = new LinkedList<Task>();
	}
	
	public void setBaseBean(BaseBean bean) {
		mBaseBean = bean;
	}
	
	public void setNetType(int netType) {
		mNetType = netType;
	}
	
	public int getNetType() {
		return mNetType;
	}

	/**
	 * The add and notify stay under the same lock as the wait in run, so a consumer waiting on an
	 * empty list wakes.
	 */
	public void addTask(Task task) {
		assert (task != null);

		if (task != null) {
			synchronized (taskList) {
				taskList.add(task);
				taskList.notify();
			}
		}
	}

	/**
	 * Stores each row as a string-valued JSON object, keyed by its row index: two rows give
	 * {"0":"{...}","1":"{...}"}. Returns the empty string when the database is closed, the cursor
	 * is null or the table is empty.
	 */
	private String GetTableData(String selectSQL) {
		JSONObject jsonObjectArray = null;
		DBManger dbManger = DBManger.sharedDBManger();

		if (dbManger.getSQLiteDatabase().isOpen()) {
			Cursor c = dbManger.queryCursor(selectSQL, null);
			if (c != null && c.moveToFirst()) {
				jsonObjectArray = new JSONObject();
				int row = 0;
				do {
					int Column = c.getColumnCount();
					JSONObject jsonObject = new JSONObject();
					String key = String.format("%d", row);

					try {
						for (int i = 0; i < Column; i++) {
							String ColumnName = c.getColumnName(i);
							String ColumnValue = c.getString(i);
							jsonObject.put(ColumnName, ColumnValue);
						}
						// If a column put fails, this key is never written but row still advances,
						// which leaves a gap in the indices.
						jsonObjectArray.put(key, jsonObject.toString());
					} catch (JSONException e) {
						Log.e(TAG, "GetTableData error:" + e.getMessage());
						e.printStackTrace();
					}
					row++;
				} while (c.moveToNext());

				c.close();
			} else if (c != null) {
				c.close();
			}
		}

		return jsonObjectArray != null ? jsonObjectArray.toString() : "";
	}

	/**
	 * Re-queues stored rows as SAVE_UPLOAD tasks before the loop starts. Each loop reads keys 0 to
	 * length-1, so a gap in the indices throws and ends that table's loop.
	 */
	private void UpLoadTableData() {
		// 登入
		String LoginDatas = GetTableData("SELECT * FROM login_log;");
		if (!LoginDatas.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(LoginDatas);
				for (int i = 0; i < jsonObject.length(); i++) {
					String key = String.format("%d", i);
					String objectJson = jsonObject.getString(key);
					LoginBean loginBean = new LoginBean();
					
					if (loginBean.DecodeData(objectJson)) {
						Task task = new Task(mContext, loginBean, Constant.SAVE_UPLOAD);
						addTask(task);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String PayDatas = GetTableData("SELECT * FROM pay_log;");
		if (!PayDatas.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(PayDatas);
				for (int i = 0; i < jsonObject.length(); i++) {
					String key = String.format("%d", i);
					String objectJson = jsonObject.getString(key);
					PayBean payBean = new PayBean();
					
					if (payBean.DecodeData(objectJson)) {
						Task task = new Task(mContext, payBean, Constant.SAVE_UPLOAD);
						addTask(task);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String EventsDatas = GetTableData("SELECT * FROM event_log;");
		if (!EventsDatas.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(EventsDatas);
				for (int i = 0; i < jsonObject.length(); i++) {
					String key = String.format("%d", i);
					String objectJson = jsonObject.getString(key);
					EventsBean eventsBean = new EventsBean();
					
					if (eventsBean.DecodeData(objectJson)) {
						Task task = new Task(mContext, eventsBean, Constant.SAVE_UPLOAD);
						addTask(task);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * The flag and notify share the lock so a consumer waiting on an empty list wakes and sees the
	 * stop. The pool is shut down only after join, because run still submits leftover tasks and
	 * the executor rejects submissions after shutdown.
	 */
	public void StopUpLoad() {
		synchronized (taskList) {
			mIsStop = true;
			taskList.notify();
		}
		
		try {
			join();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		mExecutorService.shutdown();
	}

	@Override
	public void run() {
		Log.d(TAG, "run begin");
		UpLoadTableData();

		// Run循环上传线程-
		while (!mIsStop) {
			Task task = null;
			synchronized (taskList) {
				try {
					// Waits once rather than in a loop; a wake with nothing queued leaves task
					// null, and the outer loop checks the flag again.
					if (taskList.size() == 0 && !mIsStop) {
						taskList.wait();
					}

					if (taskList.size() > 0) {
						task = taskList.removeFirst();
					}
				} catch (NoSuchElementException e) {
					Log.e(TAG, "run error:" + e.getMessage());
				} catch (InterruptedException e) {
					Log.e(TAG, "run error:" + e.getMessage());
				}
			}

			if (task != null) {
				task.setNetType(mNetType);
				mExecutorService.submit(task);
			}
		}
		
		// Tasks still queued at stop are submitted anyway, marked TASK_STOP.
		synchronized (taskList) {
			while(taskList.size() > 0) {
				Task task = taskList.removeFirst();
				if (task != null) {
					task.setNetType(mNetType);
					task.setTaskStatus(Constant.TASK_STOP);
					mExecutorService.submit(task);
				}
			}
		}
		Log.d(TAG, "run end");
	}
}
