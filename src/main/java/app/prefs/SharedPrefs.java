/*
 * Wraps Android SharedPreferences with typed getters, sync and async writers, and a cache keyed by
 * file name. getInstanceByName looks the name up in a static map of soft references. It opens the
 * preferences file only when no live entry exists, then wraps the result in a fresh SharedPrefs.
 * Every read and write goes through that one preferences object: Sync methods use commit and Async
 * methods use apply.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 这里做一层轻量级的封装，方便调用。
 * 使用方法:
 * 1. 构造实例
 * SharedPrefs.getInstance(context)
 * SharedPrefs.getInstanceByName(context, "test")
 * 2. 调用get、set方法存取数据
 */
public class SharedPrefs {
    /**
     * Keyed by file name. Soft references let memory pressure clear an entry, after which the next
     * lookup reopens the file and replaces the entry.
     */
    private static Map<String, SoftReference<SharedPreferences>> CACHE = new HashMap<>();
    private static final String DEFAULT_NAME = "global";
    private SharedPreferences preferences;

    private SharedPrefs(final SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    /**
     * 全局默认文件名的实例
     */
    @SuppressWarnings("unused")
    public static SharedPrefs getInstance(Context context) {
        return getInstanceByName(context, DEFAULT_NAME);
    }

    /**
     * 根据指定的文件名构造实例
     */
    public static SharedPrefs getInstanceByName(Context context, String fileName) {
        // A miss happens when the name is absent, when the map holds null, or when the referent
        // was cleared; each case falls through to open and re-cache. Example: two calls with
        // "global" get the same SharedPreferences but two distinct wrappers.
        SoftReference<SharedPreferences> prefRef = null;
        SharedPreferences pref = null;
        // 防止重复打开SharedPreferences
        if (CACHE.containsKey(fileName)) {
            prefRef = CACHE.get(fileName);
            if (prefRef != null) {
                pref = prefRef.get();
            }
        }

        if (pref == null) {
            // Opened through the application context, so it does not depend on what kind of
            // context the caller passes; the result is cached under fileName.
            pref = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
            CACHE.put(fileName, new SoftReference<>(pref));
        }

        // Only the preferences object is cached, never the wrapper, so wrappers are cheap and
        // interchangeable.
        return new SharedPrefs(pref);
    }


    /**
     * commit writes to storage before returning; its boolean result is not passed back to the
     * caller.
     */
    public void putStringSync(final String key, final String value) {
        edit().putString(key, value).commit();
    }

    public void putBooleanSync(final String key, final boolean value) {
        edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key reads as false; use getBooleanOrDefault when absent must differ from false.
     */
    public boolean getBoolean(final String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }


    /**
     * Each call makes a new Editor, and every put and remove helper below uses its own, so
     * separate helper calls are not batched together.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * -1 stands for a missing key here and in getInt and getLong, so a stored -1 cannot be told
     * apart from no value.
     */
    public float getFloat(final String key) {
        return preferences.getFloat(key, -1f);
    }

    public float getFloatOrDefault(final String key, final float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public int getInt(final String key) {
        return preferences.getInt(key, -1);
    }

    public int getIntOrDefault(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(final String key) {
        return preferences.getLong(key, -1L);
    }

    public long getLongOrDefault(final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(final String key) {
        return preferences.getString(key, null);
    }

    public String getStringOrDefault(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Set<String> getStringSet(final String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Null or empty keys do nothing. Otherwise all removals share one editor and are applied as a
     * single edit that is written later.
     */
    @SuppressLint("CommitPrefEdits")
    public void removeAsync(final String... keys) {
        if (keys != null && keys.length > 0) {
            SharedPreferences.Editor editor = edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    /**
     * Same batching as removeAsync, but it commits, blocking until the removal is stored.
     */
    public void removeSync(final String... keys) {
        if (keys != null && keys.length > 0) {
            SharedPreferences.Editor editor = edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.commit();
        }
    }

    // 异步写入类
    @SuppressLint("CommitPrefEdits")
    public void putFloatAsync(final String key, final float value) {
        // The Async writers use apply(). The in-memory value changes at once and the file is written
        // later.
        edit().putFloat(key, value).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void putIntAsync(final String key, final int value) {
        edit().putInt(key, value).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void putLongAsync(final String key, final long value) {
        edit().putLong(key, value).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void putStringAsync(final String key, final String value) {
        edit().putString(key, value).apply();
    }

    public void putStringSetAsync(String key, Set<String> value) {
        edit().putStringSet(key, value).apply();
    }

    @SuppressLint("CommitPrefEdits")
    public void putBooleanAsync(final String key, final boolean value) {
        edit().putBoolean(key, value).apply();
    }


    // 同步写入类
    public void putFloatSync(final String key, final float value) {
        edit().putFloat(key, value).commit();
    }

    public void putIntSync(final String key, final int value) {
        edit().putInt(key, value).commit();
    }

    public void putLongSync(final String key, final long value) {
        edit().putLong(key, value).commit();
    }
}
