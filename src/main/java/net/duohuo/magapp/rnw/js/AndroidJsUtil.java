package net.duohuo.magapp.rnw.js;

import android.content.Context;

/**
 * The scripts the web view puts into each page: QF, whose functions call the app's interface
 * QFH5; the video script that tells the app a full screen video's size; the debug console.
 */
public class AndroidJsUtil {

    public static String getAndroidJs(Context context) {
        // The script returns at once when QF already exists or QFH5 is missing, so loading it
        // twice is harmless. Each QF function calls the QFH5 function of the same name with QFH5
        // as this.
        return "(function(){if(typeof QF=='function'||typeof QFH5=='undefined'){return;}"
                + "window.QF=function(){};"
                + "for(var k in QFH5){(function(n){QF[n]=function(){return QFH5[n].apply(QFH5,arguments);};})(k);}})();";
    }

    public static String getAndroidVideoJs(Context context) {
        // The size is sent only when an element is full screen and its videoWidth is not zero.
        return "document.addEventListener('webkitfullscreenchange',function(){"
                + "var v=document.webkitFullscreenElement;"
                + "if(v&&v.videoWidth&&typeof QFH5!='undefined'){QFH5.fullVideoSize(v.videoWidth,v.videoHeight);}});";
    }

    public static String getVConsoleJs() {
        return "if(typeof VConsole!='undefined'){new VConsole();}";
    }
}
