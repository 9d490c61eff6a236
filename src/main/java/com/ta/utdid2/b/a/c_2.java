/*
 * Keeps a key-value store mirrored in two places: an app SharedPreferences file named a, and a b_2
 * store opened through d_2 in a directory under external storage. The constructor reads both
 * copies, uses a timestamp to decide which copy wins, copies it over the other, and may stamp "t2"
 * with the current time. putString and remove write into two lazily created editors, and changes
 * only persist on commit(). commit() also stamps "t" unless f is set, and opens the external copy
 * once storage becomes mounted. getString prefers the internal value and falls back to the
 * external one.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f_2;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class c_2 {
    /**
     * Name used to open both the internal preferences and the external store.
     */
    private String a = "";
    /**
     * External directory name, kept so commit() can open the external store later.
     */
    private String b = "";
    private boolean c = false;
    /**
     * d is true when external storage is mounted or mounted read-only; e is true only when it is
     * mounted read-write, and gates the external editor in b_5.
     */
    private boolean d = false;
    private boolean e = false;
    private SharedPreferences a_6 = null;
    private b_2 a_7 = null;
    /**
     * Pending editors for the internal (a_8) and external (a_9) copies, held across writes until
     * commit().
     */
    private SharedPreferences.Editor a_8 = null;
    private b_2.a_2 a_9 = null;
    private Context mContext = null;
    private d_2 a_10 = null;
    /**
     * When true, sync uses "t2" instead of "t", and commit() stops writing "t".
     */
    private boolean f = false;

    public c_2(Context appContext, String externalStoreDirName, String sharedPreferencesName, boolean support_multi_process_flag, boolean useTimestamp2) {
        this.c = support_multi_process_flag;
        this.f = useTimestamp2;
        this.a = sharedPreferencesName;
        this.b = externalStoreDirName;
        this.mContext = appContext;
        long internal_timestamp = 0L;
        if(this.mContext != null) {
            this.a_6 = this.mContext.getSharedPreferences(sharedPreferencesName, 0);
            // If no external store is opened below, this internal "t" value is what the checks
            // after the sync compare.
            internal_timestamp = this.a_6.getLong("t", 0L);
        }

        String stage = null;

        try {
            // getExternalStorageState may throw; stage then stays null and both storage flags end
            // up false.
            stage = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!f_2.isEmpty(stage)) {
            if(stage.equals("mounted")) {
                this.e = true;
                this.d = true;
            } else if(stage.equals("mounted_ro")) {
                this.d = true;
                this.e = false;
            } else {
                this.e = false;
                this.d = false;
            }
        } else {
            this.e = false;
            this.d = false;
        }

        long external_timestamp = 0L;
        long currentTime;
        // Sync the internal and external copies, keeping the newer one
        if((this.d || this.e) && this.mContext != null && !f_2.isEmpty(externalStoreDirName)) {
            this.a_10 = this.a(externalStoreDirName);
            if(this.a_10 != null) {
                try {
                    this.a_7 = this.a_10.a(a, 0);
                    external_timestamp = this.a_7.getLong("t", 0L);
                    // With f off, the copy with the larger "t" overwrites the other, and a tie
                    // copies internal to external. The overwritten side is reopened so its field
                    // reflects the copied data.
                    if(!this.f) {
                        if(internal_timestamp > external_timestamp) {
                            this.a(this.a_6, this.a_7);
                            this.a_7 = this.a_10.a(a, 0);
                        } else if(internal_timestamp < external_timestamp) {
                            this.a(this.a_7, this.a_6);
                            this.a_6 = this.mContext.getSharedPreferences(a, 0);
                        } else if(internal_timestamp == external_timestamp) {
                            this.a(this.a_6, this.a_7);
                            this.a_7 = this.a_10.a(a, 0);
                        }
                    } else {
                        // In t2 mode the copy with the smaller non-zero "t2" wins, and zero counts
                        // as absent. Example: internal 100, external 200 copies internal to
                        // external; internal 0, external 200 copies external to internal. Both
                        // zero falls to the equal branch and copies internal out.
                        internal_timestamp = this.a_6.getLong("t2", 0L);
                        external_timestamp = this.a_7.getLong("t2", 0L);
                        if(internal_timestamp < external_timestamp && internal_timestamp > 0L) {
                            this.a(this.a_6, this.a_7);
                            this.a_7 = this.a_10.a(a, 0);
                        } else if(internal_timestamp > external_timestamp && external_timestamp > 0L) {
                            this.a(this.a_7, this.a_6);
                            this.a_6 = this.mContext.getSharedPreferences(a, 0);
                        } else if(internal_timestamp == 0L && external_timestamp > 0L) {
                            this.a(this.a_7, this.a_6);
                            this.a_6 = this.mContext.getSharedPreferences(a, 0);
                        } else if(external_timestamp == 0L && internal_timestamp > 0L) {
                            this.a(this.a_6, this.a_7);
                            this.a_7 = this.a_10.a(a, 0);
                        } else if(internal_timestamp == external_timestamp) {
                            this.a(this.a_6, this.a_7);
                            this.a_7 = this.a_10.a(a, 0);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Both locals still hold the values read before any copy ("t" or "t2" by mode; external
        // stays 0 without an external store). Equal and non-zero means the copies already agreed,
        // so no "t2" stamp is written.
        if(internal_timestamp == external_timestamp && (internal_timestamp != 0L || external_timestamp != 0L)) {
            return;
        }

        currentTime = System.currentTimeMillis();
        // Reduces to f && (either value non-zero). In t2 mode, "t2" is stamped only when neither
        // copy had a value, as on a first run; with f off, stamping always continues past this
        // point.
        if(this.f && (!this.f || internal_timestamp != 0L || external_timestamp != 0L)) {
            return;
        }

        if(this.a_6 != null) {
            // Synchronous commit, so the "t2" stamp is on disk before the constructor returns.
            SharedPreferences.Editor sp_editor = this.a_6.edit();
            sp_editor.putLong("t2", currentTime);
            sp_editor.commit();
        }

        try {
            // Only stamped when an external store was opened; failures here are dropped.
            if(this.a_7 != null) {
                b_2.a_2 ex = this.a_7.a();
                ex.a("t2", currentTime);
                ex.commit();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Resolves the directory, wraps its absolute path in a d_2, caches it in a_10 and returns it.
     * Returns null when no directory could be resolved.
     */
    private d_2 a(String name) {
        File d = this.a_6(name);
        if(d != null) {
            this.a_10 = new d_2(d.getAbsolutePath());
            return this.a_10;
        } else {
            return null;
        }
    }

    /**
     * Builds <external storage root>/<name> and creates it with mkdirs if missing. The mkdirs
     * result is not checked, so the returned File may not exist. Returns null only when
     * getExternalStorageDirectory gives null.
     */
    private File a_6(String name) {
        File externalFilesDir = Environment.getExternalStorageDirectory();
        if(externalFilesDir != null) {
            File storeDir = new File(String.format("%s%s%s", new Object[]{externalFilesDir.getAbsolutePath(), File.separator, name}));
            if(!storeDir.exists()) {
                storeDir.mkdirs();
            }

            return storeDir;
        } else {
            return null;
        }
    }

    /**
     * Copies every internal entry into the external store. b() is called on the store's editor
     * before the puts, each value goes through the a overload for its type, and one commit
     * follows. Only String, Integer, Long, Float and Boolean values are copied; other types such
     * as string sets are skipped. Does nothing if either side or the editor is null.
     */
    private void a(SharedPreferences sp, b_2 store) {
        if(sp != null && store != null) {
            b_2.a_2 localeEditor = store.a();
            if(localeEditor != null) {
                localeEditor.b();
                Map map = sp.getAll();
                Iterator iterator = map.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object object = entry.getValue();
                    if(object instanceof String) {
                        localeEditor.a(key, (String)object);
                    } else if(object instanceof Integer) {
                        localeEditor.a(key, ((Integer)object).intValue());
                    } else if(object instanceof Long) {
                        localeEditor.a(key, ((Long)object).longValue());
                    } else if(object instanceof Float) {
                        localeEditor.a(key, ((Float)object).floatValue());
                    } else if(object instanceof Boolean) {
                        localeEditor.a(key, ((Boolean)object).booleanValue());
                    }
                }

                localeEditor.commit();
            }
        }
    }

    /**
     * Replaces the internal file with the store's contents. clear() drops all existing keys
     * (Android applies it before the puts on commit), then the same five value types are copied
     * and committed synchronously.
     */
    private void a(b_2 store, SharedPreferences sp) {
        if(store != null && sp != null) {
            SharedPreferences.Editor localEditor = sp.edit();
            if(localEditor != null) {
                localEditor.clear();
                Map map = store.getAll();
                Iterator iterator = map.entrySet().iterator();

                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object object = entry.getValue();
                    if(object instanceof String) {
                        localEditor.putString(key, (String)object);
                    } else if(object instanceof Integer) {
                        localEditor.putInt(key, ((Integer)object).intValue());
                    } else if(object instanceof Long) {
                        localEditor.putLong(key, ((Long)object).longValue());
                    } else if(object instanceof Float) {
                        localEditor.putFloat(key, ((Float)object).floatValue());
                    } else if(object instanceof Boolean) {
                        localEditor.putBoolean(key, ((Boolean)object).booleanValue());
                    }
                }

                localEditor.commit();
            }
        }
    }

    /**
     * Returns a_7.a_6(), or false when there is no external store. When that call returns false,
     * commit() runs first and flushes pending edits. Called before every read and write.
     */
    private boolean b() {
        if(this.a_7 != null) {
            boolean bSame = this.a_7.a_6();
            if(!bSame) {
                this.commit();
            }

            return bSame;
        } else {
            return false;
        }
    }

    /**
     * Editors are created once and reused, so several writes share a single commit. The external
     * editor is only made when storage was writable at construction.
     */
    private void b_5() {
        if(this.a_8 == null && this.a_6 != null) {
            this.a_8 = this.a_6.edit();
        }

        if(this.e && this.a_9 == null && this.a_7 != null) {
            this.a_9 = this.a_7.a();
        }

        this.b();
    }

    public void putString(String key, String value) {
        // Empty keys and "t" are rejected, since "t" holds the timestamp written by commit(). The
        // value goes into both pending editors and is only stored by commit().
        if(!f_2.isEmpty(key) && !key.equals("t")) {
            this.b_5();
            if(this.a_8 != null) {
                this.a_8.putString(key, value);
            }

            if(this.a_9 != null) {
                this.a_9.a(key, value);
            }
        }
    }

    public void remove(String key) {
        if(!f_2.isEmpty(key) && !key.equals("t")) {
            // Same key rule as putString; the removal stays pending until commit().
            b_5();
            if(this.a_8 != null) {
                this.a_8.remove(key);
            }

            if(this.a_9 != null) {
                this.a_9.a(key);
            }
        }
    }

    /**
     * Commits the internal editor, first stamping "t" with the current time unless f is set, then
     * reloads a_6. Returns false if either commit reports failure; otherwise true, including when
     * nothing was pending.
     */
    public boolean commit() {
        boolean bRet = true;
        long currentTime = System.currentTimeMillis();
        if(this.a_8 != null) {
            if(!this.f && this.a_6 != null) {
                this.a_8.putLong("t", currentTime);
            }

            if(!this.a_8.commit()) {
                bRet = false;
            } else {
                bRet = true;
            }
        }

        if(this.a_6 != null && this.mContext != null) {
            this.a_6 = this.mContext.getSharedPreferences(this.a, 0);
        }

        String stage = null;

        try {
            stage = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When storage is mounted but no external store exists yet (for example, it was
        // unavailable at construction), the store is opened now and seeded: internal to external
        // with f off, external to internal with f on. A fresh external editor is then created. If
        // a store already exists, its pending edits are committed instead.
        if(!f_2.isEmpty(stage)) {
            if(stage.equals("mounted")) {
                if(this.a_7 == null) {
                    d_2 storeDir = this.a(this.b);
                    if(storeDir != null) {
                        this.a_7 = storeDir.a(this.a, 0);
                        if(!this.f) {
                            this.a(this.a_6, this.a_7);
                        } else {
                            this.a(this.a_7, this.a_6);
                        }

                        this.a_9 = this.a_7.a();
                    }
                } else if(this.a_9 != null && !this.a_9.commit()) {
                    bRet = false;
                }
            }

            // && binds tighter than ||, so this runs when storage is mounted, or when it is
            // read-only and a store exists. a_7 is reopened from the cached a_10, and any failure
            // is ignored.
            if(stage.equals("mounted") || stage.equals("mounted_ro") && this.a_7 != null) {
                try {
                    if(this.a_10 != null) {
                        this.a_7 = this.a_10.a(this.a, 0);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return bRet;
    }

    /**
     * Calls b() first. Returns the internal value when f_2.isEmpty returns false for it; otherwise
     * returns the external value, or "" when there is no store. A missing key and an empty value
     * both yield "".
     */
    public String getString(String key) {
        this.b();
        if(this.a_6 != null) {
            String ret = this.a_6.getString(key, "");
            if(!f_2.isEmpty(ret)) {
                return ret;
            }
        }

        return this.a_7 != null?this.a_7.getString(key, ""):"";
    }
}
