package novel.reader;

import com.bytedance.novel.proguard.sh;

/**
 * Created once, when NovelModuleLoader.initSdk first touches it: brings up the reader core SdkHolder keeps.
 */
public final class SdkBootstrap {

    public static final SdkBootstrap instance = new SdkBootstrap();

    /**
     * The field is filled once, with the single instance, so the core is fetched from SdkHolder
     * only once.
     */
    private final sh sdk = SdkHolder.INSTANCE.getSdk();

    private SdkBootstrap() {
    }
}
