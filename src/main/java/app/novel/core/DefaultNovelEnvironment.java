/*
 * Supplies a NovelEnvironment in which every factory method returns a new anonymous
 * implementation. The objects from createCallbackRegistry, createLogger, createEventTracker and
 * createEventReporter ignore every call made on them. createAppInfo builds a bd from fixed, mostly
 * empty arguments. The resource loader answers with an empty string or null.
 */
package app.novel.core;

import android.content.Context;

import com.bytedance.novel.proguard.bd;
import com.bytedance.novel.proguard.bh;
import com.bytedance.novel.proguard.br;
import com.bytedance.novel.proguard.bt;
import com.bytedance.novel.proguard.bv;
import com.bytedance.novel.proguard.cb;
import com.bytedance.novel.proguard.cc;
import com.bytedance.novel.proguard.ce;
import com.bytedance.novel.proguard.dd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultNovelEnvironment extends NovelEnvironment {

    @Override
    public @NonNull
    bd createAppInfo() {
        // The arguments are mostly empty strings, plus the numbers 1 and -1, two false flags and
        // the string 3.0.0. What each position means is decided by bd's constructor.
        return new bd("", "", "",
                1, "", "",
                false, false, "",
                "", "", "", "",
                "", "", "3.0.0", "",
                "", -1) {
            // getInfo only delegates to super, so both the JSON it returns and any JSONException
            // come from bd unchanged.
            @Override
            public @NonNull
            JSONObject getInfo() throws JSONException {
                return super.getInfo();
            }
        };
    }

    @Override
    public @NonNull
    bh createCallbackRegistry() {
        // The single method ignores the function it receives, so nothing passed here is ever
        // invoked.
        return new bh() {
            @Override
            public void a(@NonNull Function1<? super String, Unit> function1) {

            }
        };
    }

    @Override
    public @NonNull
    bt createLogger() {
        // All three methods discard both the message and the second string.
        return new bt() {
            @Override
            public void a(@NonNull String msg, @Nullable String obj) {

            }

            @Override
            public void b(@NonNull String msg, @Nullable String obj) {

            }

            @Override
            public void c(@NonNull String msg, @Nullable String obj) {

            }
        };
    }

    @Override
    public @NonNull
    dd createEventTracker() {
        // Both overloads do nothing; the Context and the JSON objects are never read.
        return new dd() {
            @Override
            public void a(@NonNull Context ctx) {

            }

            @Override
            public void a(@NonNull String type, @NonNull JSONObject params, @NonNull JSONObject jo2) {

            }
        };
    }

    @Override
    public @NonNull
    bv createResourceLoader() {
        return new bv() {
            @Override
            public @NonNull
            String a() {
                // Gives an empty string rather than null.
                return "";
            }

            @Override
            public @NonNull
            br a(@NonNull String s) {
                // Returns null for any string s.
                return null;
            }

            @Override
            public @NonNull
            ce a(@NonNull cc request) {
                // Returns null for every request as well.
                return null;
            }
        };
    }

    @Override
    public @NonNull
    cb createEventReporter() {
        // Both overloads ignore their tag, log and params arguments.
        return new cb() {
            @Override
            public void a(@NonNull String tag, @NonNull String log) {

            }

            @Override
            public void a(@NonNull String log, @NonNull JSONObject params) {

            }
        };
    }
}
