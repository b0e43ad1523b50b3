/*
 * Module names that NovelModuleLoader iterates; the array holds only novelchannel.
 */
package novel.reader;

public final class NovelConstants2 {

    public final static String[] MODULE_NAMES = new String[]{"novelchannel"};
}
