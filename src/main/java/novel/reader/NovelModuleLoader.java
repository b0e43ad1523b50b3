/*
 * Runs two lifecycle phases for novel modules. initSdk and createModules each turn every name in
 * NovelConstants2.MODULE_NAMES into the class com.bytedance.novel.compile_module.<name>Impl,
 * create a new instance reflectively and call onSDKInit or onNovelModuleCreate on it. Each phase
 * then calls the same hook on every module added through register. Because each phase creates a
 * separate instance of an Impl class, instance state set during onSDKInit is not visible in
 * onNovelModuleCreate. Failures are caught per name, so one failing module does not stop the
 * others.
 */
package novel.reader;

import com.bytedance.novel.proguard.cj;
import com.bytedance.novel.proguard.gv;

import app.novel.module.ModuleCreateContext;
import app.novel.module.NovelModuleBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NovelModuleLoader {

    /**
     * Static and never cleared, so a module registered between initSdk and createModules receives
     * only the create hook. Duplicates are kept, so a module registered twice is called twice.
     */
    private static final List<NovelModuleBase> registeredModules = new ArrayList<>();

    public static void initSdk() {
        // touch the class so its static initializer runs
        SdkBootstrap.instance.hashCode();
        // A new gv receives onSDKInit before any named or registered module does.
        new gv().onSDKInit();

        for (String moduleName : getModuleNames()) {
            // For the name novelchannel this builds
            // com.bytedance.novel.compile_module.novelchannelImpl.
            String className = "com.bytedance.novel.compile_module." + moduleName + "Impl";
            try {
                Class<?> clz = Class.forName(className);
                // newInstance needs an accessible no-argument constructor; without one the call
                // lands in the second catch.
                Object obj = clz.newInstance();
                // getDeclaredMethod finds only methods declared on the class itself, so an Impl
                // that merely inherits onSDKInit ends in NoSuchMethodException.
                Method init = clz.getDeclaredMethod("onSDKInit");
                init.invoke(obj);
            } catch (ClassNotFoundException e) {
                // Reached when there is no Impl class for the name; that module is skipped.
                cj.a.c("NovelSdkLog", "callSdkInit ClassNotFoundException so ignore module:" + moduleName);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                // Also catches an exception thrown by onSDKInit itself, which arrives wrapped in
                // InvocationTargetException; the loop then moves on to the next name.
                cj.a.c("NovelSdkLog", "callSdkInit error");
            }
        }

        // Registered modules run after all named ones, in registration order.
        for (NovelModuleBase moduleBase : registeredModules) {
            moduleBase.onSDKInit();
        }
    }

    public static void register(NovelModuleBase moduleBase) {
        // Only appends to the list, so a module takes part in a phase only if it is registered
        // before that phase runs.
        registeredModules.add(moduleBase);
    }

    public static void createModules(ModuleCreateContext context) {
        for (String moduleName : getModuleNames()) {
            String className = "com.bytedance.novel.compile_module." + moduleName + "Impl";
            try {
                Class<?> clz = Class.forName(className);
                Object obj = clz.newInstance();
                // The lookup needs the exact parameter type ModuleCreateContext; a method declared
                // with a subtype or supertype is not found.
                Method init = clz.getDeclaredMethod("onNovelModuleCreate", new Class[]{ModuleCreateContext.class});
                init.invoke(obj, context);
            } catch (ClassNotFoundException e) {
                cj.a.c("NovelSdkLog", "callSdkModuleCreate so ignore module:" + moduleName);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                cj.a.c("NovelSdkLog", "callSdkModuleCreate error");
            }
        }

        // Every registered module receives the same context object that was passed in.
        for (NovelModuleBase moduleBase : registeredModules) {
            moduleBase.onNovelModuleCreate(context);
        }
    }

    /**
     * Builds a fresh list on each call, so changes to the returned list never reach MODULE_NAMES.
     */
    private static List<String> getModuleNames() {
        List<String> moduleNames = new ArrayList<>();
        for (String name: NovelConstants2.MODULE_NAMES) {
            moduleNames.add(name);
        }
        return moduleNames;
    }
}
