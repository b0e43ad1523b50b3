package net.duohuo.magapp.rnw.entity.forum;

/**
 * A classification row of the old publish page.
 */
public class ClassifyInfoEntity {
}
