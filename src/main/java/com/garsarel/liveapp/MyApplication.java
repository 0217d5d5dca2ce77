/*
 * Sets up process-wide services at process start, then acts as a shared store that activities
 * reach through getInstance. onCreate configures the image loader and its two display presets,
 * initialises the map SDK and publishes the instance. It starts the IM client only in the app's
 * main process or the io.rong.push process. The three custom message types and their providers are
 * registered in the main process alone. The rest holds state that screens hand to each other, plus
 * a PreferenceStore created on first use.
 */
package com.garsarel.liveapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.garsarel.liveapp.message.GiftMessage;
import com.garsarel.liveapp.message.GiftMessageProvider;
import com.garsarel.liveapp.message.NoneMessage;
import com.garsarel.liveapp.message.NoneMessageProvider;
import com.garsarel.liveapp.message.PersistMessage;
import com.garsarel.liveapp.message.PersistMessageProvider;
import com.garsarel.livekit.LiveKitClient;
import com.garsarel.model.UserProfile;
import com.garsarel.utils.PreferenceStore;

import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder for image loader setup, IM client init, the current users, and state passed
 * between screens: pending and chosen tags, search history, tag-chosen and sound flags.
 */
public class MyApplication extends Application {

    public static final boolean DEBUG = true;

    /**
     * Folder name used both for the image cache directory and as the PreferenceStore name.
     */
    public static final String APP_FOLDER = "yunjinglive";

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    public static MyApplication instance;
    /**
     * These two are static, while the rest of the state lives on the instance.
     */
    private static UserInfo currentImUser;
    private static int pendingCount;

    private DisplayImageOptions displayOptions;
    private DisplayImageOptions iconOptions;

    private boolean tagChosen = false;
    private boolean soundEnabled = true;
    private String chosenTag;
    private String pendingTag;
    /**
     * Owned by this object; setHistoryTags copies into it rather than keeping the caller's list.
     */
    private List<String> historyTags = new ArrayList<>();

    PreferenceStore preferences;
    private UserProfile currentUser;
        
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        initDisplayOptions();
        
        SDKInitializer.initialize(this);

        // Set after the loader and SDK setup, so code running during those calls cannot reach the
        // instance yet.
        instance = this;

        // A null process name matches neither test, so the IM client is then not initialised.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))
            || "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            LiveKitClient.init(this);
            //注册自定义消息
            if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
                // Each message type is registered together with its provider, in the main process
                // only.
                LiveKitClient.getInstance().registerMessageType(GiftMessage.class);
                LiveKitClient.getInstance().registerMessageTemplate(new GiftMessageProvider());
                LiveKitClient.getInstance().registerMessageType(PersistMessage.class);
                LiveKitClient.getInstance().registerMessageTemplate(new PersistMessageProvider());
                LiveKitClient.getInstance().registerMessageType(NoneMessage.class);
                LiveKitClient.getInstance().registerMessageTemplate(new NoneMessageProvider());
            }
        }
    }

    public static String getCurProcessName(Context context) {
        // Finds this process's name by matching its pid among the running app processes; returns
        // null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
            .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by ImageLoaderConfiguration.createDefault(this);
        // method.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils
            .getOwnCacheDirectory(context, APP_FOLDER + "/Cache");//获取到缓存的目录地址

        // Memory cache is frequency-limited at 10 MB and caps decoded images at 1242x1920. Three
        // download threads run at priority 3, below the normal 5. LIFO serves the latest request
        // first. Disk files are named by the MD5 of the URI. Connect timeout is 5 s and read
        // timeout 30 s.
        ImageLoaderConfiguration config
            = new ImageLoaderConfiguration.Builder(context)
            .memoryCacheExtraOptions(1242, 1920) // max width, max height
            .threadPoolSize(3)
            .threadPriority(3)
            .denyCacheImageMultipleSizesInMemory()
            .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
            .memoryCacheSize(10 * 1024 * 1024) // 10 Mb
            .diskCacheSize(30 * 1024 * 1024) // 30 Mb
            .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .diskCacheFileCount(100)
            .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
            .build();
        ImageLoader.getInstance().init(config);
    }

    private void initDisplayOptions() {
        // Both presets cache in memory and on disk and decode as RGB_565, two bytes per pixel
        // instead of four; e.g. a 1000x1000 image takes 2 MB instead of 4 MB. They differ only in
        // the placeholder used while loading, for an empty URI and on failure.
        displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.live_default_image)
            .showImageForEmptyUri(R.drawable.live_default_image)
            .showImageOnFail(R.drawable.live_default_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        iconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_logo)
            .showImageForEmptyUri(R.drawable.icon_logo)
            .showImageOnFail(R.drawable.icon_logo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    public DisplayImageOptions getIconOptions() {
        return iconOptions;
    }

    public UserInfo getImUserInfo() {
        Log.d("getUserInfo", "getUserInfo  im name " + currentImUser.getName());
        return currentImUser;
    }
    
    public void setImUserInfo(UserInfo userInfo) {
        Log.d("setUserInfo", "setUserInfo  im name " + userInfo.getName());
        currentImUser = userInfo;
    }

    public UserProfile getCurrentUser() {
        Log.d("getUserInfo", "getUserInfo");
        return currentUser;
    }
    
    public void setUser(UserProfile user) {
        Log.d("setUserInfo", "setUserInfo");
        currentUser = user;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pCount) {
        pendingCount = pCount;
    }
    
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls create a single PreferenceStore.
     */
    public synchronized PreferenceStore getPreferences() {
        if (preferences == null) {
            preferences = new PreferenceStore(this, APP_FOLDER);
        }
        return preferences;
    }

    public void setTagChosen(boolean chosen) {
        tagChosen = chosen;
    }

    public boolean isTagChosen() {
        return tagChosen;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setChosenTag(String chosenTag) {
        this.chosenTag = chosenTag;
    }

    public String getChosenTag() {
        return chosenTag;
    }

    public void setPendingTag(String pendingTag) {
        this.pendingTag = pendingTag;
    }

    public String getPendingTag() {
        return pendingTag;
    }

    /**
     * Copies the given tags, and null just empties the list. Copying keeps the history intact when
     * the caller later clears its own list, as SearchActivity does with its results.
     */
    public void setHistoryTags(List<String> tags) {
        this.historyTags.clear();
        if (tags != null) {
            this.historyTags.addAll(tags);
        }
    }

    public List<String> getHistoryTags() {
        // Returns the internal list itself, so changes made by the caller change the stored
        // history.
        return this.historyTags;
    }


    /**
     * Parses the Build.VERSION.SDK string; a value that is not a number gives 0.
     */
    public int getSdkVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        return version;
    }
}
