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

import v.c.a.d_2;
import v.c.a.e;

public class DefaultNovelEnvironment extends NovelEnvironment {

    @Override
    public @d_2
    bd createAppInfo() {
        return new bd("", "", "",
                1, "", "",
                false, false, "",
                "", "", "", "",
                "", "", "3.0.0", "",
                "", -1) {
            @Override
            public @d_2
            JSONObject getInfo() throws JSONException {
                return super.getInfo();
            }
        };
    }

    @Override
    public @d_2
    bh createCallbackRegistry() {
        return new bh() {
            @Override
            public void a(@d_2 Function1<? super String, Unit> function1) {

            }
        };
    }

    @Override
    public @d_2
    bt createLogger() {
        return new bt() {
            @Override
            public void a(@d_2 String msg, @e String obj) {

            }

            @Override
            public void b(@d_2 String msg, @e String obj) {

            }

            @Override
            public void c(@d_2 String msg, @e String obj) {

            }
        };
    }

    @Override
    public @d_2
    dd createEventTracker() {
        return new dd() {
            @Override
            public void a(@d_2 Context ctx) {

            }

            @Override
            public void a(@d_2 String type, @d_2 JSONObject params, @d_2 JSONObject jo2) {

            }
        };
    }

    @Override
    public @d_2
    bv createResourceLoader() {
        return new bv() {
            @Override
            public @d_2
            String a() {
                return "";
            }

            @Override
            public @d_2
            br a(@d_2 String s) {
                return null;
            }

            @Override
            public @d_2
            ce a(@d_2 cc request) {
                return null;
            }
        };
    }

    @Override
    public @d_2
    cb createEventReporter() {
        return new cb() {
            @Override
            public void a(@d_2 String tag, @d_2 String log) {

            }

            @Override
            public void a(@d_2 String log, @d_2 JSONObject params) {

            }
        };
    }
}
