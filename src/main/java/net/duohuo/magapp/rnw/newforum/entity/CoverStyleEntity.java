/*
 * A plain holder for a cover style value, its name, and its selected and enabled flags.
 */
package net.duohuo.magapp.rnw.newforum.entity;

public class CoverStyleEntity {
    public int style;
    public String name;
    public boolean isSelect;
    public boolean isEnable;
}
