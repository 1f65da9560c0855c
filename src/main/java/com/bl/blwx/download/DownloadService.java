/*
 * Runs three download queues (videos, PDF handouts and recorded lessons) and keeps them in step
 * with TaskDbManager and with whichever screen is bound. Videos and handouts go through
 * DownloadManager, and lessons go through VodDownLoader, started by VodSite. A bound client drives
 * the queues through DownloadBinder: it loads each list from the database by setting a listener,
 * then adds, starts, pauses, removes or deletes tasks. The downloaders report back through the
 * DownloadListener and OnDownloadListener callbacks; each callback finds the task by a key,
 * updates it in memory and in the database, and tells the listener its list index. On finish,
 * error or failure a callback starts the first waiting task in that category, and a connectivity
 * receiver pauses or resumes all three queues.
 */
package com.bl.blwx.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.listener.DownloadActionListener;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.listener.download.DownloadCallback2;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.FileUtils;
import com.bl.blwx.utils.NetworkUtils2;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements both downloader callback interfaces itself, so each callback can reach the task lists
 * and listeners directly. All task lookups are linear searches, and the index found is passed to
 * the listener, so list order is shared with the screen.
 */
public class DownloadService extends Service implements DownloadListener, VodDownLoader.OnDownloadListener {

    public static final String TAG = "DownloadService";
    /**
     * These values are the states of video, lesson and document tasks; a document keeps its state
     * in getPageCount(). The binder methods and findVideoOrDocIndex also take them as a category
     * selector: STATE_DOWNLOADING picks videos, STATE_FINISHED documents, STATE_WAITING lessons,
     * and STATE_PREPARING all three at once.
     */
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FINISHED = 4;
    /**
     * For lessons this is also a real state: onDLPrepare sets it before any bytes arrive, and
     * pauseAllOfType and resumeAllOfType then treat it as not downloading.
     */
    public static final int STATE_PREPARING = 5;
    /**
     * Set to the service itself in onCreate, and used for storage paths and to build VodSite
     * instances.
     */
    private Context mContext;
    /**
     * Holds only unfinished videos. Finish and failure callbacks remove entries, and release()
     * clears the list and sets it to null; setVideoListener creates it again.
     */
    private ArrayList<DownloadTask> mVideoTasks = new ArrayList<>();
    /**
     * Unfinished handouts. Each handout's state is kept in its page-count field, not in a status
     * field.
     */
    private ArrayList<DocumentInfo> mDocTasks = new ArrayList<>();
    /**
     * Unfinished lessons. A lesson's getLength() value holds its vodId once one is known, and
     * findLessonIndex matches callbacks against it.
     */
    private ArrayList<LiveBackTask> mLessonTasks = new ArrayList<>();
    private DownloadManager mDownloadManager;
    private TaskDbManager mDataBaseManager;
    /**
     * Set only while a screen is bound; onUnbind clears all three listeners, so every callback
     * checks them for null before use.
     */
    private DownloadCallback2 mVideoListener;
    private DownloadCallback mDocListener;
    private DownloadActionListener mLessonListener;
    private DownloadBinder mBinder = new DownloadBinder();

    private NetworkInfo mNetworkInfo;
    private ConnectivityManager mConnectivityManager;

    /**
     * The lesson vodId and list index watched by the progress poll in mHandler. Message 0 sets
     * both, and release() resets the index to 0.
     */
    private String mCurrentUrl;
    private int mCurrentIndex;
    /**
     * Gates the once-per-second lesson poll. onDLStart and message 0 set it; onDLStop clears it,
     * and the next tick then does not reschedule.
     */
    private boolean mDownloading = false;
    private VodDownLoader mVodDownLoader;
    /**
     * Set once a lesson has been started automatically, so addLessonTask starts only the first
     * queued lesson by itself. Later lessons wait for onDLFinish to start them.
     */
    private boolean mAutoStarted = false; //课程是否自动下载

