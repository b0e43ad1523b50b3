/*
 * Empty type that is passed to every module when it is created.
 */
package app.novel.module;

public interface ModuleCreateContext {
}
