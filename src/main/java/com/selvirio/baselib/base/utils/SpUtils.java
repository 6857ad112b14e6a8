/*
 * Stores and reads typed values in one private SharedPreferences file. The put and get methods
 * choose the preference type from the runtime class of the value or of the default. Double has no
 * native preference type, so it is stored as text and parsed back. Every write uses commit, which
 * writes synchronously before returning.
 */
package com.selvirio.baselib.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences缓存工具类
 */
public class SpUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "SP_FILE";


    /**
     * 清除保存的数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // Removes every key in this file, not only ones written by put.
        sp.edit().clear().commit();
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {

        // The simple class name picks the editor method, so a null object throws here. A value of
        // any other type writes nothing, though commit still runs.
        String type = object.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else if ("Double".equals(type)) {
            // Stored as its string form; for example, 3.5 becomes "3.5" and get parses it back.
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Set) {
            // The set's elements are assumed to be Strings; the cast is unchecked.
            editor.putStringSet(key, (Set<String>) object);
        }

        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default both picks the getter and serves as the fallback, so it must not be null.
        // Reading a key stored under a different type makes SharedPreferences throw
        // ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        } else if ("Double".equals(type)) {
            // A missing key falls back to the default's own string form, so the result is always a
            // Double.
            return Double.valueOf(sp.getString(key, String.valueOf(defaultObject)));
        } else if (defaultObject instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultObject);
        }

        // A default of any other type returns null without reading the file.
        return null;
    }
}