    private long mLastUpdateTime = 0;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the service, which
     * is the main thread. Lesson callbacks post their work here, so the lesson list is changed
     * from that one thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Sent by onDLPrepare: it records which lesson to watch and starts the poll one
                // second later.
                case 0:  //开始下载
                    mDownloading = true;
                    mCurrentUrl = (String) msg.obj;
                    mCurrentIndex = findLessonIndex(mCurrentUrl);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1: //更新进度
                    // The poll stops itself when mDownloading is false, the index is negative or
                    // the list is empty; removeMessages(1) in the finish, error, stop and delete
                    // paths also ends it.
                    if (mDownloading && mCurrentIndex >= 0 && mLessonTasks.size() > 0) {
                        // The same GSD folder handed to VodDownLoader, with the user group id as a
                        // subfolder.
                        String path = getDocDir(mContext) + SessionPrefs.getUserGroupId() + "/";
                        LiveBackTask task = mLessonTasks.get(mCurrentIndex);
                        task.setIndexes(DownloadService.STATE_DOWNLOADING);
                        // Measures the file named by the lesson's getLength() value. The formatted
                        // size, the app-wide receive speed and the raw byte count are kept in the
                        // columnId, path and progress fields.
                        long size = FileUtils.getFileSize(new File(path + task.getLength()));
                        task.setColumnId(FileUtils.formatSize(size));
                        task.setPath(NetworkUtils2.formatSpeed(NetworkUtils2.getUidRxBytes(getApplicationInfo().uid)));
                        // Progress here is a byte count cast to int, not a percentage as it is for
                        // videos.
                        task.setProgress((int) size);
                        if (mLessonListener != null)
                            mLessonListener.notifyItemChanged(mCurrentIndex, task.getServiceType());
                        // Reschedules itself, so the loop runs every 1000 ms until one of the
                        // guards above fails.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                // Sent by onVodObject in startLiveBackDownload once VodSite has resolved a vodId,
                // so the download starts on this thread.
                case 100:
                    Bundle data = msg.getData();
                    String taskId = data.getString("taskId");
                    String vodId = data.getString("vodid");
                    startVodDownload(taskId, vodId);
                    break;
            }
        }
    };
    /**
     * Registered in onCreate for time ticks, connectivity changes and the app's "LoginSuccess"
     * broadcast. Time ticks match neither branch and do nothing.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            /** 网络状态变化时，修改任务状态 **/
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // When the session reports a network, all three queues resume. Otherwise the
                // active network type decides. Mobile and other types pause everything, and Wi-Fi
                // resumes. With no active network, nothing changes.
                if (SessionPrefs.isNetwork()) {
                    mBinder.resumeAllOfType(DownloadService.STATE_PREPARING);
                } else {
                    mConnectivityManager = getConnectivityManager();
                    mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        int pos = mNetworkInfo.getType();
                        switch (pos) {
                            case ConnectivityManager.TYPE_MOBILE:
                                mBinder.pauseAllOfType(DownloadService.STATE_PREPARING);
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                //恢复所有任务
                                mBinder.resumeAllOfType(DownloadService.STATE_PREPARING);
                                break;
                            default:
                                mBinder.pauseAllOfType(DownloadService.STATE_PREPARING);
                                break;
                        }
                    }
                }
            } else if (action.equals("LoginSuccess")) {
                // release() sets both downloaders to null, and this rebuilds them for the user
                // group now in SessionPrefs, so a new login gets a downloader bound to its own
                // folder.
                if (mVodDownLoader == null) {
                    Log.e(TAG, "onCreate: init VodDownLoader");
                    mVodDownLoader = VodDownLoader.instance(getApplicationContext(),
                            SessionPrefs.getUserGroupId(), DownloadService.this, getDocDir(mContext));
                }
                if (mDownloadManager == null) {
                    Log.d(TAG, "onCreate: init mDownloadManager");
                    mDownloadManager = new DownloadManager(DownloadService.this, getVideoDir());
                }
            }

        }
    };

    /**
     * Runs on mHandler after VodSite resolves the vodId. The vodId is saved to the database before
     * the result code is checked, so it is recorded even when the download is refused.
     */
    private void startVodDownload(String taskId, String vodId) {
        int errCode = mVodDownLoader.download(vodId);
        /** 记录回放任务对应的 vodId **/
        mDataBaseManager.updateLiveBackVodId(taskId, vodId);
        switch (errCode) {
            case -201:
                ToastUtil.show("请先调用vodSite.getObject(),onVodObject 响应后再下载");
                break;
            // On success, the vodId is copied into the lesson whose getServiceType() equals
            // taskId. From then on, findLessonIndex can match the downloader's callbacks, which
            // carry only the vodId. Result codes not listed below are ignored without a message.
            case 0:
                for (int i = 0; i < mLessonTasks.size(); i++) {
                    LiveBackTask taskModel = mLessonTasks.get(i);
                    if (taskModel.getServiceType().equals(taskId)) {
                        taskModel.setLength(vodId);
                    }
                }
                break;
            case 1:
                ToastUtil.show("录制件已在下载队列中");
                break;
            case 2:
                ToastUtil.show("已有下载任务 。将被添加到队列稍后下载");
                break;
            case 3:
                ToastUtil.show("SD卡异常");
                break;
            case 6:
                ToastUtil.show("下载地址为空");
                break;
        }
    }

    /**
     * Looks the system service up on the first call and caches it in mConnectivityManager.
     */
    private ConnectivityManager getConnectivityManager() {
        if (null == mConnectivityManager) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    /**
     * Uses the app's external "video" folder when external storage is mounted and the internal
     * files folder otherwise. The path always ends in a slash, so a file name can be appended
     * directly. Handout PDFs are stored here too.
     */
    private String getVideoDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return mContext.getExternalFilesDir("video").getAbsolutePath() + "/";
        else
            return mContext.getFilesDir() + File.separator + "video/";
    }

    /**
     * Same choice of storage as getVideoDir, but for the GSD folder that VodDownLoader writes
     * lesson files to.
     */
    private String getDocDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            return context.getExternalFilesDir("GSD").getAbsolutePath() + "/";
        else
            return context.getFilesDir() + File.separator + "GSD/";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = DownloadService.this;

        /** 注册一个广播接收器 **/
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("LoginSuccess");
        // Registered before the downloaders are built, and unregistered in onDestroy. A later
        // LoginSuccess broadcast can therefore rebuild a downloader that release() has dropped.
        registerReceiver(mReceiver, filter);

        Log.d(TAG, "onCreate: ");
        // The null checks let this share its work with the LoginSuccess branch of the receiver,
        // which runs the same setup after release().
        if (mDownloadManager == null) {
            Log.d(TAG, "onCreate: init mDownloadManager");
            mDownloadManager = new DownloadManager(DownloadService.this, getVideoDir());
        }

        if (mDataBaseManager == null) {
            Log.d(TAG, "onCreate: init mDataBaseManager");
            mDataBaseManager = TaskDbManager.getInstance(getApplicationContext());
        }

        // saveDocThumbnail renders handout covers with pdfbox, which reads its fonts from assets.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(getApplicationContext());

        // Binds the lesson downloader to the user group id current at creation time and to the GSD
        // folder.
        if (mVodDownLoader == null) {
            Log.e(TAG, "onCreate: init VodDownLoader");
            mVodDownLoader = VodDownLoader.instance(getApplicationContext(),
                    SessionPrefs.getUserGroupId(), this, getDocDir(mContext));
        }

    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        /** 停止前台服务**/
        stopForeground(true);
        /** 移除所有消息 **/
        mHandler.removeCallbacksAndMessages(null);
        /** 移除广播接收器**/
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");
        // Returns the single DownloadBinder, whose methods act directly on this service's fields;
        // the client calls them in-process.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Downloads keep running after the screen goes away. Only the listeners are dropped, and
        // callbacks update memory and the database alone until a screen sets a listener again.
        mVideoListener = null;
        mDocListener = null;
        mLessonListener = null;
        return super.onUnbind(intent);
    }


    @Override
    public void onMp4Started(String vodId, long downLoadSize, long length) {
        int index = findVideoOrDocIndex(vodId, DownloadService.STATE_DOWNLOADING);
        if (index >= 0) {
            DownloadTask task = mVideoTasks.get(index);

            task.setDownloading(false);
            task.setStatus(DownloadService.STATE_DOWNLOADING);
            // Persists the state with the total and downloaded sizes as text; for example, a
            // length of 5242880 is stored as "5.0MB".
            mDataBaseManager.updateTaskProgress(vodId,
                    task.getProgress(), DownloadService.STATE_DOWNLOADING,
                    task.getTaskId(), formatFileSize(length), formatFileSize(downLoadSize));

            if (mVideoListener != null) {
                mVideoListener.notifyVideoStarted(index, task.getTaskId());
            }
        }
    }

    @Override
    public void onMp4Paused(String vodId, long downLoadSize, long length) {
        int index = findVideoOrDocIndex(vodId, DownloadService.STATE_DOWNLOADING);
        if (index >= 0) {
            DownloadTask task = mVideoTasks.get(index);

            task.setDownloading(false);
            task.setStatus(DownloadService.STATE_PAUSED);
            mDataBaseManager.updateTaskProgress(vodId, task.getProgress(),
                    DownloadService.STATE_PAUSED, task.getTaskId(), formatFileSize(length), formatFileSize(downLoadSize));

            if (mVideoListener != null) {
                mVideoListener.notifyVideoChanged(index, task.getTaskId());
            }
        }
    }

    @Override
    public void onMp4Update(String vodId, int progress, long downLoadSize, long length, int duration) {
        int index = findVideoOrDocIndex(vodId, DownloadService.STATE_DOWNLOADING);
        if (index >= 0) {
            // The speed comes from the bytes received by the whole app's uid, not from this one
            // transfer.
            String speed = NetworkUtils2.formatSpeed(NetworkUtils2.getUidRxBytes(getApplicationInfo().uid));
            DownloadTask task = mVideoTasks.get(index);
            // Updates are kept in memory only; the database is written on start, pause, error and
            // finish.
            task.setProgress(progress);
            task.setLength(formatFileSize(length));
            task.setDownLength(formatFileSize(downLoadSize));
            task.setDownload(speed);
            task.setStatus(duration);
            // The downloading flag is true only below 100 percent. saveProgress relies on it to
            // decide which videos to pause.
            if (progress < 100)
                task.setDownloading(true);
            else
                task.setDownloading(false);

            if (mVideoListener != null) {
                mVideoListener.notifyVideoChanged(index, task.getTaskId());
            }
            Log.d(TAG, "updateProgress: " + progress);
        }
    }

    @Override
    public void onMp4Error(String vodId, long downLoadSize, long length) {

        int index = findVideoOrDocIndex(vodId, DownloadService.STATE_DOWNLOADING);
        if (index < 0) {
            return;
        }
        DownloadTask task = mVideoTasks.get(index);
        // -1 marks an error in both progress and status; it lies outside the state constants, so
        // resume logic treats it like any state other than downloading.
        task.setProgress(-1);
        task.setDownloading(false);
        task.setStatus(-1);

        mDataBaseManager.updateTaskProgress(vodId, task.getProgress(), -1,
                task.getTaskId(), formatFileSize(length), formatFileSize(downLoadSize));
        if (mVideoListener != null) {
            mVideoListener.notifyVideoChanged(index, task.getTaskId());
        }
        // The failed task stays in the list. The first task still WAITING is started, so one error
        // does not stall the queue.
        for (int i = 0; i < mVideoTasks.size(); i++) {
            task = mVideoTasks.get(i);
            if (task.getStatus() == DownloadService.STATE_WAITING) {
                mBinder.startTaskOfType(task.getUrl(), task.getTaskId(), DownloadService.STATE_DOWNLOADING);
                break;
            }
        }
    }

    @Override
    public void onMp4Failed(String vodId) {
        int index = findVideoOrDocIndex(vodId, DownloadService.STATE_DOWNLOADING);
        if (index < 0) {
            return;
        }
        DownloadTask task = mVideoTasks.get(index);
        // Unlike onMp4Error, the task is removed from the list and the database is not written.
        mVideoTasks.remove(index);

        if (mVideoTasks != null && mVideoTasks.size() > 0) {
            for (int i = 0; i < mVideoTasks.size(); i++) {
                task = mVideoTasks.get(i);
                if (task.getStatus() == DownloadService.STATE_WAITING) {
                    mBinder.startTaskOfType(task.getUrl(), task.getTaskId(), DownloadService.STATE_DOWNLOADING);
                    break;
                }
            }
        } else {
            if (mVideoListener != null) {
                mVideoListener.notifyAllVideosDone();
            }
        }
    }

    @Override
    public void onMp4Finished(String vodId, long downLoadSize, long length) {
        // The literal 1 equals STATE_DOWNLOADING, so this searches the video list.
        int index = findVideoOrDocIndex(vodId, 1);
        if (index < 0) {
            return;
        }
        DownloadTask task = mVideoTasks.get(index);
        task.setStatus(DownloadService.STATE_FINISHED);

        mDataBaseManager.updateTaskProgress(vodId, task.getProgress(), DownloadService.STATE_FINISHED,
                task.getTaskId(), formatFileSize(length), formatFileSize(downLoadSize));

        // Creates the group and child records for the finished video when they are missing for the
        // current column. Each is checked on its own, so a second video in the same group adds
        // only its child record.
        if (mDataBaseManager.queryGroupTask(task.getGroupId(), SessionPrefs.getColumnId()) == null) {
            FileInfo fileInfo = new FileInfo(task.getGroupId(), task.getClassId(),
                    task.getGroupTitle(), SessionPrefs.getUserGroupId(), task.getGroupIndex(), SessionPrefs.getColumnId());
            mDataBaseManager.insertGroupTask(fileInfo);
        }

        if (mDataBaseManager.queryChildTask(task.getChildId(), SessionPrefs.getColumnId()) == null) {
            DownloadInfo info = new DownloadInfo(task.getChildId(), task.getChildTitle(),
                    SessionPrefs.getUserGroupId(), task.getGroupId(), task.getChlidIndex(), SessionPrefs.getColumnId());
            mDataBaseManager.insertChildTask(info);
        }
        // Removed before the listener is notified, so the index sent is the position the item held
        // before removal.
        mVideoTasks.remove(index);

        if (mVideoListener != null) {
            mVideoListener.notifyVideoFinished(index, task.getTaskId());
        }

        // Starts the first waiting video. If the list is now empty, the listener hears that all
        // videos are done.
        if (mVideoTasks != null && mVideoTasks.size() > 0) {
            for (int i = 0; i < mVideoTasks.size(); i++) {
                task = mVideoTasks.get(i);
                if (task.getStatus() == DownloadService.STATE_WAITING) {
                    mBinder.startTaskOfType(task.getUrl(), task.getTaskId(), DownloadService.STATE_DOWNLOADING);
                    break;
                }
            }
        } else {
            if (mVideoListener != null) {
                mVideoListener.notifyAllVideosDone();
            }
        }

    }

    @Override
    public void onMp4Saved(String vodId, long downLoadSize, long length, String newVodId) {
        // The old task is marked paused, and a task whose URL equals newVodId is started in its
        // place. Either lookup may find nothing, and each is handled on its own.
        int index = findVideoOrDocIndex(vodId, 1);
        if (index >= 0) {
            DownloadTask task = mVideoTasks.get(index);

            task.setStatus(DownloadService.STATE_PAUSED);


            mDataBaseManager.updateTaskProgress(vodId, task.getProgress(),
                    DownloadService.STATE_PAUSED, task.getTaskId(), formatFileSize(length), formatFileSize(downLoadSize));
            if (mVideoListener != null) {
                mVideoListener.notifyVideoSaved(index, task.getTaskId());
            }
        }

        int pos = findVideoOrDocIndex(newVodId, 1);
        if (pos >= 0) {
            DownloadTask task1 = mVideoTasks.get(pos);
            mBinder.startTaskOfType(task1.getUrl(), task1.getTaskId(), DownloadService.STATE_DOWNLOADING);
        }
    }

    @Override
    public void onPdfStarted(String localPath, long downLoadSize, long length) {
        // The localPath argument is matched against each handout's getDocName(), the remote path
        // that startTaskOfType passed to startPdf.
        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);
            docInfo.setPageCount(DownloadService.STATE_DOWNLOADING);
            // The literal 1 passed as state equals STATE_DOWNLOADING; getDocCover() is the key for
            // the handout's database row.
            mDataBaseManager.updateHandoutTask(localPath, docInfo.getProgress(), 1, docInfo.getDocCover(), formatFileSize(length), formatFileSize(downLoadSize));
            if (mDocListener != null) {
                mDocListener.notifyDocStarted(index, docInfo.getDocCover());
            }
        }
    }

    @Override
    public void onPdfPaused(String localPath, long downLoadSize, long length) {
        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);
            docInfo.setPageCount(DownloadService.STATE_PAUSED);
            mDataBaseManager.updateHandoutTask(localPath, docInfo.getProgress(), 2, docInfo.getDocCover(), formatFileSize(length), formatFileSize(downLoadSize));
            if (mDocListener != null) {
                mDocListener.notifyDocChanged(index, docInfo.getDocCover());
            }
            // Unlike video pauses, a handout pause starts the first handout still waiting.
            for (int i = 0; i < mDocTasks.size(); i++) {
                docInfo = mDocTasks.get(i);
                if (docInfo.getPageCount() == DownloadService.STATE_WAITING) {
                    mBinder.startTaskOfType(docInfo.getDocName(), docInfo.getDocCover(), DownloadService.STATE_FINISHED);
                    break;
                }
            }
        }
    }

    @Override
    public void onPdfUpdate(String localPath, int progress, long downLoadSize, long length, long speed, int status) {
        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);
            docInfo.setProgress(progress);
            // The formatted total, the downloaded size and the speed are stored in the docAuthor,
            // localPath and md5 fields. Speed is formatted as a size, so 2048 shows as "2.0KB".
            docInfo.setDocAuthor(formatFileSize(length));
            docInfo.setLocalPath(formatFileSize(downLoadSize));
            docInfo.setMd5(formatFileSize(speed));
            // The status from the downloader replaces the state in the page-count field.
            docInfo.setPageCount(status);

            if (mDocListener != null) {
                mDocListener.notifyDocChanged(index, docInfo.getDocCover());
            }
            Log.d(TAG, "updateProgress: " + progress);
        }
    }

    @Override
    public void onPdfError(String localPath, long downLoadSize, long length) {

        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);
            docInfo.setProgress(-1);
            docInfo.setPageCount(-1);
            mDataBaseManager.updateHandoutTask(localPath, docInfo.getProgress(), -1, docInfo.getDocCover(), formatFileSize(length), formatFileSize(downLoadSize));
            if (mDocListener != null) {
                mDocListener.notifyDocChanged(index, docInfo.getDocCover());
            }
            for (int i = 0; i < mDocTasks.size(); i++) {
                docInfo = mDocTasks.get(i);
                if (docInfo.getPageCount() == DownloadService.STATE_WAITING) {
                    mBinder.startTaskOfType(docInfo.getDocName(), docInfo.getDocCover(), DownloadService.STATE_FINISHED);
                    break;
                }
            }
        }

    }

    @Override
    public void onPdfFailed(String localPath) {
        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            // The failed handout is removed without a database write. The next waiting one starts,
            // or the listener hears that all handouts are done.
            mDocTasks.remove(index);
            if (mDocTasks != null && mDocTasks.size() > 0) {
                for (int i = 0; i < mDocTasks.size(); i++) {
                    DocumentInfo docInfo = mDocTasks.get(i);
                    if (docInfo.getPageCount() == DownloadService.STATE_WAITING) {
                        mBinder.startTaskOfType(docInfo.getDocName(), docInfo.getDocCover(), DownloadService.STATE_FINISHED);
                        break;
                    }
                }
            } else {
                if (mDocListener != null) {
                    mDocListener.notifyAllDocsDone();
                }
            }
        }
    }

    @Override
    public void onPdfFinished(String localPath, long downLoadSize, long length) {

        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);

            docInfo.setPageCount(DownloadService.STATE_FINISHED);
            mDataBaseManager.updateHandoutTask(localPath, docInfo.getProgress(),
                    DownloadService.STATE_FINISHED, docInfo.getDocCover(),
                    formatFileSize(length), formatFileSize(downLoadSize));
            // Renders the cover on a background thread. It must run before removal, because its
            // database update is keyed by getDocCover() and not by list position.
            saveDocThumbnail(docInfo.getDocPath(), docInfo.getDocCover(), docInfo.getDocName());

            // Removed before the listener call, so the index sent is the one the handout had
            // before removal.
            mDocTasks.remove(index);

            if (mDocListener != null) {
                mDocListener.notifyDocFinished(index, docInfo.getDocCover());
            }

            if (mDocTasks != null && mDocTasks.size() > 0) {
                /** 开始下一个待下载的任务 **/
                for (int i = 0; i < mDocTasks.size(); i++) {
                    docInfo = mDocTasks.get(i);
                    if (docInfo.getPageCount() == DownloadService.STATE_WAITING) {
                        mBinder.startTaskOfType(docInfo.getDocName(), docInfo.getDocCover(), DownloadService.STATE_FINISHED);
                        break;
                    }
                }
            } else {
                if (mDocListener != null) {
                    mDocListener.notifyAllDocsDone();
                }
            }
        }

    }

    @Override
    public void onPdfSaved(String localPath, long downLoadSize, long length, String newLocalPath) {

        int index = findVideoOrDocIndex(localPath, DownloadService.STATE_FINISHED);
        if (index >= 0) {
            DocumentInfo docInfo = mDocTasks.get(index);

            docInfo.setPageCount(DownloadService.STATE_PAUSED);

            // The literal 2 equals STATE_PAUSED; the new local path is then looked up and started
            // the same way the paused one was.
            mDataBaseManager.updateHandoutTask(localPath, docInfo.getProgress(),
                    2, docInfo.getDocCover(), formatFileSize(length), formatFileSize(downLoadSize));
            if (mDocListener != null) {
                mDocListener.notifyDocSaved(index, docInfo.getDocCover());
            }
        }

        int pos = findVideoOrDocIndex(newLocalPath, DownloadService.STATE_FINISHED);
        if (pos >= 0) {
            DocumentInfo docInfo = mDocTasks.get(pos);
            mBinder.startTaskOfType(docInfo.getDocName(), docInfo.getDocCover(), DownloadService.STATE_FINISHED);
        }

    }

    /**
     * STATE_DOWNLOADING searches videos by URL and STATE_FINISHED searches handouts by doc name.
     * Any other type, or no match, returns -1, and the first matching index wins.
     */
    private int findVideoOrDocIndex(String localPath, int type) {
        switch (type) {
            case DownloadService.STATE_DOWNLOADING://视频
                if (mVideoTasks != null) {
                    for (int i = 0; i < mVideoTasks.size(); i++) {
                        DownloadTask item = mVideoTasks.get(i);
                        if (localPath.equals(item.getUrl())) {
                            return i;
                        }
                    }
                }
                break;
            case DownloadService.STATE_FINISHED://文档
                if (mDocTasks != null) {
                    for (int i = 0; i < mDocTasks.size(); i++) {
                        DocumentInfo docInfo = mDocTasks.get(i);
                        if (localPath.equals(docInfo.getDocName())) {
                            return i;
                        }
                    }
                }
                break;
        }
        return -1;
    }

    /**
     * Matches against each lesson's getLength() value, which holds the vodId after
     * startVodDownload or the downloader task id after onDLPrepare.
     */
    private int findLessonIndex(String localPath) {
        if (mLessonTasks != null) {
            for (int i = 0; i < mLessonTasks.size(); i++) {
                LiveBackTask task = mLessonTasks.get(i);
                if (localPath.equals(task.getLength())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 渲染PDF首页为封面图并保存到数据库
     */
    private void saveDocThumbnail(final String localPath, final String cover, final String taskId) {
        // Runs off the main thread because loading and rendering a PDF can be slow. Only the list
        // update is posted back to mHandler.
        new Thread(new Runnable() {
            Bitmap cacheBitmap = null;

            @Override
            public void run() {
                try {
                    File sourceFile = new File(localPath);
                    // The file is opened with a fixed password string passed to pdfbox.
                    com.tom_roush.pdfbox.pdmodel.PDDocument document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(sourceFile, "PDF_PASSWORD");
                    try {
                        com.tom_roush.pdfbox.rendering.PDFRenderer pdfRender = new com.tom_roush.pdfbox.rendering.PDFRenderer(document);
                        // Renders only the first page at 30 DPI; a US Letter page of 612 by 792
                        // points gives 612 / 72 × 30 = 255 by 330 pixels.
                        cacheBitmap = pdfRender.renderImageWithDPI(0, 30.0f, com.tom_roush.pdfbox.rendering.ImageType.RGB);
                    } finally {
                        // Closed in finally, so the document is released even when rendering
                        // throws.
                        document.close();
                    }
                    if (null != cacheBitmap) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        // Stored as URL-safe Base64 PNG text, the same encoding used for video and
                        // lesson thumbnails.
                        final String imgStr = Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE);
                        mDataBaseManager.updateHandoutImage(cover, imgStr);
                        // Posted to mHandler so the list is changed on the same thread as the
                        // other callbacks. If the handout has already been removed, the lookup
                        // finds nothing and only the database keeps the image.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                int index = findVideoOrDocIndex(taskId, DownloadService.STATE_FINISHED);
                                if (index >= 0) {
                                    DocumentInfo docInfo = mDocTasks.get(index);
                                    docInfo.setNote(imgStr);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onRecordInfo(String taskId, long startTime, long endTime, long recordSize) {
    }

    @Override
    public void onDLFinish(final String taskId, final String path) {
        Log.e(TAG, "onDLFinish----" + taskId);
        // VodDownLoader callbacks are posted to mHandler, so the lesson list and the poll are
        // handled on one thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = findLessonIndex(taskId);
                if (index >= 0) {
                    // Stops the poll before the lesson is removed, so a pending tick cannot read
                    // the wrong lesson at a stale index.
                    mHandler.removeMessages(1);
                    LiveBackTask task = mLessonTasks.get(index);
                    mLessonTasks.remove(index);

                    // Saves the finished file path and state under the vodId that the lesson was
                    // matched by.
                    mDataBaseManager.updateLiveBackPath(taskId, path, DownloadService.STATE_FINISHED);

                    if (mLessonListener != null) {
                        mLessonListener.notifyItemFinished(index, task.getServiceType());
                    }

                    if (mLessonTasks != null && mLessonTasks.size() > 0) {
                        for (int i = 0; i < mLessonTasks.size(); i++) {
                            task = mLessonTasks.get(i);
                            if (task.getIndexes() == DownloadService.STATE_WAITING) {
                                String downlaodServiceType = task.getDownload();
                                // Rebuilds the VodSite start parameters from the stored lesson
                                // fields: domain, nickname, live id and join password. Any service
                                // type other than "webcast" counts as training. The same block
                                // appears in every place a lesson is started.
                                InitParam initParam = new InitParam();
                                initParam.setDomain(task.getDownLength());
                                initParam.setNickName(task.getImage());
                                if (downlaodServiceType.equals("webcast")) {
                                    initParam.setServiceType(ServiceType.WEBCAST);
                                } else {
                                    initParam.setServiceType(ServiceType.TRAINING);
                                }
                                initParam.setDownload(true);
                                initParam.setLiveId(task.getTaskId());
                                initParam.setJoinPwd(task.getUserId());
                                // Only the first waiting lesson is started. Later ones follow as
                                // each one finishes.
                                mBinder.startLiveBackDownload(task.getLength(), task.getServiceType(), initParam);
                                break;
                            }
                        }

                    } else {
                        if (mLessonListener != null) {
                            mLessonListener.notifyAllFinished();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDLPrepare(final String taskId) {
        Log.e(TAG, "onDLPrepare----" + taskId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = findLessonIndex(taskId);
                if (index >= 0) {
                    // The preparing state is saved to the database as well as memory, and the
                    // downloader task id is copied into getLength(). The poll's file check and
                    // later callbacks then match the same id.
                    mDataBaseManager.updateLiveBackStatus(taskId, DownloadService.STATE_PREPARING);
                    LiveBackTask task = mLessonTasks.get(index);
                    task.setIndexes(DownloadService.STATE_PREPARING);
                    task.setLength(taskId);
                    if (mLessonListener != null) {
                        mLessonListener.notifyItemPreparing(index, task.getServiceType());
                    }

                    // Message 0 starts the one-second progress poll for this lesson.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = taskId;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onDLPosition(String taskId, int position) {
        Log.e(TAG, "onDLPosition----" + taskId);
    }

    @Override
    public void onDLStart(final String taskId) {
        Log.e(TAG, "onDLStart----" + taskId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = findLessonIndex(taskId);
                if (index >= 0) {
                    // Restarts the poll's gate; if the poll has stopped, it resumes only with the
                    // next message 0 from onDLPrepare.
                    mDownloading = true;
                    //视频正在下载
                    LiveBackTask task = mLessonTasks.get(index);
                    task.setIndexes(DownloadService.STATE_DOWNLOADING);
                    if (mLessonListener != null) {
                        mLessonListener.notifyItemChanged(index, task.getServiceType());
                    }
                }
            }
        });
    }

    @Override
    public void onDLStop(final String taskId) {
        Log.e(TAG, "onDLStop----" + taskId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = findLessonIndex(taskId);
                if (index >= 0) {
                    //视频正在下载 暂停
                    LiveBackTask task = mLessonTasks.get(index);
                    task.setIndexes(DownloadService.STATE_PAUSED);
                    // Clearing the flag ends the poll at its next tick, without removing the
                    // message.
                    mDownloading = false;
                    if (mLessonListener != null) {
                        mLessonListener.notifyItemStopped(index, task.getServiceType(), mLessonTasks);
                    }
                }
            }
        });
    }

    @Override
    public void onDLError(final String taskId, final int errCode) {
        Log.e(TAG, "onDLError----" + taskId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int index = findLessonIndex(taskId);
                if (index >= 0) {
                    LiveBackTask task = mLessonTasks.get(index);
                    // -1 marks the lesson as failed in memory only, and the error code is not used
                    // here. The next lesson is not started.
                    task.setIndexes(-1);
                    /**文件为下载完全停止更新**/
                    mHandler.removeMessages(1);
                    if (mLessonListener != null) {
                        mLessonListener.notifyItemChanged(index, task.getServiceType());
                    }
                }
            }
        });
    }

    /**
     * Picks the largest binary unit the value reaches and prints one decimal place. For example,
     * 1536 gives "1.5KB" and 5242880 gives "5.0MB". Values under 1024 print whole bytes, such as
     * "500B", and zero or negative values print "0B". Rounding can show the next unit's boundary:
     * 1048575 gives "1024.0KB". The pattern uses the default locale, so the decimal mark can be a
     * comma.
     */
    public String formatFileSize(long paramLong) {
        String str = "###.0";
        StringBuffer localStringBuffer = new StringBuffer();
        DecimalFormat localDecimalFormat = new DecimalFormat(str);
        if (paramLong >= 1073741824L) {
            double d4 = paramLong;
            localStringBuffer.append(localDecimalFormat.format(d4 / 1073741824.0D));
            localStringBuffer.append("GB");
        } else if (paramLong >= 1048576L) {
            double d3 = paramLong;
            localStringBuffer.append(localDecimalFormat.format(d3 / 1048576.0D));
            localStringBuffer.append("MB");
        } else if (paramLong >= 1024L) {
            double d2 = paramLong;
            localStringBuffer.append(localDecimalFormat.format(d2 / 1024.0D));
            localStringBuffer.append("KB");
        } else if (paramLong < 1024L) {
            if (paramLong <= 0L) {
                localStringBuffer.append("0B");
            } else {
                localStringBuffer.append((int) paramLong);
                localStringBuffer.append("B");
            }
        }
        return localStringBuffer.toString();
    }

    /**
     * Result codes that onVodErr can pass to getErrorMessage, each with the message it maps to.
     */
    final int ERR_INVALID_DOMAIN = -100; // domain不正确

    final int ERR_TIMEOUT = -101; // 超时

    final int ERR_RESERVED_102 = -102;

    final int ERR_SITE_UNAVAILABLE = -103; // 站点不可用

    final int ERR_NO_NETWORK = -104; // 无网络请检查网络连接

    final int ERR_DATA_EXPIRED = -105; // 数据过期

    final int ERR_INVALID_SERVICE_TYPE = -106; // 请检查填写的serviceType

    final int ERR_INVALID_PARAMS = -107; // 请检查参数

    final int ERR_NEED_VOD_OBJECT = -201;

    final int ERR_VOD_OBJECT_FAILED = 14; // 调用getVodObject失败

    final int ERR_VOD_NOT_FOUND = 15; // 点播编号不存在或点播不存在

    final int ERR_VOD_PASSWORD = 16; // 点播密码错误

    final int ERR_LOGIN = 17; // 登录帐号或登录密码错误

    final int ERR_UNSUPPORTED_DEVICE = 18; // 不支持移动设备

    /**
     * Codes not handled here, and ERR_RESERVED_102, yield an empty string, and onVodErr shows no
     * toast for it.
     */
    private String getErrorMessage(int errCode) {
        String message = "";
        switch (errCode) {
            case ERR_LOGIN:
                message = "登录帐号或登录密码错误";
                break;
            case ERR_TIMEOUT:
                message = "超时";
                break;
            case ERR_NO_NETWORK:
                message = "无网络请检查网络连接";
                break;
            case ERR_SITE_UNAVAILABLE:
                message = "站点不可用";
                break;
            case ERR_UNSUPPORTED_DEVICE:
                message = "不支持移动设备";
                break;
            case ERR_INVALID_DOMAIN:
                message = "domain 不正确";
                break;
            case ERR_RESERVED_102:

                break;
            case ERR_DATA_EXPIRED:
                message = "数据过期";
                break;
            case ERR_INVALID_SERVICE_TYPE:
                message = "请检查填写的serviceType";
                break;
            case ERR_INVALID_PARAMS:
                message = "请检查参数";
                break;
            case ERR_VOD_OBJECT_FAILED:
                message = "调用getVodObject失败";
                break;
            case ERR_VOD_NOT_FOUND:
                message = "点播编号不存在或点播不存在";
                break;
            case ERR_VOD_PASSWORD:
                message = "点播密码错误";
                break;
            case ERR_NEED_VOD_OBJECT:
                message = "请先调用getVodObject";
                break;
        }
        return message;
    }

    /**
     * Every method runs on the caller's thread and changes the service's lists directly. Callers
     * must use the main thread, where the callbacks posted to mHandler also run.
     */
    public class DownloadBinder extends Binder {

        //设置视频 更新广播及数据
        public void setVideoListener(DownloadCallback2 listener) {
            // Reloads the video list from the database for the current user group and column. The
            // list handed to the listener is the same object the service changes, so both sides
            // see the same items.
            mVideoListener = listener;
            if (mVideoTasks == null) {
                mVideoTasks = new ArrayList<>();
            }
            // Clearing discards in-memory progress, speed and state for videos already listed.
            mVideoTasks.clear();
            List<DownloadTask> tasks = mDataBaseManager.
                    queryTasksByUserAndColumn(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    DownloadTask item = tasks.get(i);
                    // Finished videos are left out. Every other one is set to WAITING in memory
                    // only, whatever state the database holds, and none is started here.
                    if (item.getStatus() != DownloadService.STATE_FINISHED) {
                        item.setStatus(DownloadService.STATE_WAITING);
                        mVideoTasks.add(item);
                    }
                }
            }
            // The listener must not be null, because it is called here without a check.
            mVideoListener.setItems(mVideoTasks);
        }


        public void setDocListener(DownloadCallback listener) {
            mDocListener = listener;
            if (mDocTasks == null) {
                mDocTasks = new ArrayList<>();
            }
            // Same reload as for videos, but the state is read and written through the page-count
            // field.
            mDocTasks.clear();
            List<DocumentInfo> docs = mDataBaseManager.
                    queryHandoutTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
            if (docs != null && docs.size() > 0) {
                for (int i = 0; i < docs.size(); i++) {
                    DocumentInfo item = docs.get(i);
                    if (item.getPageCount() != DownloadService.STATE_FINISHED) {
                        item.setPageCount(DownloadService.STATE_WAITING);
                        mDocTasks.add(item);
                    }
                }
            }
            mDocListener.setItems(mDocTasks);
        }


        /*  设置课程下载 更新广播监听器及数据  */
        public void setLessonListener(DownloadActionListener listener) {
            mLessonListener = listener;
            if (mLessonTasks == null) {
                mLessonTasks = new ArrayList<>();
            }
            // Same reload for lessons. Their state lives in the indexes field, and the listener
            // receives the list through setLessonItems.
            mLessonTasks.clear();
            List<LiveBackTask> lessons = mDataBaseManager.
                    queryLiveBackTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
            if (lessons != null && lessons.size() > 0) {
                for (int i = 0; i < lessons.size(); i++) {
                    LiveBackTask item = lessons.get(i);
                    if (item.getIndexes() != DownloadService.STATE_FINISHED) {
                        item.setIndexes(DownloadService.STATE_WAITING);
                        mLessonTasks.add(item);
                    }
                }
            }
            mLessonListener.setLessonItems(mLessonTasks);
        }

        public void startLessonAt(int pos, final String taskId) {
            // Setting the flag stops addLessonTask from auto-starting a lesson after a manual
            // start.
            mAutoStarted = true;
            // Stops every lesson that already has a vodId or task id stored, so at most this one
            // runs after the call.
            for (int i = 0; i < mLessonTasks.size(); i++) {
                mHandler.removeMessages(1);
                final LiveBackTask taskModel = mLessonTasks.get(i);
                taskModel.getIndexes();
                String length = taskModel.getLength();
                if (!TextUtils.isEmpty(length)) {
                    mVodDownLoader.stop(length);
                }
            }
            if (mLessonTasks.size() > 0) {
                // pos must be a valid index in mLessonTasks; nothing checks it against the list
                // size.
                LiveBackTask taskModel = mLessonTasks.get(pos);
                String downlaodServiceType = taskModel.getDownload();
                InitParam initParam = new InitParam();
                initParam.setDomain(taskModel.getDownLength());
                initParam.setNickName(taskModel.getImage());
                if (downlaodServiceType.equals("webcast")) {
                    initParam.setServiceType(ServiceType.WEBCAST);
                } else {
                    initParam.setServiceType(ServiceType.TRAINING);
                }
                initParam.setDownload(true);
                initParam.setLiveId(taskModel.getTaskId());
                initParam.setJoinPwd(taskModel.getUserId());
                // Starts resolving the lesson through VodSite. The download itself begins later,
                // when message 100 reaches startVodDownload.
                startLiveBackDownload(taskModel.getLength(), taskModel.getServiceType(), initParam);
            }
        }

        public void stopLesson(String vodID) {
            // Stops the poll and the downloader, then looks the lesson up by the same vodId.
            mHandler.removeMessages(1);
            mVodDownLoader.stop(vodID);
            int index = findLessonIndex(vodID);
            if (index >= 0) {
                LiveBackTask taskModel = null;
                int nextPos = index + 1;
                // Only the lesson right after the stopped one is considered, and only if it is
                // neither downloading nor preparing. For example, with [A, B, C], stopping A
                // starts B when B is waiting, paused or failed.
                if (mLessonTasks.size() > nextPos) {
                    taskModel = mLessonTasks.get(nextPos);
                    boolean pause = taskModel.getIndexes() != DownloadService.STATE_DOWNLOADING;
                    boolean prepare = taskModel.getIndexes() != DownloadService.STATE_PREPARING;
                    if (pause && prepare) {
                        String downlaodServiceType = taskModel.getDownload();
                        InitParam initParam = new InitParam();
                        initParam.setDomain(taskModel.getDownLength());
                        initParam.setNickName(taskModel.getImage());
                        if (downlaodServiceType.equals("webcast")) {
                            initParam.setServiceType(ServiceType.WEBCAST);
                        } else {
                            initParam.setServiceType(ServiceType.TRAINING);
                        }
                        initParam.setDownload(true);
                        initParam.setLiveId(taskModel.getTaskId());
                        initParam.setJoinPwd(taskModel.getUserId());
                        startLiveBackDownload(taskModel.getLength(), taskModel.getServiceType(), initParam);
                    }
                }
            }
        }

        /**
         * Grabs a frame from the video URL, with an empty header map, and stores it as Base64 PNG
         * both in the database by task id and on the matching in-memory video.
         */
        private void saveVideoThumbnail(final String content, final String taskId) throws IOException {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                media.setDataSource(content, new HashMap<String, String>());
                bitmap = media.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // The retriever is released in finally, so it is freed even when the data source
                // is rejected.
                media.release();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String imgStr = Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE);
                mDataBaseManager.updateTaskImage(taskId, imgStr);
                int index = findVideoOrDocIndex(content, 1);
                if (index >= 0) {
                    DownloadTask info = mVideoTasks.get(index);
                    info.setImage(imgStr);
                }
                // SDK 10 及以下手动回收 bitmap
                int sdkVersion = Build.VERSION.SDK_INT;
                // Bitmap.recycle is called only on API level 10 and below.
                if (sdkVersion <= 10) {
                    bitmap.recycle();
                }
            }
        }

        //暂停所有任务
        public void pauseAllTasks() {
            // Only a video in the downloading state gets a pause call, but every video is marked
            // paused in memory and in the database. No listener is notified.
            if (mVideoTasks != null && mVideoTasks.size() > 0) {
                for (int i = 0; i < mVideoTasks.size(); i++) {
                    DownloadTask task = mVideoTasks.get(i);
                    if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                        mDownloadManager.pauseMp4(task.getUrl(), task.getTaskId());
                    }
                    task.setStatus(DownloadService.STATE_PAUSED);
                    mDataBaseManager.updateTaskStatus(task.getTaskId(), DownloadService.STATE_PAUSED);
                }
            }
            if (mDocTasks != null && mDocTasks.size() > 0) {
                for (int i = 0; i < mDocTasks.size(); i++) {
                    DocumentInfo task = mDocTasks.get(i);
                    if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
                        mDownloadManager.pausePdf(task.getDocName(), task.getDocCover());
                    }
                    task.setPageCount(DownloadService.STATE_PAUSED);
                    // The literal 2 equals STATE_PAUSED.
                    mDataBaseManager.updateHandoutStatus(task.getDocCover(), 2);
                }
            }
            if (mLessonTasks != null && mLessonTasks.size() > 0) {
                for (int i = 0; i < mLessonTasks.size(); i++) {
                    LiveBackTask task = mLessonTasks.get(i);
                    // Stops every unfinished lesson that has an id stored, then marks all lessons
                    // paused under their getLength() key.
                    if (task.getIndexes() != DownloadService.STATE_FINISHED) {
                        String serviceId = task.getLength();
                        if (!TextUtils.isEmpty(serviceId))
                            mVodDownLoader.stop(serviceId);
                    }
                    task.setIndexes(DownloadService.STATE_PAUSED);
                    mDataBaseManager.updateLiveBackStatus(task.getLength(), DownloadService.STATE_PAUSED);
                }
            }

        }

        //网络状态变化后 调用
        public void pauseAllOfType(int type) {
            // type selects the category as described at the state constants. The connectivity
            // receiver passes STATE_PREPARING, which covers all three lists. For the other types the
            // listener of each affected category must be set, because it is called without a null
            // check, once per task, with the whole list.
            if (type == DownloadService.STATE_DOWNLOADING) {
                // This branch calls pauseMp4 for every video, whatever its state. The
                // STATE_PREPARING branch below pauses only the one downloading.
                if (mVideoTasks != null && mVideoTasks.size() > 0) {
                    for (int i = 0; i < mVideoTasks.size(); i++) {
                        DownloadTask task = mVideoTasks.get(i);
                        //暂停移动网络 点播下载
                        mDownloadManager.pauseMp4(task.getUrl(), task.getTaskId());
                        task.setStatus(DownloadService.STATE_PAUSED);
                        mDataBaseManager.updateTaskStatus(task.getTaskId(), DownloadService.STATE_PAUSED);
                        mVideoListener.notifyItemsPaused(mVideoTasks);
                    }
                }
            } else if (type == DownloadService.STATE_FINISHED) {
                if (mDocTasks != null && mDocTasks.size() > 0) {
                    for (int i = 0; i < mDocTasks.size(); i++) {
                        DocumentInfo task = mDocTasks.get(i);
                        if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
                            mDownloadManager.pausePdf(task.getDocName(), task.getDocCover());
                        }
                        task.setPageCount(DownloadService.STATE_PAUSED);
                        mDataBaseManager.
                                updateHandoutStatus(task.getDocCover(), DownloadService.STATE_PAUSED);
                        mDocListener.notifyItemsPaused(mDocTasks);
                    }
                }
            } else if (type == DownloadService.STATE_WAITING) {
                if (mLessonTasks != null && mLessonTasks.size() > 0) {
                    for (int i = 0; i < mLessonTasks.size(); i++) {
                        LiveBackTask task = mLessonTasks.get(i);
                        // Like the video branch, it stops every unfinished lesson; the
                        // STATE_PREPARING branch stops only a downloading lesson.
                        if (task.getIndexes() != DownloadService.STATE_FINISHED) {
                            String serviceId = task.getLength();
                            if (!TextUtils.isEmpty(serviceId))
                                mVodDownLoader.stop(serviceId);
                        }
                        task.setIndexes(DownloadService.STATE_PAUSED);
                        mDataBaseManager.updateLiveBackStatus
                                (task.getLength(), DownloadService.STATE_PAUSED);
                        mLessonListener.notifyLessonsPaused(mLessonTasks);
                    }
                }
            } else if (type == DownloadService.STATE_PREPARING) {
                if (mVideoTasks != null && mVideoTasks.size() > 0) {
                    for (int i = 0; i < mVideoTasks.size(); i++) {
                        DownloadTask task = mVideoTasks.get(i);
                        //暂停移动网络 点播下载
                        if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                            mDownloadManager.pauseMp4(task.getUrl(), task.getTaskId());
                        }
                        task.setStatus(DownloadService.STATE_PAUSED);
                        mDataBaseManager.updateTaskStatus(task.getTaskId(), DownloadService.STATE_PAUSED);
                        if (mVideoListener != null)
                            mVideoListener.notifyItemsPaused(mVideoTasks);
                    }
                }

                if (mDocTasks != null && mDocTasks.size() > 0) {
                    for (int i = 0; i < mDocTasks.size(); i++) {
                        DocumentInfo task = mDocTasks.get(i);
                        if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
                            mDownloadManager.pausePdf(task.getDocName(), task.getDocCover());
                        }
                        task.setPageCount(DownloadService.STATE_PAUSED);
                        mDataBaseManager.updateHandoutStatus(task.getDocCover(), DownloadService.STATE_PAUSED);
                        if (mDocListener != null)
                            mDocListener.notifyItemsPaused(mDocTasks);
                    }
                }

                if (mLessonTasks != null && mLessonTasks.size() > 0) {
                    for (int i = 0; i < mLessonTasks.size(); i++) {
                        LiveBackTask task = mLessonTasks.get(i);
                        if (task.getIndexes() == DownloadService.STATE_DOWNLOADING) {
                            String serviceId = task.getLength();
                            if (!TextUtils.isEmpty(serviceId))
                                mVodDownLoader.stop(serviceId);
                        }
                        task.setIndexes(DownloadService.STATE_PAUSED);
                        mDataBaseManager.updateLiveBackStatus
                                (task.getLength(), DownloadService.STATE_PAUSED);
                        if (mLessonListener != null)
                            mLessonListener.notifyLessonsPaused(mLessonTasks);
                    }
                }
            }
        }

        //开始某一类型的所有任务
        public void resumeAllOfType(int type) {
            // Starts only the head of the queue, unless it is already downloading, and marks the
            // rest WAITING. As each download finishes, its finish callback starts the next waiting
            // one. For example, [A paused, B paused, C paused] becomes A started with B and C
            // waiting.
            if (type == DownloadService.STATE_DOWNLOADING) {
                if (mVideoTasks != null && mVideoTasks.size() > 0) {
                    for (int i = 0; i < mVideoTasks.size(); i++) {
                        DownloadTask task = mVideoTasks.get(i);
                        if (i == 0) {
                            if (task.getStatus() != DownloadService.STATE_DOWNLOADING)
                                startTaskOfType(task.getUrl(), task.getTaskId(), type);
                        } else
                            task.setStatus(DownloadService.STATE_WAITING);
                        // The database row is set to WAITING for every task, the head included; a
                        // started head is then moved to downloading by onMp4Started.
                        mDataBaseManager.updateTaskStatus(task.getTaskId(), DownloadService.STATE_WAITING);
                    }
                    // The listener must be set for this category, because it is called without a
                    // null check.
                    mVideoListener.notifyItemsResumed(mVideoTasks);
                }
            } else if (type == DownloadService.STATE_FINISHED) {
                if (mDocTasks != null && mDocTasks.size() > 0) {
                    for (int i = 0; i < mDocTasks.size(); i++) {
                        DocumentInfo task = mDocTasks.get(i);
                        if (i == 0) {
                            if (task.getPageCount() != DownloadService.STATE_DOWNLOADING) {
                                startTaskOfType(task.getDocName(), task.getDocCover(), type);
                            }
                        } else
                            task.setPageCount(DownloadService.STATE_WAITING);
                        mDataBaseManager.updateHandoutStatus(task.getDocCover(), DownloadService.STATE_WAITING);
                    }
                    mDocListener.notifyItemsResumed(mDocTasks);
                }
            } else if (type == DownloadService.STATE_WAITING) {
                if (mLessonTasks != null && mLessonTasks.size() > 0) {
                    for (int i = 0; i < mLessonTasks.size(); i++) {
                        LiveBackTask task = mLessonTasks.get(i);
                        // Every lesson with a stored id is stopped before the head is restarted,
                        // so only the head runs afterward.
                        String serviceId = task.getLength();
                        if (!TextUtils.isEmpty(serviceId))
                            mVodDownLoader.stop(serviceId);
                        if (i == 0) {
                            if (task.getIndexes() != DownloadService.STATE_DOWNLOADING) {
                                String downlaodServiceType = task.getDownload();
                                InitParam initParam = new InitParam();
                                initParam.setDomain(task.getDownLength());
                                initParam.setNickName(task.getImage());
                                if (downlaodServiceType.equals("webcast")) {
                                    initParam.setServiceType(ServiceType.WEBCAST);
                                } else {
                                    initParam.setServiceType(ServiceType.TRAINING);
                                }
                                initParam.setDownload(true);
                                initParam.setLiveId(task.getTaskId());
                                initParam.setJoinPwd(task.getUserId());
                                startLiveBackDownload(task.getLength(), task.getServiceType(), initParam);
                            }
                        } else
                            task.setIndexes(DownloadService.STATE_WAITING);
                        mDataBaseManager.updateLiveBackStatus
                                (task.getLength(), DownloadService.STATE_WAITING);
                    }
                    mLessonListener.notifyLessonsResumed(mLessonTasks);
                }
            } else if (type == DownloadService.STATE_PREPARING) {
                // The connectivity receiver passes this type. It resumes all three queues with
                // their own category selectors and checks each listener for null.
                if (mVideoTasks != null && mVideoTasks.size() > 0) {
                    for (int i = 0; i < mVideoTasks.size(); i++) {
                        DownloadTask task = mVideoTasks.get(i);
                        if (i == 0) {
                            if (task.getStatus() != DownloadService.STATE_DOWNLOADING)
                                startTaskOfType(task.getUrl(), task.getTaskId(), DownloadService.STATE_DOWNLOADING);
                        } else
                            task.setStatus(DownloadService.STATE_WAITING);
                        mDataBaseManager.updateTaskStatus(task.getTaskId(), DownloadService.STATE_WAITING);
                    }
                    if (mVideoListener != null)
                        mVideoListener.notifyItemsResumed(mVideoTasks);
                }

                if (mDocTasks != null && mDocTasks.size() > 0) {
                    for (int i = 0; i < mDocTasks.size(); i++) {
                        DocumentInfo task = mDocTasks.get(i);
                        if (i == 0) {
                            if (task.getPageCount() != DownloadService.STATE_DOWNLOADING) {
                                startTaskOfType(task.getDocName(), task.getDocCover(), DownloadService.STATE_FINISHED);
                            }
                        } else
                            task.setPageCount(DownloadService.STATE_WAITING);
                        mDataBaseManager.updateHandoutStatus(task.getDocCover(), DownloadService.STATE_WAITING);
                    }
                    if (mDocListener != null)
                        mDocListener.notifyItemsResumed(mDocTasks);
                }

                if (mLessonTasks != null && mLessonTasks.size() > 0) {
                    for (int i = 0; i < mLessonTasks.size(); i++) {
                        LiveBackTask task = mLessonTasks.get(i);
                        String serviceId = task.getLength();
                        if (!TextUtils.isEmpty(serviceId))
                            mVodDownLoader.stop(serviceId);
                        if (i == 0) {
                            if (task.getIndexes() != DownloadService.STATE_DOWNLOADING) {
                                String downlaodServiceType = task.getDownload();
                                InitParam initParam = new InitParam();
                                initParam.setDomain(task.getDownLength());
                                initParam.setNickName(task.getImage());
                                if (downlaodServiceType.equals("webcast")) {
                                    initParam.setServiceType(ServiceType.WEBCAST);
                                } else {
                                    initParam.setServiceType(ServiceType.TRAINING);
                                }
                                initParam.setDownload(true);
                                initParam.setLiveId(task.getTaskId());
                                initParam.setJoinPwd(task.getUserId());
                                startLiveBackDownload(task.getLength(), task.getServiceType(), initParam);
                            }
                        } else
                            task.setIndexes(DownloadService.STATE_WAITING);
                        mDataBaseManager.updateLiveBackStatus
                                (task.getLength(), DownloadService.STATE_WAITING);
                    }
                    if (mLessonListener != null)
                        mLessonListener.notifyLessonsResumed(mLessonTasks);
                }
            }
        }

        //开始某一个任务
        public void startTaskOfType(String content, String taskId, int type) {
            // One transfer per category: the first downloading task is paused, then the requested
            // one is toggled. For videos, content is the URL and taskId the task id; for handouts
            // they are the doc name and the cover key. Lessons are not handled here.
            if (type == DownloadService.STATE_DOWNLOADING) {
                for (int i = 0; i < mVideoTasks.size(); i++) {
                    DownloadTask task = mVideoTasks.get(i);
                    if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                        /**同时只能下载一个文件**/
                        mDownloadManager.pauseMp4(task.getUrl(), task.getTaskId());
                        break;
                    }
                }
                mDownloadManager.toggleMp4(content, taskId);

            } else if (type == DownloadService.STATE_FINISHED) {
                for (int i = 0; i < mDocTasks.size(); i++) {
                    DocumentInfo task = mDocTasks.get(i);
                    if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
                        /**同时只能下载一个文件**/
                        mDownloadManager.pausePdf(task.getDocName(), task.getDocCover());
                        break;
                    }
                }
                /** 重新开启任务 **/
                mDownloadManager.startPdf(content, taskId);
            }
        }


        //暂停某一个任务
        public void pauseTaskOfType(String url, String taskId, int type) {
            // Pauses one task by category; for lessons, taskId is the vodId given to
            // VodDownLoader.stop.
            if (type == DownloadService.STATE_DOWNLOADING) {
                mDownloadManager.pauseMp4(url, taskId);
            } else if (type == DownloadService.STATE_FINISHED) {
                mDownloadManager.pausePdf(url, taskId);
            } else if (type == DownloadService.STATE_WAITING) {
                mVodDownLoader.stop(taskId);
            }
        }

        /**
         * Pauses each video that is still under 100 percent and flagged downloading. Any listed
         * task missing from the database for the current column is then inserted, so the lists and
         * the database agree.
         */
        public void saveProgress() {
            for (DownloadTask task : mVideoTasks) {
                Log.d(TAG, "saveProgress: " + task.toString());
                if (task.getProgress() < 100 && task.isDownloading()) {
                    mDownloadManager.pauseMp4(task.getUrl(), task.getTaskId());
                }
                if (mDataBaseManager.queryTaskById(task.getTaskId(), SessionPrefs.getColumnId()) == null) {
                    mDataBaseManager.insertTask(task);
                }
            }
        }

        //从内存列表中移除任务
        public void removeTasksOfType(String content, int type) {
            // Removes matching entries from memory only; the database and files are handled by
            // deleteTask. A video or handout that is downloading is kept.
            if (type == DownloadService.STATE_DOWNLOADING) {
                for (int i = 0; i < mVideoTasks.size(); i++) {
                    DownloadTask task = mVideoTasks.get(i);
                    if (task.getTaskId().equals(content)) {
                        if (task.getStatus() != DownloadService.STATE_DOWNLOADING) {
                            mVideoTasks.remove(i);
                            // Stepping back after a removal keeps the loop from skipping the
                            // element that moved into slot i.
                            i--;
                        }
                    }
                }
            } else if (type == DownloadService.STATE_FINISHED) {
                for (int i = 0; i < mDocTasks.size(); i++) {
                    DocumentInfo task = mDocTasks.get(i);
                    if (task.getDocCover().equals(content)) {
                        if (task.getPageCount() != DownloadService.STATE_DOWNLOADING) {
                            mDocTasks.remove(i);
                            i--;
                        }
                    }
                }
            } else if (type == DownloadService.STATE_WAITING) {
                // Lessons are removed whatever their state, matched on getServiceType().
                for (int i = 0; i < mLessonTasks.size(); i++) {
                    if (mLessonTasks.get(i).getServiceType().equals(content)) {
                        mLessonTasks.remove(i);
                        i--;
                    }
                }
            }
        }

        //释放任务列表及下载器
        public void release() {
            // Resets the lesson state and drops pending handler work, so no poll or posted
            // callback runs against the emptied lists.
            mCurrentIndex = 0;
            mAutoStarted = false;
            /** 移除所有消息 **/
            mHandler.removeCallbacksAndMessages(null);
            // Lists become null rather than empty. Code that reaches them later must first call a
            // set*Listener method, which creates them again.
            if (mVideoTasks != null) {
                mVideoTasks.clear();
                mVideoTasks = null;
            }
            if (mDocTasks != null) {
                mDocTasks.clear();
                mDocTasks = null;
            }
            if (mLessonTasks != null) {
                mLessonTasks.clear();
                mLessonTasks = null;
            }

            // Releases the lesson downloader and drops the video and handout manager. The
            // LoginSuccess broadcast builds both again.
            if (mVodDownLoader != null) {
                mVodDownLoader.release();
                mVodDownLoader = null;
            }
            if (mDownloadManager != null) {
                mDownloadManager = null;
            }
        }

        public void deleteTask(String content, String taskId, String path, int type) {

            if (type == DownloadService.STATE_DOWNLOADING) {
                mDownloadManager.cancelMp4(content, taskId);
            } else if (type == DownloadService.STATE_FINISHED) {
                mDownloadManager.cancelPdf(content, taskId);
            } else if (type == DownloadService.STATE_WAITING) {
                // A lesson's files are deleted only when a path is given. The poll is stopped
                // either way once the lesson list is empty.
                if (!TextUtils.isEmpty(path)) {
                    mVodDownLoader.delete(path);
                    mHandler.removeMessages(1);
                }
                if (mLessonTasks.size() == 0) {
                    mHandler.removeMessages(1);
                }
            }
        }

        public void addVideoTask(String url, String taskId, String name,
                                 String headImg, String groupTitle,
                                 String groupId, String date, String userId,
                                 int status, int appId, int source, int mode) {

            // Looks up an existing record for the task id and current column. A finished task, or
            // one downloading or waiting, blocks the add with a toast. A paused or failed record
            // does not, and a new task is inserted.
            DownloadTask taskInfo =
                    mDataBaseManager.queryTaskById(taskId, SessionPrefs.getColumnId());
            if (taskInfo != null) {
                if (taskInfo.getStatus() == DownloadService.STATE_FINISHED) {
                    ToastUtil.show("任务已经缓存");
                    return;
                } else {
                    boolean downloading = taskInfo.getStatus() == DownloadService.STATE_DOWNLOADING;
                    downloading |= taskInfo.getStatus() == DownloadService.STATE_WAITING;
                    if (downloading) {
                        ToastUtil.show("任务已经存在");
                        return;
                    }
                }
            }
            // The local name is the MD5 of the URL plus the user group id, so the same URL saved
            // for two user groups goes to two different files.
            String article = SessionPrefs.md5(url + SessionPrefs.getUserGroupId()) + ".mp4";
            DownloadTask task = new DownloadTask(url, getVideoDir() + article, name,
                    0, "0B", DownloadService.STATE_WAITING, taskId, "0B", headImg, groupTitle,
                    groupId, date, userId, "", 0,
                    "", SessionPrefs.getUserGroupId(), status, appId, source, SessionPrefs.getColumnId(), SessionPrefs.getCacheClarity(), mode);
            task.setName(name);
            mVideoTasks.add(task);
            mDataBaseManager.insertTask(task);

            if (mVideoListener != null) {
                // The index sent is the position of the new task, which is always the last one.
                mVideoListener.notifyVideoAdded(mVideoTasks.size() - 1);
            }
            if (mVideoTasks != null && mVideoTasks.size() > 0) {
                //开始队列中的第一个任务
                DownloadTask downloadTask = mVideoTasks.get(0);
                if (downloadTask.getStatus() != DownloadService.STATE_DOWNLOADING)
                    startTaskOfType(downloadTask.getUrl(), downloadTask.getTaskId(), DownloadService.STATE_DOWNLOADING);
            }

        }


        public void addDocTask(String path, String taskId,
                               String title, String url,
                               int type) {

            // Same duplicate rules as addVideoTask, checked against the handout table.
            DocumentInfo docInfo = mDataBaseManager.queryHandoutTask(taskId, SessionPrefs.getColumnId());
            if (docInfo != null) {
                if (docInfo.getPageCount() == DownloadService.STATE_FINISHED) {
                    ToastUtil.show("任务已经缓存");
                    return;
                } else {
                    boolean downloading = docInfo.getPageCount() == DownloadService.STATE_DOWNLOADING;
                    downloading |= docInfo.getPageCount() == DownloadService.STATE_WAITING;
                    if (downloading) {
                        ToastUtil.show("任务已经存在");
                        return;
                    }
                }
            }
            // Handout PDFs are named by the MD5 of the path plus the user group id, and are stored
            // in the video folder.
            String article = SessionPrefs.md5(path + SessionPrefs.getUserGroupId()) + ".pdf";
            DocumentInfo docInfo1 = new DocumentInfo(SessionPrefs.getUserGroupId(), path, getVideoDir() + article,
                    title, url, taskId, "0B", 0, "0B", DownloadService.STATE_WAITING, type, "", SessionPrefs.getColumnId());
            docInfo1.setDocType(title);
            mDocTasks.add(docInfo1);
            mDataBaseManager.insertHandoutTask(docInfo1);

            /** 通知界面notifyDocAdded 添加了下载任务**/
            if (mDocListener != null) {
                mDocListener.notifyDocAdded(mDocTasks.size() - 1);
            }

            if (mDocTasks != null && mDocTasks.size() > 0) {
                DocumentInfo task = mDocTasks.get(0);
                if (task.getPageCount() != DownloadService.STATE_DOWNLOADING) {
                    // As with videos, only the head of the handout queue is started.
                    startTaskOfType(task.getDocName(), task.getDocCover(), DownloadService.STATE_FINISHED);
                }
            }
        }


        public void addLessonTask(String path, final String exited, String title, int duration,
                                  InitParam download, String command, String liveId, String joinPwd,
                                  String synPosition, String subCode, final String imageId) {
            // The duplicate check is keyed on exited, which is also stored as the lesson's
            // service-type value and used to match the thumbnail below.
            LiveBackTask lessonTask = mDataBaseManager.
                    queryLiveBackTask(exited, SessionPrefs.getColumnId());
            if (lessonTask != null) {
                if (lessonTask.getIndexes() == DownloadService.STATE_FINISHED) {
                    ToastUtil.show("任务已经缓存");
                    return;
                } else {
                    boolean downloading = lessonTask.getIndexes() == DownloadService.STATE_DOWNLOADING;
                    downloading |= lessonTask.getIndexes() == DownloadService.STATE_WAITING;
                    if (downloading) {
                        ToastUtil.show("任务已经存在");
                        return;
                    }
                }
            }

            LiveBackTask lessonTask1 = new LiveBackTask(path, "", title, exited,
                    SessionPrefs.getUserGroupId(), 0, "0", "0",
                    DownloadService.STATE_WAITING, "", 0, "0", duration, "",
                    command, liveId, joinPwd,
                    synPosition, subCode, 0, SessionPrefs.getColumnId());
            lessonTask1.setNickName(title);
            mLessonTasks.add(lessonTask1);
            mDataBaseManager.insertLiveBackTask(lessonTask1);
            ToastUtil.show("已加入队列");

            if (mLessonListener != null) {
                mLessonListener.notifyItemAdded(mLessonTasks.size() - 1);
            }
            // Auto-start happens once per service lifetime, or once after release(), and only when
            // the head of the list is still waiting.
            if (!mAutoStarted && mLessonTasks != null && mLessonTasks.size() > 0) {
                mAutoStarted = true;
                LiveBackTask taskModel = mLessonTasks.get(0);
                if (taskModel.getIndexes() == DownloadService.STATE_WAITING) {
                    String downlaodServiceType = taskModel.getDownload();
                    InitParam initParam = new InitParam();
                    initParam.setDomain(taskModel.getDownLength());
                    initParam.setNickName(taskModel.getImage());
                    if (downlaodServiceType.equals("webcast")) {
                        initParam.setServiceType(ServiceType.WEBCAST);
                    } else {
                        initParam.setServiceType(ServiceType.TRAINING);
                    }
                    initParam.setDownload(true);
                    initParam.setLiveId(taskModel.getTaskId());
                    initParam.setJoinPwd(taskModel.getUserId());
                    startLiveBackDownload(taskModel.getLength(), taskModel.getServiceType(), initParam);
                }
            }
            /** 创建线程 从图片url请求网络 拿到Bitmap**/
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = com.bumptech.glide.Glide
                                .with(getApplicationContext())
                                .asBitmap()
                                .load(ApiConfig.WWWW_BASE_URL + imageId)
                                .centerCrop()
                                .submit(500, 500)
                                .get();
                        if (bitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            final String imgStr = Base64.encodeToString(baos.toByteArray(), Base64.URL_SAFE);
                            mDataBaseManager.updateLiveBackImage(exited, imgStr);

                            // The in-memory copy is updated on mHandler. The null check covers a
                            // release() that ran while the image was loading.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mLessonTasks == null) {
                                        return;
                                    }
                                    for (int i = 0; i < mLessonTasks.size(); i++) {
                                        LiveBackTask lessonBack = mLessonTasks.get(i);
                                        if (lessonBack.getServiceType().equals(exited)) {
                                            lessonBack.setUrl(imgStr);
                                            return;
                                        }
                                    }
                                }
                            });
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * Each call builds a new VodSite. getVodObject resolves the parameters to a vodId and
         * calls back into the listener. onVodObject then sends message 100, which hands the lesson
         * key (serviceType) and vodId to startVodDownload.
         */
        private void startLiveBackDownload(final String url, final String serviceType, final InitParam initParam) {
            Log.e(TAG, "liveBackStarDownLoad---");
            final VodSite mVodSite = new VodSite(mContext);
            mVodSite.setVodListener(new VodSite.OnVodListener() {
                @Override
                public void onVodObject(String vodId) {
                    // Detail is requested at the same time, so the lesson's storage size can be
                    // recorded next to the download.
                    mVodSite.getVodDetail(vodId);
                    Message message = new Message();
                    message.what = 100;
                    Bundle data = new Bundle();
                    data.putString("taskId", serviceType);
                    data.putString("vodid", vodId);
                    message.setData(data);
                    mHandler.sendMessage(message);
                }

                @Override
                public void onVodErr(final int errCode) {
                    // Errors are shown as a toast on mHandler's thread, using the message from
                    // getErrorMessage.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = getErrorMessage(errCode);
                            if (!"".equals(msg)) {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }

                @Override
                public void onVodDetail(final VodObject object) {
                    if (object != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String id = object.getVodId();

                                long sss = object.getStorage();
                                String shapes = formatFileSize(sss);
                                mLessonTasks.size();
                                // Matches only a lesson whose getLength() already holds this
                                // vodId; if none does yet, the size is not recorded.
                                int index = findLessonIndex(id);
                                if (index >= 0) {
                                    LiveBackTask taskModel = mLessonTasks.get(index);
                                    // Stores the formatted size in the joinPwd field and the raw
                                    // byte count, cast to int, in chlidIndex; both go to the
                                    // database under the vodId.
                                    taskModel.setJoinPwd(shapes);
                                    int index_ = (int) sss;
                                    taskModel.setChlidIndex(index_);
                                    mDataBaseManager.updateLiveBackLength(id, shapes, index_);
                                    Log.e(TAG, "storage" + taskModel.getImage() + sss);
                                }
                            }
                        });
                    } else {
                        Log.e(TAG, "storage0");
                    }
                }

                @Override
                public void onChatHistory(String vodId, List<ChatMsg> chatMsgList, int notice, boolean hasDone) {

                }

                @Override
                public void onQaHistory(String vodId, List<QAMsg> qaMsgList, int notice, boolean hasDone) {

                }
            });
            // Starts the lookup; every later step arrives through the listener set above.
            mVodSite.getVodObject(initParam);
        }

    }


}
