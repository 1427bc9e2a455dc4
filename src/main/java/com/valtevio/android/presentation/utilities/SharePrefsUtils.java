/*
 * Wraps Android SharedPreferences in static helpers that each open the named preferences file in
 * private mode and then read, write, remove or clear entries. Every write goes through the nested
 * compat class, which calls the editor's apply() by reflection when it finds it and otherwise
 * calls commit(). A value is written by its runtime type and read back by the type of the supplied
 * default, so a caller must pass a default of the same type it stored.
 */
package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePrefsUtils {

    //stores the value with the editor method matching its type, anything else as its string form
    public static void put(Context context, String shareName, String key, Object object){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        if(object instanceof String){
            editor.putString(key, (String)object);
        }else if(object instanceof Integer){
            editor.putInt(key, ((Integer)object).intValue());
        }else if(object instanceof Boolean){
            editor.putBoolean(key, ((Boolean)object).booleanValue());
        }else if(object instanceof Float){
            editor.putFloat(key, ((Float)object).floatValue());
        }else if(object instanceof Long){
            editor.putLong(key, ((Long)object).longValue());
        }else{
            // A null value is stored as an empty string. Any other type, say a Double 1.5, is
            // stored as its toString() text "1.5", so reading it back needs a String default.
            editor.putString(key, object==null ? "" : object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    //the type of the default value decides which getter is used; unsupported types give null
    public static Object get(Context context, String shareName, String key, Object defaultObject){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);

        if(defaultObject instanceof String){
            // The result comes back as Object, so callers cast it themselves, as TutorialUtils
            // does for the token.
            return sharedPreferences.getString(key, String.valueOf(defaultObject));
        }else if(defaultObject instanceof Integer){
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException instead of returning the default.
            return sharedPreferences.getInt(key, ((Integer) defaultObject).intValue());
        }else if(defaultObject instanceof Boolean){
            return sharedPreferences.getBoolean(key, ((Boolean)defaultObject).booleanValue());
        }else if(defaultObject instanceof Float){
            return sharedPreferences.getFloat(key, ((Float)defaultObject).floatValue());
        }else if(defaultObject instanceof Long){
            return sharedPreferences.getLong(key, ((Long)defaultObject).longValue());
        }

        // A null default, or a Double, ends up here, so a null result means an unsupported default
        // type, not a missing key.
        return null;
    }

    //remove SP
    public static void remove(Context context, String shareName, String key){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Removes every key in the named file through one editor, then writes through the compat
     * helper.
     */
    public static void clear(Context context, String shareName){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Checks only that the key is present, whatever type its value has.
     */
    public static boolean contains(Context context, String shareName, String key){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * Returns the map that SharedPreferences gives, which Android documents as not to be modified.
     */
    public static Map<String, ?> getAll(Context context, String shareName){
        SharedPreferences sharedPreferences=context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    //uses apply() through reflection when available, otherwise falls back to commit()
    private static class SharedPreferencesCompat{
        /**
         * Looked up once, when the nested class is first loaded, so every later write reuses the
         * same Method.
         */
        private static final Method sApplyMethod=findApplyMethod();

        private static Method findApplyMethod(){
            try{
                Class clz=SharedPreferences.Editor.class;
                // getMethod finds only public methods, so a null result means the editor has no
                // public apply().
                return clz.getMethod("apply");
            }catch(NoSuchMethodException e){
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor){
            try{
                // apply() writes asynchronously, while commit() writes on the calling thread and
                // returns a success flag that is ignored here.
                if(sApplyMethod!=null){
                    sApplyMethod.invoke(editor);
                    return;
                }
            }catch(IllegalArgumentException e){
            }catch(IllegalAccessException e){
            }catch(InvocationTargetException e){
            }
            // Reached when no apply method was found or when invoking it threw one of the caught
            // exceptions, so the write is still made synchronously.
            editor.commit();
        }
    }
}
